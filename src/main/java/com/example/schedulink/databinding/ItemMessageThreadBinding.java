/*
 * Holds typed references to the eight child views of the item_message_thread layout, whose root is
 * a CardView. inflate builds the layout without letting the inflater attach it, adds it to the
 * parent if asked, and passes the root to bind, which can also be used on an existing tree. bind
 * looks up the eight ids in order and throws with the resource name of the first one missing, so a
 * binding is only created when all eight views were found.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMessageThreadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flThreadAvatarWrap;

  /**
   * Typed as the Material ShapeableImageView, so the view under ivThreadAvatar must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivThreadAvatar;

  @NonNull
  public final ImageView ivThreadFavorite;

  @NonNull
  public final TextView tvThreadMessage;

  @NonNull
  public final TextView tvThreadName;

  @NonNull
  public final TextView tvThreadTime;

  @NonNull
  public final TextView tvThreadUnread;

  /**
   * Typed as plain View, so any view type under vThreadStatusDot is accepted.
   */
  @NonNull
  public final View vThreadStatusDot;

  /**
   * Private; bind calls it only after every lookup returned a view, so no field is null.
   */
  private ItemMessageThreadBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flThreadAvatarWrap, @NonNull ShapeableImageView ivThreadAvatar,
      @NonNull ImageView ivThreadFavorite, @NonNull TextView tvThreadMessage,
      @NonNull TextView tvThreadName, @NonNull TextView tvThreadTime,
      @NonNull TextView tvThreadUnread, @NonNull View vThreadStatusDot) {
    this.rootView = rootView;
    this.flThreadAvatarWrap = flThreadAvatarWrap;
    this.ivThreadAvatar = ivThreadAvatar;
    this.ivThreadFavorite = ivThreadFavorite;
    this.tvThreadMessage = tvThreadMessage;
    this.tvThreadName = tvThreadName;
    this.tvThreadTime = tvThreadTime;
    this.tvThreadUnread = tvThreadUnread;
    this.vThreadStatusDot = vThreadStatusDot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView root is returned, not the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageThreadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Checked first, so if this and a later id are both missing, the error names
      // flThreadAvatarWrap.
      id = R.id.flThreadAvatarWrap;
      FrameLayout flThreadAvatarWrap = ViewBindings.findChildViewById(rootView, id);
      if (flThreadAvatarWrap == null) {
        break missingId;
      }

      id = R.id.ivThreadAvatar;
      ShapeableImageView ivThreadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivThreadAvatar == null) {
        break missingId;
      }

      id = R.id.ivThreadFavorite;
      ImageView ivThreadFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivThreadFavorite == null) {
        break missingId;
      }

      id = R.id.tvThreadMessage;
      TextView tvThreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadMessage == null) {
        break missingId;
      }

      id = R.id.tvThreadName;
      TextView tvThreadName = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadName == null) {
        break missingId;
      }

      id = R.id.tvThreadTime;
      TextView tvThreadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadTime == null) {
        break missingId;
      }

      id = R.id.tvThreadUnread;
      TextView tvThreadUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadUnread == null) {
        break missingId;
      }

      id = R.id.vThreadStatusDot;
      View vThreadStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (vThreadStatusDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a CardView.
      return new ItemMessageThreadBinding((CardView) rootView, flThreadAvatarWrap, ivThreadAvatar,
          ivThreadFavorite, tvThreadMessage, tvThreadName, tvThreadTime, tvThreadUnread,
          vThreadStatusDot);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that bind never hands back a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
