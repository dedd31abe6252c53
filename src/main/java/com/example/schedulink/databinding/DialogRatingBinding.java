/*
 * Binds the views of the dialog_rating layout to typed fields. The root is a NestedScrollView
 * holding three buttons, a comment input, a rating bar and two text views. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up each child by id, stops
 * at the first one missing, and otherwise hands all of them to the private constructor. Callers
 * then reach the root through getRoot and the children through the public final fields, which are
 * set once and never reassigned.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the layout root to that class; a layout whose
   * root is another view type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnRatingCancel;

  @NonNull
  public final ImageButton btnRatingClose;

  @NonNull
  public final MaterialButton btnRatingSubmit;

  @NonNull
  public final TextInputEditText etDialogComment;

  @NonNull
  public final RatingBar rbDialogRating;

  @NonNull
  public final TextView tvRatingFacilityName;

  @NonNull
  public final TextView tvRatingFeedback;

  private DialogRatingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnRatingCancel, @NonNull ImageButton btnRatingClose,
      @NonNull MaterialButton btnRatingSubmit, @NonNull TextInputEditText etDialogComment,
      @NonNull RatingBar rbDialogRating, @NonNull TextView tvRatingFacilityName,
      @NonNull TextView tvRatingFeedback) {
    this.rootView = rootView;
    this.btnRatingCancel = btnRatingCancel;
    this.btnRatingClose = btnRatingClose;
    this.btnRatingSubmit = btnRatingSubmit;
    this.etDialogComment = etDialogComment;
    this.rbDialogRating = rbDialogRating;
    this.tvRatingFacilityName = tvRatingFacilityName;
    this.tvRatingFeedback = tvRatingFeedback;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, and the root stays
   * unattached.
   */
  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because inflate with attach set returns the
    // parent rather than the layout root, and bind needs the root itself. Passing parent still
    // lets the root get layout params matching that container.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_rating_cancel;
      MaterialButton btnRatingCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingCancel == null) {
        break missingId;
      }

      id = R.id.btn_rating_close;
      ImageButton btnRatingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingClose == null) {
        break missingId;
      }

      id = R.id.btn_rating_submit;
      MaterialButton btnRatingSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingSubmit == null) {
        break missingId;
      }

      id = R.id.et_dialog_comment;
      TextInputEditText etDialogComment = ViewBindings.findChildViewById(rootView, id);
      if (etDialogComment == null) {
        break missingId;
      }

      id = R.id.rb_dialog_rating;
      RatingBar rbDialogRating = ViewBindings.findChildViewById(rootView, id);
      if (rbDialogRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_facility_name;
      TextView tvRatingFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_rating_feedback;
      TextView tvRatingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingFeedback == null) {
        break missingId;
      }

      return new DialogRatingBinding((NestedScrollView) rootView, btnRatingCancel, btnRatingClose,
          btnRatingSubmit, etDialogComment, rbDialogRating, tvRatingFacilityName, tvRatingFeedback);
    }
    // Only reached after a break, so id still holds the first id whose lookup returned null. For
    // example, if every view but tv_rating_feedback is present, the six earlier checks pass and
    // the resource name of R.id.tv_rating_feedback ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
