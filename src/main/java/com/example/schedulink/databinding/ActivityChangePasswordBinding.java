/*
 * Gives callers typed, non-null references to the views of the change-password layout, so they
 * need no id lookups of their own. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up each required id in a fixed order. It stops at the first id it cannot find and
 * throws a NullPointerException naming it, and calls the private constructor only when every
 * lookup has succeeded. An instance holds nothing but these final references.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The layout root. changePasswordRoot refers to the same object, because bind gets both by
   * casting the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayout changePasswordContent;

  /**
   * Same object as rootView and getRoot(). bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout changePasswordRoot;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivReqLength;

  @NonNull
  public final ImageView ivReqNumber;

  @NonNull
  public final ImageView ivReqSpecial;

  @NonNull
  public final ImageView ivReqUpper;

  @NonNull
  public final LinearLayout llReqLength;

  @NonNull
  public final LinearLayout llReqNumber;

  @NonNull
  public final LinearLayout llReqSpecial;

  @NonNull
  public final LinearLayout llReqUpper;

  @NonNull
  public final LinearLayout llStrengthIndicator;

  @NonNull
  public final ProgressBar pbStrength;

  @NonNull
  public final TextView tvReqLength;

  @NonNull
  public final TextView tvReqNumber;

  @NonNull
  public final TextView tvReqSpecial;

  @NonNull
  public final TextView tvReqUpper;

  @NonNull
  public final TextView tvStrengthFeedback;

  @NonNull
  public final TextView tvStrengthText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Many parameters
   * share a type (three TextInputEditText, six TextView, six LinearLayout), so arguments passed in
   * the wrong order in bind would still compile. Keep the call in bind in the same order as this
   * parameter list.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppCompatButton btnSave,
      @NonNull LinearLayout changePasswordContent, @NonNull ConstraintLayout changePasswordRoot,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etCurrentPassword,
      @NonNull TextInputEditText etNewPassword, @NonNull RelativeLayout header,
      @NonNull ImageView ivReqLength, @NonNull ImageView ivReqNumber,
      @NonNull ImageView ivReqSpecial, @NonNull ImageView ivReqUpper,
      @NonNull LinearLayout llReqLength, @NonNull LinearLayout llReqNumber,
      @NonNull LinearLayout llReqSpecial, @NonNull LinearLayout llReqUpper,
      @NonNull LinearLayout llStrengthIndicator, @NonNull ProgressBar pbStrength,
      @NonNull TextView tvReqLength, @NonNull TextView tvReqNumber, @NonNull TextView tvReqSpecial,
      @NonNull TextView tvReqUpper, @NonNull TextView tvStrengthFeedback,
      @NonNull TextView tvStrengthText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.changePasswordContent = changePasswordContent;
    this.changePasswordRoot = changePasswordRoot;
    this.etConfirmPassword = etConfirmPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.header = header;
    this.ivReqLength = ivReqLength;
    this.ivReqNumber = ivReqNumber;
    this.ivReqSpecial = ivReqSpecial;
    this.ivReqUpper = ivReqUpper;
    this.llReqLength = llReqLength;
    this.llReqNumber = llReqNumber;
    this.llReqSpecial = llReqSpecial;
    this.llReqUpper = llReqUpper;
    this.llStrengthIndicator = llStrengthIndicator;
    this.pbStrength = pbStrength;
    this.tvReqLength = tvReqLength;
    this.tvReqNumber = tvReqNumber;
    this.tvReqSpecial = tvReqSpecial;
    this.tvReqUpper = tvReqUpper;
    this.tvStrengthFeedback = tvStrengthFeedback;
    this.tvStrengthText = tvStrengthText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, LayoutInflater ignores the
   * layout_ attributes on the root element, and the caller must put getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it only supplies layout params
    // for the new root. Attaching is done separately below, so bind receives the inflated root
    // rather than the parent that LayoutInflater would return if it attached.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a required view is absent, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root view, including one inflated elsewhere. The root must be a ConstraintLayout,
   * or the cast below throws ClassCastException once the first three lookups have passed. A view
   * that exists under a required id but has another class also fails with ClassCastException at
   * its assignment, not with the missing-view message.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // failed. Lookups after the first absent view are not attempted, so each call reports at most
    // one missing id.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.change_password_content;
      LinearLayout changePasswordContent = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordContent == null) {
        break missingId;
      }

      // The root is not looked up by id. This cast yields the same object that is later passed as
      // rootView.
      ConstraintLayout changePasswordRoot = (ConstraintLayout) rootView;

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivReqLength;
      ImageView ivReqLength = ViewBindings.findChildViewById(rootView, id);
      if (ivReqLength == null) {
        break missingId;
      }

      id = R.id.ivReqNumber;
      ImageView ivReqNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivReqNumber == null) {
        break missingId;
      }

      id = R.id.ivReqSpecial;
      ImageView ivReqSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivReqSpecial == null) {
        break missingId;
      }

      id = R.id.ivReqUpper;
      ImageView ivReqUpper = ViewBindings.findChildViewById(rootView, id);
      if (ivReqUpper == null) {
        break missingId;
      }

      id = R.id.llReqLength;
      LinearLayout llReqLength = ViewBindings.findChildViewById(rootView, id);
      if (llReqLength == null) {
        break missingId;
      }

      id = R.id.llReqNumber;
      LinearLayout llReqNumber = ViewBindings.findChildViewById(rootView, id);
      if (llReqNumber == null) {
        break missingId;
      }

      id = R.id.llReqSpecial;
      LinearLayout llReqSpecial = ViewBindings.findChildViewById(rootView, id);
      if (llReqSpecial == null) {
        break missingId;
      }

      id = R.id.llReqUpper;
      LinearLayout llReqUpper = ViewBindings.findChildViewById(rootView, id);
      if (llReqUpper == null) {
        break missingId;
      }

      id = R.id.llStrengthIndicator;
      LinearLayout llStrengthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llStrengthIndicator == null) {
        break missingId;
      }

      id = R.id.pbStrength;
      ProgressBar pbStrength = ViewBindings.findChildViewById(rootView, id);
      if (pbStrength == null) {
        break missingId;
      }

      id = R.id.tvReqLength;
      TextView tvReqLength = ViewBindings.findChildViewById(rootView, id);
      if (tvReqLength == null) {
        break missingId;
      }

      id = R.id.tvReqNumber;
      TextView tvReqNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReqNumber == null) {
        break missingId;
      }

      id = R.id.tvReqSpecial;
      TextView tvReqSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvReqSpecial == null) {
        break missingId;
      }

      id = R.id.tvReqUpper;
      TextView tvReqUpper = ViewBindings.findChildViewById(rootView, id);
      if (tvReqUpper == null) {
        break missingId;
      }

      id = R.id.tvStrengthFeedback;
      TextView tvStrengthFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthFeedback == null) {
        break missingId;
      }

      id = R.id.tvStrengthText;
      TextView tvStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what allows every field
      // to be @NonNull.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnBack, btnSave,
          changePasswordContent, changePasswordRoot, etConfirmPassword, etCurrentPassword,
          etNewPassword, header, ivReqLength, ivReqNumber, ivReqSpecial, ivReqUpper, llReqLength,
          llReqNumber, llReqSpecial, llReqUpper, llStrengthIndicator, pbStrength, tvReqLength,
          tvReqNumber, tvReqSpecial, tvReqUpper, tvStrengthFeedback, tvStrengthText);
    }
    // Example: if btnSave is absent, id is R.id.btnSave here. getResourceName returns a name of
    // the form <package>:id/btnSave, and the message reads "Missing required view with ID:
    // <package>:id/btnSave".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
