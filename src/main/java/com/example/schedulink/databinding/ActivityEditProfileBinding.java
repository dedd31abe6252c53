/*
 * Holds typed references to the edit-profile screen's views. inflate loads activity_edit_profile
 * and passes its root to bind. bind checks each required id in a fixed order and takes the root by
 * cast. If any id is absent, bind throws a NullPointerException naming the first one. Otherwise it
 * constructs the binding, whose fields are all final and non-null.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Same object as editProfileRoot: bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSaveChanges;

  @NonNull
  public final LinearLayout editProfileContent;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View editProfileHero;

  @NonNull
  public final ConstraintLayout editProfileRoot;

  @NonNull
  public final EditText etContactNumber;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etHomeAddress;

  @NonNull
  public final FrameLayout fabEditImage;

  @NonNull
  public final ShapeableImageView ivProfileImage;

  @NonNull
  public final Spinner spBarangay;

  @NonNull
  public final TextView tvEditProfileTitle;

  /**
   * Reachable only through bind. The argument order there must match this parameter list, because
   * the EditText parameters (etContactNumber, etEmail, etFullName, etHomeAddress) share a type and
   * a swap would compile.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnSaveChanges, @NonNull LinearLayout editProfileContent,
      @NonNull View editProfileHero, @NonNull ConstraintLayout editProfileRoot,
      @NonNull EditText etContactNumber, @NonNull EditText etEmail, @NonNull EditText etFullName,
      @NonNull EditText etHomeAddress, @NonNull FrameLayout fabEditImage,
      @NonNull ShapeableImageView ivProfileImage, @NonNull Spinner spBarangay,
      @NonNull TextView tvEditProfileTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveChanges = btnSaveChanges;
    this.editProfileContent = editProfileContent;
    this.editProfileHero = editProfileHero;
    this.editProfileRoot = editProfileRoot;
    this.etContactNumber = etContactNumber;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etHomeAddress = etHomeAddress;
    this.fabEditImage = fabEditImage;
    this.ivProfileImage = ivProfileImage;
    this.spBarangay = spBarangay;
    this.tvEditProfileTitle = tvEditProfileTitle;
  }

  /**
   * Returns the root as a ConstraintLayout rather than the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored until the caller
   * attaches it.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A given parent only supplies layout params, so the returned view
    // is the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast after the editProfileHero lookup throws
   * ClassCastException. A view found under an id but of a different class also throws
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id tracks the current lookup, so the first absent view is the one reported and later lookups
    // do not run.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveChanges;
      MaterialButton btnSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.edit_profile_content;
      LinearLayout editProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (editProfileContent == null) {
        break missingId;
      }

      id = R.id.editProfileHero;
      View editProfileHero = ViewBindings.findChildViewById(rootView, id);
      if (editProfileHero == null) {
        break missingId;
      }

      // The root is not searched for by id. This cast yields the same object passed to the
      // constructor as rootView.
      ConstraintLayout editProfileRoot = (ConstraintLayout) rootView;

      id = R.id.etContactNumber;
      EditText etContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etHomeAddress;
      EditText etHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (etHomeAddress == null) {
        break missingId;
      }

      id = R.id.fabEditImage;
      FrameLayout fabEditImage = ViewBindings.findChildViewById(rootView, id);
      if (fabEditImage == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      ShapeableImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.spBarangay;
      Spinner spBarangay = ViewBindings.findChildViewById(rootView, id);
      if (spBarangay == null) {
        break missingId;
      }

      id = R.id.tvEditProfileTitle;
      TextView tvEditProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileTitle == null) {
        break missingId;
      }

      // Only reached once all twelve lookups above have returned non-null views.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnBack, btnSaveChanges,
          editProfileContent, editProfileHero, editProfileRoot, etContactNumber, etEmail, etFullName,
          etHomeAddress, fabEditImage, ivProfileImage, spBarangay, tvEditProfileTitle);
    }
    // Example: with etEmail absent, id is R.id.etEmail and the exception message ends with
    // :id/etEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
