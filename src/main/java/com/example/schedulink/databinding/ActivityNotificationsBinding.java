/*
 * Binds the activity_notifications layout, whose root is a CoordinatorLayout, exposing as public
 * final fields its list, its pull-to-refresh container, the empty-state block, a loading text, and
 * the subtitle and badge text views. inflate produces the view tree and passes it to bind. bind
 * resolves each required id in turn and only then calls the private constructor, so a binding
 * object never has an unresolved field. The first id that cannot be found produces a
 * NullPointerException naming it, and the root is reused as both getRoot and notificationsRoot.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and bind requires the inflated root
   * to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnNotifBack;

  @NonNull
  public final LinearLayout llNotifEmpty;

  @NonNull
  public final LinearLayout notificationsContent;

  @NonNull
  public final CoordinatorLayout notificationsRoot;

  @NonNull
  public final RecyclerView rvNotifications;

  /**
   * This view and rvNotifications are each looked up from the root independently, so the binding
   * does not depend on how the two are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeNotifications;

  @NonNull
  public final TextView tvNotifEmpty;

  @NonNull
  public final TextView tvNotifEmptyHint;

  @NonNull
  public final TextView tvNotifLoading;

  @NonNull
  public final TextView tvNotifSubtitle;

  @NonNull
  public final TextView tvNotifUnreadBadge;

  /**
   * Receives the same root twice: once as rootView and once as notificationsRoot.
   */
  private ActivityNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnNotifBack, @NonNull LinearLayout llNotifEmpty,
      @NonNull LinearLayout notificationsContent, @NonNull CoordinatorLayout notificationsRoot,
      @NonNull RecyclerView rvNotifications, @NonNull SwipeRefreshLayout swipeNotifications,
      @NonNull TextView tvNotifEmpty, @NonNull TextView tvNotifEmptyHint,
      @NonNull TextView tvNotifLoading, @NonNull TextView tvNotifSubtitle,
      @NonNull TextView tvNotifUnreadBadge) {
    this.rootView = rootView;
    this.btnNotifBack = btnNotifBack;
    this.llNotifEmpty = llNotifEmpty;
    this.notificationsContent = notificationsContent;
    this.notificationsRoot = notificationsRoot;
    this.rvNotifications = rvNotifications;
    this.swipeNotifications = swipeNotifications;
    this.tvNotifEmpty = tvNotifEmpty;
    this.tvNotifEmptyHint = tvNotifEmptyHint;
    this.tvNotifLoading = tvNotifLoading;
    this.tvNotifSubtitle = tvNotifSubtitle;
    this.tvNotifUnreadBadge = tvNotifUnreadBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned unattached and the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which would otherwise return the parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Views are required even if they start hidden, such as the empty-state and loading texts.
    // findChildViewById finds a view whatever its visibility, so only an id absent from the layout
    // causes a break.
    missingId: {
      id = R.id.btn_notif_back;
      ImageButton btnNotifBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifBack == null) {
        break missingId;
      }

      id = R.id.ll_notif_empty;
      LinearLayout llNotifEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llNotifEmpty == null) {
        break missingId;
      }

      id = R.id.notifications_content;
      LinearLayout notificationsContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContent == null) {
        break missingId;
      }

      // Cast rather than looked up; an inflated root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout notificationsRoot = (CoordinatorLayout) rootView;

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.swipe_notifications;
      SwipeRefreshLayout swipeNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swipeNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notif_empty;
      TextView tvNotifEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifEmpty == null) {
        break missingId;
      }

      id = R.id.tv_notif_empty_hint;
      TextView tvNotifEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_notif_loading;
      TextView tvNotifLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifLoading == null) {
        break missingId;
      }

      id = R.id.tv_notif_subtitle;
      TextView tvNotifSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_notif_unread_badge;
      TextView tvNotifUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifUnreadBadge == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view.
      return new ActivityNotificationsBinding((CoordinatorLayout) rootView, btnNotifBack,
          llNotifEmpty, notificationsContent, notificationsRoot, rvNotifications, swipeNotifications,
          tvNotifEmpty, tvNotifEmptyHint, tvNotifLoading, tvNotifSubtitle, tvNotifUnreadBadge);
    }
    // id still holds the value set just before the failing lookup; for example, it is
    // R.id.tv_notif_loading when only that view is missing, which gives
    // com.example.schedulink:id/tv_notif_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
