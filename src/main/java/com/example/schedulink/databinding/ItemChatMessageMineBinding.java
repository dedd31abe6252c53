/*
 * Binds the item_chat_message_mine row layout: inflate builds the view tree, and bind resolves the
 * six child views into typed final fields that are kept for the row's lifetime. Unlike the plain
 * chat message binding, there is no separate row field, so the LinearLayout root is reached only
 * through getRoot(). bind either returns a binding with every field set or throws, naming the
 * first child it could not find.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChatMessageMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivChatMiniAvatar;

  @NonNull
  public final LinearLayout llChatAttachments;

  @NonNull
  public final LinearLayout llChatMeta;

  @NonNull
  public final TextView tvChatBubble;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final TextView tvChatTime;

  private ItemChatMessageMineBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivChatMiniAvatar, @NonNull LinearLayout llChatAttachments,
      @NonNull LinearLayout llChatMeta, @NonNull TextView tvChatBubble,
      @NonNull TextView tvChatStatus, @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.ivChatMiniAvatar = ivChatMiniAvatar;
    this.llChatAttachments = llChatAttachments;
    this.llChatMeta = llChatMeta;
    this.tvChatBubble = tvChatBubble;
    this.tvChatStatus = tvChatStatus;
    this.tvChatTime = tvChatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below via addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup that returns null breaks out here, and id keeps the last ID assigned, so the
    // thrown message names the child that failed. Children are checked in the order avatar,
    // attachments, meta, bubble, status, time.
    missingId: {
      id = R.id.ivChatMiniAvatar;
      ShapeableImageView ivChatMiniAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMiniAvatar == null) {
        break missingId;
      }

      id = R.id.llChatAttachments;
      LinearLayout llChatAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llChatAttachments == null) {
        break missingId;
      }

      id = R.id.llChatMeta;
      LinearLayout llChatMeta = ViewBindings.findChildViewById(rootView, id);
      if (llChatMeta == null) {
        break missingId;
      }

      id = R.id.tvChatBubble;
      TextView tvChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBubble == null) {
        break missingId;
      }

      id = R.id.tvChatStatus;
      TextView tvChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChatStatus == null) {
        break missingId;
      }

      id = R.id.tvChatTime;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      // The root cast comes only after all six children were found, so a root of the wrong type
      // raises ClassCastException rather than the missing-view error.
      return new ItemChatMessageMineBinding((LinearLayout) rootView, ivChatMiniAvatar,
          llChatAttachments, llChatMeta, tvChatBubble, tvChatStatus, tvChatTime);
    }
    // Turns the numeric ID into its resource name, such as one ending in ":id/tvChatStatus", so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
