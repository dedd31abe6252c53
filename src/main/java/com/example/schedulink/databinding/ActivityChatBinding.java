/*
 * Binds the chat screen's views to typed fields. inflate inflates the activity_chat layout and
 * hands its root to bind. bind resolves fifteen child views by id in a fixed order and takes the
 * root itself by cast, then builds the object through the private constructor. The first absent id
 * ends the lookups and becomes a NullPointerException that names it, so no instance ever exists
 * with a null field.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * The root passed to bind. chatRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnChatAttach;

  @NonNull
  public final ImageView btnChatBack;

  @NonNull
  public final ImageView btnChatFavorite;

  @NonNull
  public final ImageView btnChatLikeOrSend;

  @NonNull
  public final LinearLayout chatCompose;

  @NonNull
  public final RelativeLayout chatHeader;

  /**
   * Resolved by its own id, chat_pending, separately from llChatPending. Both must exist for bind
   * to succeed.
   */
  @NonNull
  public final HorizontalScrollView chatPending;

  /**
   * Filled by casting the root view in bind, not by a lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout chatRoot;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final ShapeableImageView ivChatAvatar;

  @NonNull
  public final LinearLayout llChatPending;

  @NonNull
  public final LinearLayout llChatTitle;

  @NonNull
  public final RecyclerView rvChatMessages;

  @NonNull
  public final TextView tvChatEmpty;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final TextView tvChatTitle;

  /**
   * Only bind calls this, and only after all fifteen lookups have succeeded. Several arguments
   * share a type, such as the four ImageView buttons, so the argument order in bind must match
   * this list exactly or views end up in the wrong fields without a compile error.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnChatAttach,
      @NonNull ImageView btnChatBack, @NonNull ImageView btnChatFavorite,
      @NonNull ImageView btnChatLikeOrSend, @NonNull LinearLayout chatCompose,
      @NonNull RelativeLayout chatHeader, @NonNull HorizontalScrollView chatPending,
      @NonNull ConstraintLayout chatRoot, @NonNull EditText etChatInput,
      @NonNull ShapeableImageView ivChatAvatar, @NonNull LinearLayout llChatPending,
      @NonNull LinearLayout llChatTitle, @NonNull RecyclerView rvChatMessages,
      @NonNull TextView tvChatEmpty, @NonNull TextView tvChatStatus,
      @NonNull TextView tvChatTitle) {
    this.rootView = rootView;
    this.btnChatAttach = btnChatAttach;
    this.btnChatBack = btnChatBack;
    this.btnChatFavorite = btnChatFavorite;
    this.btnChatLikeOrSend = btnChatLikeOrSend;
    this.chatCompose = chatCompose;
    this.chatHeader = chatHeader;
    this.chatPending = chatPending;
    this.chatRoot = chatRoot;
    this.etChatInput = etChatInput;
    this.ivChatAvatar = ivChatAvatar;
    this.llChatPending = llChatPending;
    this.llChatTitle = llChatTitle;
    this.rvChatMessages = rvChatMessages;
    this.tvChatEmpty = tvChatEmpty;
    this.tvChatStatus = tvChatStatus;
    this.tvChatTitle = tvChatTitle;
  }

  /**
   * Returns the ConstraintLayout root, which narrows the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout params on the root element are not applied until the caller adds
   * the root to a parent.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by LayoutInflater, so the returned view is always
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast after the chat_pending lookup throws
   * ClassCastException otherwise. A found view whose class differs from the field type also throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so on a break it still identifies the view that was not
    // found. Later lookups are skipped.
    missingId: {
      id = R.id.btnChatAttach;
      ImageView btnChatAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAttach == null) {
        break missingId;
      }

      id = R.id.btnChatBack;
      ImageView btnChatBack = ViewBindings.findChildViewById(rootView, id);
      if (btnChatBack == null) {
        break missingId;
      }

      id = R.id.btnChatFavorite;
      ImageView btnChatFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnChatFavorite == null) {
        break missingId;
      }

      id = R.id.btnChatLikeOrSend;
      ImageView btnChatLikeOrSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatLikeOrSend == null) {
        break missingId;
      }

      id = R.id.chat_compose;
      LinearLayout chatCompose = ViewBindings.findChildViewById(rootView, id);
      if (chatCompose == null) {
        break missingId;
      }

      id = R.id.chat_header;
      RelativeLayout chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.chat_pending;
      HorizontalScrollView chatPending = ViewBindings.findChildViewById(rootView, id);
      if (chatPending == null) {
        break missingId;
      }

      // The root is taken by cast instead of being looked up.
      ConstraintLayout chatRoot = (ConstraintLayout) rootView;

      id = R.id.etChatInput;
      EditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.ivChatAvatar;
      ShapeableImageView ivChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAvatar == null) {
        break missingId;
      }

      id = R.id.llChatPending;
      LinearLayout llChatPending = ViewBindings.findChildViewById(rootView, id);
      if (llChatPending == null) {
        break missingId;
      }

      id = R.id.llChatTitle;
      LinearLayout llChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChatTitle == null) {
        break missingId;
      }

      id = R.id.rvChatMessages;
      RecyclerView rvChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessages == null) {
        break missingId;
      }

      id = R.id.tvChatEmpty;
      TextView tvChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvChatEmpty == null) {
        break missingId;
      }

      id = R.id.tvChatStatus;
      TextView tvChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChatStatus == null) {
        break missingId;
      }

      id = R.id.tvChatTitle;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      // Reached only when none of the lookups above returned null.
      return new ActivityChatBinding((ConstraintLayout) rootView, btnChatAttach, btnChatBack,
          btnChatFavorite, btnChatLikeOrSend, chatCompose, chatHeader, chatPending, chatRoot,
          etChatInput, ivChatAvatar, llChatPending, llChatTitle, rvChatMessages, tvChatEmpty,
          tvChatStatus, tvChatTitle);
    }
    // Example: if etChatInput is absent, id is R.id.etChatInput and the message ends with
    // :id/etChatInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
