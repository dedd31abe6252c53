/*
 * Binds the toast_success layout: a LinearLayout root with a descendant TextView for the message.
 * bind requires only that message view and exposes the root twice, as rootView and as
 * toastSuccessContainer.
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

public final class ToastSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastSuccessContainer;

  @NonNull
  public final TextView tvToastMessage;

  /**
   * Private, so instances come only from bind, which has already found the message view.
   */
  private ToastSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toastSuccessContainer, @NonNull TextView tvToastMessage) {
    this.rootView = rootView;
    this.toastSuccessContainer = toastSuccessContainer;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false and attaches with addView only on request. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.toast_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, so the error can name it.
    int id;
    missingId: {
      // The container is the root itself and needs no ID lookup. It is cast before the message
      // lookup, so a root that is not a LinearLayout fails with ClassCastException before the
      // message view is checked.
      LinearLayout toastSuccessContainer = (LinearLayout) rootView;

      id = R.id.tv_toast_message;
      TextView tvToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage == null) {
        break missingId;
      }

      // The first two arguments are the same object, so toastSuccessContainer and getRoot always
      // refer to one view.
      return new ToastSuccessBinding((LinearLayout) rootView, toastSuccessContainer,
          tvToastMessage);
    }
    // tv_toast_message is the only view looked up here, so whenever this line runs, id holds that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
