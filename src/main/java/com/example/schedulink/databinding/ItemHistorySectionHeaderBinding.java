/*
 * Binds the one TextView of the item_history_section_header layout, whose root is a LinearLayout;
 * inflate builds the layout and passes its root to bind, which throws with the id's resource name
 * if the view is absent.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemHistorySectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionHeader;

  private ItemHistorySectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionHeader) {
    this.rootView = rootView;
    this.tvSectionHeader = tvSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back rather than the parent; attaching
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySectionHeaderBinding bind(@NonNull View rootView) {
    // If the lookup fails, the message built from getResourceName shows the id as
    // package:type/entry rather than as a number.
    int id = R.id.tvSectionHeader;
    TextView tvSectionHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvSectionHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed in is not a LinearLayout.
    return new ItemHistorySectionHeaderBinding((LinearLayout) rootView, tvSectionHeader);
  }
}
