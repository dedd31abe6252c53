/*
 * Wraps the inflated item_chat_message row so callers reach its avatar, bubble, status, time, meta
 * and attachment views through typed final fields instead of repeated view lookups. Both inflate
 * overloads end in bind, which resolves every child once and either returns a fully populated
 * instance or throws, so no field is ever left null. The root LinearLayout is exposed twice, once
 * through getRoot() and once as rowChatMessage.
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

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivChatMiniAvatar;

  @NonNull
  public final LinearLayout llChatAttachments;

  @NonNull
  public final LinearLayout llChatMeta;

  @NonNull
  public final LinearLayout rowChatMessage;

  @NonNull
  public final TextView tvChatBubble;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final TextView tvChatTime;

  private ItemChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivChatMiniAvatar, @NonNull LinearLayout llChatAttachments,
      @NonNull LinearLayout llChatMeta, @NonNull LinearLayout rowChatMessage,
      @NonNull TextView tvChatBubble, @NonNull TextView tvChatStatus,
      @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.ivChatMiniAvatar = ivChatMiniAvatar;
    this.llChatAttachments = llChatAttachments;
    this.llChatMeta = llChatMeta;
    this.rowChatMessage = rowChatMessage;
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
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block reports exactly that view. Lookups run in field
    // order, so only the first absent child is named.
    missingId: {
      id = R.id.ivChatMiniAvatar;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches.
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

      // The row is the root view itself, not a child, so it needs no lookup and can never be
      // reported missing. A root that is not a LinearLayout fails here with ClassCastException
      // before the remaining lookups run.
      LinearLayout rowChatMessage = (LinearLayout) rootView;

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

      return new ItemChatMessageBinding((LinearLayout) rootView, ivChatMiniAvatar,
          llChatAttachments, llChatMeta, rowChatMessage, tvChatBubble, tvChatStatus, tvChatTime);
    }
    // getResourceName yields the full "package:id/name" form, so a missing tvChatTime produces a
    // message ending in ":id/tvChatTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
