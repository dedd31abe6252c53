/*
 * Binds the activity_permission_onboarding layout: two buttons, a scroll container, a card
 * container, and title and subtitle text views, each found once by id and stored in a public final
 * field. The inflate overloads build the tree from the layout resource and delegate to bind, which
 * also works on an already inflated root. bind checks every id before constructing, so no instance
 * exists with a missing view. A missing id throws a NullPointerException naming it, and a root
 * that is not a ConstraintLayout fails the cast in bind.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPermissionOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAllowPermissions;

  @NonNull
  public final MaterialButton btnContinuePermissions;

  /**
   * Only the container itself is bound; this class references none of the views inside it.
   */
  @NonNull
  public final LinearLayout llPermissionCards;

  @NonNull
  public final ConstraintLayout permissionRoot;

  @NonNull
  public final NestedScrollView scrollPermissions;

  @NonNull
  public final TextView tvPermissionSubtitle;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Private; bind passes rootView for both rootView and permissionRoot.
   */
  private ActivityPermissionOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAllowPermissions, @NonNull MaterialButton btnContinuePermissions,
      @NonNull LinearLayout llPermissionCards, @NonNull ConstraintLayout permissionRoot,
      @NonNull NestedScrollView scrollPermissions, @NonNull TextView tvPermissionSubtitle,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnAllowPermissions = btnAllowPermissions;
    this.btnContinuePermissions = btnContinuePermissions;
    this.llPermissionCards = llPermissionCards;
    this.permissionRoot = permissionRoot;
    this.scrollPermissions = scrollPermissions;
    this.tvPermissionSubtitle = tvPermissionSubtitle;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: nothing is added to any parent, and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is present it only supplies layout params here; whether the root is added is
    // decided below.
    View root = inflater.inflate(R.layout.activity_permission_onboarding, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionOnboardingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The order of the checks decides which id the error names; for example, with both buttons
    // missing it reports btn_allow_permissions.
    missingId: {
      id = R.id.btn_allow_permissions;
      MaterialButton btnAllowPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermissions == null) {
        break missingId;
      }

      id = R.id.btn_continue_permissions;
      MaterialButton btnContinuePermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePermissions == null) {
        break missingId;
      }

      id = R.id.ll_permission_cards;
      LinearLayout llPermissionCards = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionCards == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById looks only below rootView
      // and would not match the root's own id.
      ConstraintLayout permissionRoot = (ConstraintLayout) rootView;

      id = R.id.scroll_permissions;
      NestedScrollView scrollPermissions = ViewBindings.findChildViewById(rootView, id);
      if (scrollPermissions == null) {
        break missingId;
      }

      id = R.id.tv_permission_subtitle;
      TextView tvPermissionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once for the private root and once for permissionRoot.
      return new ActivityPermissionOnboardingBinding((ConstraintLayout) rootView,
          btnAllowPermissions, btnContinuePermissions, llPermissionCards, permissionRoot,
          scrollPermissions, tvPermissionSubtitle, tvPermissionTitle);
    }
    // Reached only after a break out of the labelled block, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
