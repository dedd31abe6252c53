/*
 * Binds the dialog_image_preview layout, whose FrameLayout root holds one ImageView exposed as
 * ivFullPreview. Both inflate overloads go through bind, which checks for that single child and
 * throws if it is absent.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFullPreview;

  private DialogImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFullPreview) {
    this.rootView = rootView;
    this.ivFullPreview = ivFullPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, the view is added afterwards by
    // addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure branch can report it; with one child, the only
      // name that can ever appear in the message is ivFullPreview's.
      id = R.id.ivFullPreview;
      ImageView ivFullPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPreview == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new DialogImagePreviewBinding((FrameLayout) rootView, ivFullPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
