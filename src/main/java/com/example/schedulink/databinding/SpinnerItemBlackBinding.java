/*
 * Wraps the spinner_item_black layout, whose root is a single TextView, so the binding holds just
 * that view and looks up no children. inflate builds the view and passes it to bind, which rejects
 * null and casts the root.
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

public final class SpinnerItemBlackBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemBlackBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false and attaches with addView only on request. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.spinner_item_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBlackBinding bind(@NonNull View rootView) {
    // Catches a null view passed straight to bind and names the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if bind receives a view that is not a TextView.
    return new SpinnerItemBlackBinding((TextView) rootView);
  }
}
