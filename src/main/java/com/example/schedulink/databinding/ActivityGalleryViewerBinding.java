/*
 * Binds the activity_gallery_viewer layout to typed fields. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up the close, next and previous buttons and the
 * ViewPager2 by id, in that order, and builds the binding from them. The first view not found
 * stops the lookups and throws a NullPointerException naming that view's resource. getRoot returns
 * the same root view that bind received.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.schedulink.R;

/**
 * Binding for activity_gallery_viewer: a FrameLayout root holding the full-screen ViewPager2 and
 * the close, previous and next ImageButtons laid over it.
 */
public final class ActivityGalleryViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final ViewPager2 vpGallery;

  private ActivityGalleryViewerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnNext, @NonNull ImageButton btnPrev,
      @NonNull ViewPager2 vpGallery) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.vpGallery = vpGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root that parent's layout params;
    // attaching is left to addView below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_gallery_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a FrameLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityGalleryViewerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.vp_gallery;
      ViewPager2 vpGallery = ViewBindings.findChildViewById(rootView, id);
      if (vpGallery == null) {
        break missingId;
      }

      return new ActivityGalleryViewerBinding((FrameLayout) rootView, btnClose, btnNext, btnPrev,
          vpGallery);
    }
    // getResourceName gives the full package:type/entry name, such as
    // com.example.schedulink:id/btn_next when btn_next was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
