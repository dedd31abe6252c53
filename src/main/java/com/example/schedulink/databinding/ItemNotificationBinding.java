/*
 * Holds typed references to the views of the item_notification layout so callers can reach its
 * twelve views without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind, and bind can also be called directly on a view that was inflated elsewhere. bind
 * resolves each required child by ID and builds an instance through the private constructor. All
 * references are set once there and never change, and the root must be a CardView.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is not a child lookup: bind stores the root itself here, so cardNotif and getRoot()
   * return the same object.
   */
  @NonNull
  public final CardView cardNotif;

  @NonNull
  public final FrameLayout flNotifIcon;

  @NonNull
  public final ImageView ivNotifIcon;

  @NonNull
  public final TextView tvNotifDate;

  @NonNull
  public final TextView tvNotifHighlight;

  @NonNull
  public final TextView tvNotifMessage;

  @NonNull
  public final TextView tvNotifTimeAgo;

  @NonNull
  public final TextView tvNotifTitle;

  @NonNull
  public final TextView tvNotifTypeChip;

  @NonNull
  public final View viewNotifAccentBar;

  @NonNull
  public final View viewUnreadDot;

  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull CardView cardNotif,
      @NonNull FrameLayout flNotifIcon, @NonNull ImageView ivNotifIcon,
      @NonNull TextView tvNotifDate, @NonNull TextView tvNotifHighlight,
      @NonNull TextView tvNotifMessage, @NonNull TextView tvNotifTimeAgo,
      @NonNull TextView tvNotifTitle, @NonNull TextView tvNotifTypeChip,
      @NonNull View viewNotifAccentBar, @NonNull View viewUnreadDot) {
    this.rootView = rootView;
    this.cardNotif = cardNotif;
    this.flNotifIcon = flNotifIcon;
    this.ivNotifIcon = ivNotifIcon;
    this.tvNotifDate = tvNotifDate;
    this.tvNotifHighlight = tvNotifHighlight;
    this.tvNotifMessage = tvNotifMessage;
    this.tvNotifTimeAgo = tvNotifTimeAgo;
    this.tvNotifTitle = tvNotifTitle;
    this.tvNotifTypeChip = tvNotifTypeChip;
    this.viewNotifAccentBar = viewNotifAccentBar;
    this.viewUnreadDot = viewUnreadDot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was not found. Only a full pass reaches the return.
    missingId: {
      // The root is taken directly because findChildViewById searches the root's children, not the
      // root itself. A root that is not a CardView throws ClassCastException here.
      CardView cardNotif = (CardView) rootView;

      // The order of these lookups decides which ID is reported. If tv_notif_date and
      // tv_notif_title are both absent, the search stops at tv_notif_date and only that name
      // appears.
      id = R.id.fl_notif_icon;
      FrameLayout flNotifIcon = ViewBindings.findChildViewById(rootView, id);
      if (flNotifIcon == null) {
        break missingId;
      }

      id = R.id.iv_notif_icon;
      ImageView ivNotifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifIcon == null) {
        break missingId;
      }

      id = R.id.tv_notif_date;
      TextView tvNotifDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDate == null) {
        break missingId;
      }

      id = R.id.tv_notif_highlight;
      TextView tvNotifHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifHighlight == null) {
        break missingId;
      }

      id = R.id.tv_notif_message;
      TextView tvNotifMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifMessage == null) {
        break missingId;
      }

      id = R.id.tv_notif_time_ago;
      TextView tvNotifTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTimeAgo == null) {
        break missingId;
      }

      id = R.id.tv_notif_title;
      TextView tvNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTitle == null) {
        break missingId;
      }

      id = R.id.tv_notif_type_chip;
      TextView tvNotifTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTypeChip == null) {
        break missingId;
      }

      id = R.id.view_notif_accent_bar;
      View viewNotifAccentBar = ViewBindings.findChildViewById(rootView, id);
      if (viewNotifAccentBar == null) {
        break missingId;
      }

      id = R.id.view_unread_dot;
      View viewUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadDot == null) {
        break missingId;
      }

      return new ItemNotificationBinding((CardView) rootView, cardNotif, flNotifIcon, ivNotifIcon,
          tvNotifDate, tvNotifHighlight, tvNotifMessage, tvNotifTimeAgo, tvNotifTitle,
          tvNotifTypeChip, viewNotifAccentBar, viewUnreadDot);
    }
    // Turns the int ID into its full package:type/entry resource name, ending for example in
    // id/tv_notif_date, so the message names the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
