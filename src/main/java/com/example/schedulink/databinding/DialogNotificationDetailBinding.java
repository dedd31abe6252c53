/*
 * Binds the dialog_notification_detail layout: a NestedScrollView root holding close, action and
 * done buttons, an icon inside a frame, a rows container, and several text views for title,
 * headline, caption, message, status, date, details label and type chip. Each inflate overload
 * inflates the layout and calls bind. bind looks up the fourteen children one after another and
 * stops at the first one absent. An instance is only a holder of final references; any behaviour
 * of these views is set by the code that receives the binding.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;

public final class DialogNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDetailAction;

  @NonNull
  public final ImageButton btnDetailClose;

  @NonNull
  public final MaterialButton btnDetailDone;

  @NonNull
  public final FrameLayout flDetailIcon;

  @NonNull
  public final ImageView ivDetailIcon;

  @NonNull
  public final LinearLayout llDetailRows;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailDetailsLabel;

  @NonNull
  public final TextView tvDetailHeadline;

  @NonNull
  public final TextView tvDetailHeadlineCaption;

  @NonNull
  public final TextView tvDetailMessage;

  @NonNull
  public final TextView tvDetailStatus;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvDetailTypeChip;

  /**
   * Private; bind is the only caller, and it reaches this point only after all fourteen lookups
   * have returned views, which makes every public field non-null.
   */
  private DialogNotificationDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDetailAction, @NonNull ImageButton btnDetailClose,
      @NonNull MaterialButton btnDetailDone, @NonNull FrameLayout flDetailIcon,
      @NonNull ImageView ivDetailIcon, @NonNull LinearLayout llDetailRows,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailDetailsLabel,
      @NonNull TextView tvDetailHeadline, @NonNull TextView tvDetailHeadlineCaption,
      @NonNull TextView tvDetailMessage, @NonNull TextView tvDetailStatus,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvDetailTypeChip) {
    this.rootView = rootView;
    this.btnDetailAction = btnDetailAction;
    this.btnDetailClose = btnDetailClose;
    this.btnDetailDone = btnDetailDone;
    this.flDetailIcon = flDetailIcon;
    this.ivDetailIcon = ivDetailIcon;
    this.llDetailRows = llDetailRows;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailDetailsLabel = tvDetailDetailsLabel;
    this.tvDetailHeadline = tvDetailHeadline;
    this.tvDetailHeadlineCaption = tvDetailHeadlineCaption;
    this.tvDetailMessage = tvDetailMessage;
    this.tvDetailStatus = tvDetailStatus;
    this.tvDetailTitle = tvDetailTitle;
    this.tvDetailTypeChip = tvDetailTypeChip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView passed to bind, so scrolling applies to the whole dialog
    // content the fields point into.
    return rootView;
  }

  @NonNull
  public static DialogNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the caller to place the root, for
    // instance in a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent only shapes the layout params, and the actual
    // attachment happens in the addView call below. That call needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like a goto: any null lookup breaks out with id already set to the
    // failing constant, and the code after the block turns that into an exception.
    missingId: {
      id = R.id.btn_detail_action;
      MaterialButton btnDetailAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailAction == null) {
        break missingId;
      }

      id = R.id.btn_detail_close;
      ImageButton btnDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailClose == null) {
        break missingId;
      }

      id = R.id.btn_detail_done;
      MaterialButton btnDetailDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailDone == null) {
        break missingId;
      }

      // flDetailIcon and ivDetailIcon are looked up separately from rootView rather than one
      // through the other; each search starts from rootView, so each view may sit at any depth
      // below it.
      id = R.id.fl_detail_icon;
      FrameLayout flDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (flDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_icon;
      ImageView ivDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      id = R.id.ll_detail_rows;
      LinearLayout llDetailRows = ViewBindings.findChildViewById(rootView, id);
      if (llDetailRows == null) {
        break missingId;
      }

      id = R.id.tv_detail_date;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_detail_details_label;
      TextView tvDetailDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDetailsLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_headline;
      TextView tvDetailHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailHeadline == null) {
        break missingId;
      }

      id = R.id.tv_detail_headline_caption;
      TextView tvDetailHeadlineCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailHeadlineCaption == null) {
        break missingId;
      }

      id = R.id.tv_detail_message;
      TextView tvDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage == null) {
        break missingId;
      }

      id = R.id.tv_detail_status;
      TextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_type_chip;
      TextView tvDetailTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTypeChip == null) {
        break missingId;
      }

      // Only reached when all fourteen checks pass. The cast requires the layout's root to be a
      // NestedScrollView and throws ClassCastException for any other root.
      return new DialogNotificationDetailBinding((NestedScrollView) rootView, btnDetailAction,
          btnDetailClose, btnDetailDone, flDetailIcon, ivDetailIcon, llDetailRows, tvDetailDate,
          tvDetailDetailsLabel, tvDetailHeadline, tvDetailHeadlineCaption, tvDetailMessage,
          tvDetailStatus, tvDetailTitle, tvDetailTypeChip);
    }
    // For example, if tv_detail_status were absent, the checks for the ten ids before it would
    // pass. id would hold tv_detail_status, and the message would end with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
