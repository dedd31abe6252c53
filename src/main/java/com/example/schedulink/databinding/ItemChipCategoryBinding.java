/*
 * Binds item_chip_category, whose root is itself the single TextView, so the binding holds one
 * view under two names: getRoot() and tvChipName. bind does no child lookups and never touches
 * resources; it only checks for null and casts.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.schedulink.R;

public final class ItemChipCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChipName;

  private ItemChipCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvChipName) {
    this.rootView = rootView;
    this.tvChipName = tvChipName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chip_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipCategoryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". Without this check, the casts below
    // would let null through and the binding would hold null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A root that is not a TextView throws ClassCastException
    // here.
    TextView tvChipName = (TextView) rootView;

    return new ItemChipCategoryBinding((TextView) rootView, tvChipName);
  }
}
