/*
 * Wraps the resident verification screen's layout so callers get typed references to its buttons,
 * text inputs, proof image preview, status banner and titles, instead of looking each one up by
 * id. Both inflate methods turn the layout resource into a view tree and pass it to bind. bind
 * resolves every child view in a fixed order and returns a fully populated instance, or throws
 * naming the first id it could not find. Callers inflate once, show getRoot, and then work only
 * with the public fields.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind,
 * directly or through inflate, and the references stay tied to that one view tree.
 */
public final class ActivityResidentVerificationBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as residentVerificationRoot, which bind gets by casting
   * the root rather than by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other btn fields this one is typed ImageView, so MaterialButton methods are not
   * reachable through it without a cast.
   */
  @NonNull
  public final ImageView btnRvBack;

  @NonNull
  public final MaterialButton btnRvCancel;

  @NonNull
  public final MaterialButton btnRvSubmit;

  @NonNull
  public final MaterialButton btnUploadProof;

  @NonNull
  public final EditText etRvAddress;

  @NonNull
  public final EditText etRvContact;

  @NonNull
  public final EditText etRvFullName;

  @NonNull
  public final EditText etRvPurok;

  @NonNull
  public final EditText etRvYears;

  @NonNull
  public final ImageView ivProofEmptyIcon;

  @NonNull
  public final ImageView ivProofPreview;

  @NonNull
  public final ImageView ivRvStatusIcon;

  @NonNull
  public final FrameLayout layoutProofPreview;

  @NonNull
  public final LinearLayout layoutProofViewHint;

  @NonNull
  public final LinearLayout layoutRvStatusBanner;

  @NonNull
  public final FrameLayout layoutRvStatusIconCircle;

  @NonNull
  public final LinearLayout residentVerificationContent;

  /**
   * Not found by id: it aliases the root view passed to bind.
   */
  @NonNull
  public final ConstraintLayout residentVerificationRoot;

  @NonNull
  public final LinearLayout rvFooter;

  /**
   * Declared as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View rvHero;

  @NonNull
  public final TextView tvProofError;

  @NonNull
  public final TextView tvProofPlaceholder;

  @NonNull
  public final TextView tvRvPendingBanner;

  @NonNull
  public final TextView tvRvStatusTitle;

  @NonNull
  public final TextView tvRvTitle;

  /**
   * Does no checking of its own and relies on bind, which calls it only after every lookup has
   * returned a non-null view.
   */
  private ActivityResidentVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRvBack, @NonNull MaterialButton btnRvCancel,
      @NonNull MaterialButton btnRvSubmit, @NonNull MaterialButton btnUploadProof,
      @NonNull EditText etRvAddress, @NonNull EditText etRvContact,
      @NonNull EditText etRvFullName, @NonNull EditText etRvPurok, @NonNull EditText etRvYears,
      @NonNull ImageView ivProofEmptyIcon, @NonNull ImageView ivProofPreview,
      @NonNull ImageView ivRvStatusIcon, @NonNull FrameLayout layoutProofPreview,
      @NonNull LinearLayout layoutProofViewHint, @NonNull LinearLayout layoutRvStatusBanner,
      @NonNull FrameLayout layoutRvStatusIconCircle,
      @NonNull LinearLayout residentVerificationContent,
      @NonNull ConstraintLayout residentVerificationRoot, @NonNull LinearLayout rvFooter,
      @NonNull View rvHero, @NonNull TextView tvProofError, @NonNull TextView tvProofPlaceholder,
      @NonNull TextView tvRvPendingBanner, @NonNull TextView tvRvStatusTitle,
      @NonNull TextView tvRvTitle) {
    this.rootView = rootView;
    this.btnRvBack = btnRvBack;
    this.btnRvCancel = btnRvCancel;
    this.btnRvSubmit = btnRvSubmit;
    this.btnUploadProof = btnUploadProof;
    this.etRvAddress = etRvAddress;
    this.etRvContact = etRvContact;
    this.etRvFullName = etRvFullName;
    this.etRvPurok = etRvPurok;
    this.etRvYears = etRvYears;
    this.ivProofEmptyIcon = ivProofEmptyIcon;
    this.ivProofPreview = ivProofPreview;
    this.ivRvStatusIcon = ivRvStatusIcon;
    this.layoutProofPreview = layoutProofPreview;
    this.layoutProofViewHint = layoutProofViewHint;
    this.layoutRvStatusBanner = layoutRvStatusBanner;
    this.layoutRvStatusIconCircle = layoutRvStatusIconCircle;
    this.residentVerificationContent = residentVerificationContent;
    this.residentVerificationRoot = residentVerificationRoot;
    this.rvFooter = rvFooter;
    this.rvHero = rvHero;
    this.tvProofError = tvProofError;
    this.tvProofPlaceholder = tvProofPlaceholder;
    this.tvRvPendingBanner = tvRvPendingBanner;
    this.tvRvStatusTitle = tvRvStatusTitle;
    this.tvRvTitle = tvRvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere, which fits passing getRoot to an activity's content.
   */
  @NonNull
  public static ActivityResidentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResidentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout parameters; with true it would
    // return the parent rather than the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_resident_verification, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root: it is cast twice below, and any other
   * type fails with ClassCastException before a binding is built.
   */
  @NonNull
  public static ActivityResidentVerificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name below.
    int id;
    // The labeled block is a single failure exit; any break skips the return and falls through to
    // the throw, with id still holding the id that was being searched for.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.btnRvBack;
      ImageView btnRvBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRvBack == null) {
        break missingId;
      }

      id = R.id.btnRvCancel;
      MaterialButton btnRvCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRvCancel == null) {
        break missingId;
      }

      id = R.id.btnRvSubmit;
      MaterialButton btnRvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRvSubmit == null) {
        break missingId;
      }

      id = R.id.btnUploadProof;
      MaterialButton btnUploadProof = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadProof == null) {
        break missingId;
      }

      id = R.id.etRvAddress;
      EditText etRvAddress = ViewBindings.findChildViewById(rootView, id);
      if (etRvAddress == null) {
        break missingId;
      }

      id = R.id.etRvContact;
      EditText etRvContact = ViewBindings.findChildViewById(rootView, id);
      if (etRvContact == null) {
        break missingId;
      }

      id = R.id.etRvFullName;
      EditText etRvFullName = ViewBindings.findChildViewById(rootView, id);
      if (etRvFullName == null) {
        break missingId;
      }

      id = R.id.etRvPurok;
      EditText etRvPurok = ViewBindings.findChildViewById(rootView, id);
      if (etRvPurok == null) {
        break missingId;
      }

      id = R.id.etRvYears;
      EditText etRvYears = ViewBindings.findChildViewById(rootView, id);
      if (etRvYears == null) {
        break missingId;
      }

      id = R.id.ivProofEmptyIcon;
      ImageView ivProofEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProofEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivProofPreview;
      ImageView ivProofPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivProofPreview == null) {
        break missingId;
      }

      id = R.id.ivRvStatusIcon;
      ImageView ivRvStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutProofPreview;
      FrameLayout layoutProofPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutProofPreview == null) {
        break missingId;
      }

      id = R.id.layoutProofViewHint;
      LinearLayout layoutProofViewHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutProofViewHint == null) {
        break missingId;
      }

      id = R.id.layoutRvStatusBanner;
      LinearLayout layoutRvStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutRvStatusBanner == null) {
        break missingId;
      }

      id = R.id.layoutRvStatusIconCircle;
      FrameLayout layoutRvStatusIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRvStatusIconCircle == null) {
        break missingId;
      }

      // The id uses underscores while the field is camelCase, so renaming one does not rename the
      // other.
      id = R.id.resident_verification_content;
      LinearLayout residentVerificationContent = ViewBindings.findChildViewById(rootView, id);
      if (residentVerificationContent == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast instead of searched for, and id is left
      // unchanged before it.
      ConstraintLayout residentVerificationRoot = (ConstraintLayout) rootView;

      id = R.id.rv_footer;
      LinearLayout rvFooter = ViewBindings.findChildViewById(rootView, id);
      if (rvFooter == null) {
        break missingId;
      }

      id = R.id.rvHero;
      View rvHero = ViewBindings.findChildViewById(rootView, id);
      if (rvHero == null) {
        break missingId;
      }

      id = R.id.tvProofError;
      TextView tvProofError = ViewBindings.findChildViewById(rootView, id);
      if (tvProofError == null) {
        break missingId;
      }

      id = R.id.tvProofPlaceholder;
      TextView tvProofPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvProofPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvRvPendingBanner;
      TextView tvRvPendingBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvRvPendingBanner == null) {
        break missingId;
      }

      id = R.id.tvRvStatusTitle;
      TextView tvRvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvRvTitle;
      TextView tvRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null.
      return new ActivityResidentVerificationBinding((ConstraintLayout) rootView, btnRvBack,
          btnRvCancel, btnRvSubmit, btnUploadProof, etRvAddress, etRvContact, etRvFullName, etRvPurok,
          etRvYears, ivProofEmptyIcon, ivProofPreview, ivRvStatusIcon, layoutProofPreview,
          layoutProofViewHint, layoutRvStatusBanner, layoutRvStatusIconCircle,
          residentVerificationContent, residentVerificationRoot, rvFooter, rvHero, tvProofError,
          tvProofPlaceholder, tvRvPendingBanner, tvRvStatusTitle, tvRvTitle);
    }
    // getResourceName gives the qualified name; for example, a missing etRvPurok yields a message
    // ending in com.example.schedulink:id/etRvPurok.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers either get a complete binding or fail here,
    // not later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
