/*
 * Binds the item_spinner_dropdown layout, whose root is its single TextView. bind stores that one
 * object as both the root and text1, so the class holds a typed reference and does no child
 * lookup.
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

public final class ItemSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemSpinnerDropdownBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies only layout params. If attachToParent is
    // true, the root is added by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDropdownBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView, because this bind does no child search
    // that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, not a child of it. A non-TextView root throws
    // ClassCastException, and text1 and getRoot() return one object.
    TextView text1 = (TextView) rootView;

    return new ItemSpinnerDropdownBinding((TextView) rootView, text1);
  }
}
