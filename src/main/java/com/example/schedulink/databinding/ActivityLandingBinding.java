/*
 * Binds the landing screen's layout to typed fields. The layout comes from
 * R.layout.activity_landing, or the caller supplies an already inflated root. Both inflate
 * overloads end in bind, which finds every required child by resource id and passes them in one
 * fixed order to a private constructor that stores each in a final field. Because bind is the only
 * path to that constructor and it stops on the first absent view, every instance has all fields
 * set and none null. A missing view makes bind throw a NullPointerException naming that id, so no
 * partial binding is ever returned.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds plain references to the views and sets no content, listeners or adapters on them. Keeping
 * a binding reachable keeps the whole inflated view tree reachable too.
 */
public final class ActivityLandingBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the same object here and to landingRoot, so both refer to
   * one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds the view whose id is the snake_case form of its name, for example
   * backgroundImage from R.id.background_image. The one exception is landingRoot, which is the
   * root itself.
   */
  @NonNull
  public final ImageView backgroundImage;

  /**
   * Declared as plain View, as spacer is, so any view class at that id satisfies bind, but only
   * View methods are available without a cast.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final TextView btnBackToLanding;

  @NonNull
  public final TextView btnForgotPassword;

  /**
   * The MaterialButton fields accept only views that are MaterialButton or a subclass; a plain
   * Button at one of these ids fails in bind with a ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final MaterialButton btnGoogleLogin;

  @NonNull
  public final MaterialButton btnLoginFinal;

  @NonNull
  public final MaterialButton btnShowLogin;

  @NonNull
  public final MaterialButton btnShowSignup;

  @NonNull
  public final MaterialButton btnSignupFinal;

  @NonNull
  public final TextView btnToggleForm;

  @NonNull
  public final CheckBox checkboxRemember;

  @NonNull
  public final CardView errorNotification;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etSignupAddress;

  @NonNull
  public final EditText etSignupConfirmPassword;

  @NonNull
  public final EditText etSignupContact;

  @NonNull
  public final EditText etSignupEmail;

  @NonNull
  public final EditText etSignupName;

  @NonNull
  public final EditText etSignupPassword;

  @NonNull
  public final LinearLayout formContainer;

  /**
   * The four ivReq images pair by suffix (Length, Number, Special, Uppercase) with the four tvReq
   * TextViews further down. Each member of a pair is looked up on its own, so both must be present
   * in the layout.
   */
  @NonNull
  public final ImageView ivReqLength;

  @NonNull
  public final ImageView ivReqNumber;

  @NonNull
  public final ImageView ivReqSpecial;

  @NonNull
  public final ImageView ivReqUppercase;

  /**
   * The three toggle images pair by name with etLoginPassword, etSignupConfirmPassword and
   * etSignupPassword. Nothing in this class links them; the pairing is by name alone.
   */
  @NonNull
  public final ImageView ivToggleLoginPassword;

  @NonNull
  public final ImageView ivToggleSignupConfirmPassword;

  @NonNull
  public final ImageView ivToggleSignupPassword;

  @NonNull
  public final LinearLayout landingButtons;

  @NonNull
  public final LinearLayout landingCardContent;

  /**
   * The same instance as getRoot(), so changes made through either name affect one view.
   */
  @NonNull
  public final ConstraintLayout landingRoot;

  @NonNull
  public final LinearLayout loginFields;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView logoSubtitle;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final LinearLayout passwordStrengthContainer;

  @NonNull
  public final ProgressBar pbPasswordStrength;

  @NonNull
  public final LinearLayout signupFields;

  @NonNull
  public final Spinner spSignupBarangay;

  @NonNull
  public final View spacer;

  @NonNull
  public final LinearLayout toggleFooter;

  @NonNull
  public final TextView toggleTextPrefix;

  @NonNull
  public final TextView tvReqLength;

  @NonNull
  public final TextView tvReqNumber;

  @NonNull
  public final TextView tvReqSpecial;

  @NonNull
  public final TextView tvReqUppercase;

  @NonNull
  public final TextView tvStrengthFeedback;

  @NonNull
  public final TextView tvStrengthLabel;

  @NonNull
  public final TextView welcomeDesc;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so only bind can build a binding. Many neighbouring parameters share a type (runs of
   * EditText, TextView and ImageView), so swapping two same-typed arguments in bind would still
   * compile but cross-wire the fields; the argument list there must keep this exact order.
   */
  private ActivityLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundOverlay,
      @NonNull CardView bottomCard, @NonNull TextView btnBackToLanding,
      @NonNull TextView btnForgotPassword, @NonNull MaterialButton btnGoogleLogin,
      @NonNull MaterialButton btnLoginFinal, @NonNull MaterialButton btnShowLogin,
      @NonNull MaterialButton btnShowSignup, @NonNull MaterialButton btnSignupFinal,
      @NonNull TextView btnToggleForm, @NonNull CheckBox checkboxRemember,
      @NonNull CardView errorNotification, @NonNull TextView errorText,
      @NonNull EditText etLoginEmail, @NonNull EditText etLoginPassword,
      @NonNull EditText etSignupAddress, @NonNull EditText etSignupConfirmPassword,
      @NonNull EditText etSignupContact, @NonNull EditText etSignupEmail,
      @NonNull EditText etSignupName, @NonNull EditText etSignupPassword,
      @NonNull LinearLayout formContainer, @NonNull ImageView ivReqLength,
      @NonNull ImageView ivReqNumber, @NonNull ImageView ivReqSpecial,
      @NonNull ImageView ivReqUppercase, @NonNull ImageView ivToggleLoginPassword,
      @NonNull ImageView ivToggleSignupConfirmPassword, @NonNull ImageView ivToggleSignupPassword,
      @NonNull LinearLayout landingButtons, @NonNull LinearLayout landingCardContent,
      @NonNull ConstraintLayout landingRoot, @NonNull LinearLayout loginFields,
      @NonNull LinearLayout logoContainer, @NonNull ImageView logoImage,
      @NonNull TextView logoSubtitle, @NonNull TextView logoText,
      @NonNull LinearLayout passwordStrengthContainer, @NonNull ProgressBar pbPasswordStrength,
      @NonNull LinearLayout signupFields, @NonNull Spinner spSignupBarangay, @NonNull View spacer,
      @NonNull LinearLayout toggleFooter, @NonNull TextView toggleTextPrefix,
      @NonNull TextView tvReqLength, @NonNull TextView tvReqNumber, @NonNull TextView tvReqSpecial,
      @NonNull TextView tvReqUppercase, @NonNull TextView tvStrengthFeedback,
      @NonNull TextView tvStrengthLabel, @NonNull TextView welcomeDesc,
      @NonNull TextView welcomeText) {
    // Kept apart from landingRoot only to serve getRoot(); both receive the same cast root from
    // bind.
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.bottomCard = bottomCard;
    this.btnBackToLanding = btnBackToLanding;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnLoginFinal = btnLoginFinal;
    this.btnShowLogin = btnShowLogin;
    this.btnShowSignup = btnShowSignup;
    this.btnSignupFinal = btnSignupFinal;
    this.btnToggleForm = btnToggleForm;
    this.checkboxRemember = checkboxRemember;
    this.errorNotification = errorNotification;
    this.errorText = errorText;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPassword = etLoginPassword;
    this.etSignupAddress = etSignupAddress;
    this.etSignupConfirmPassword = etSignupConfirmPassword;
    this.etSignupContact = etSignupContact;
    this.etSignupEmail = etSignupEmail;
    this.etSignupName = etSignupName;
    this.etSignupPassword = etSignupPassword;
    this.formContainer = formContainer;
    this.ivReqLength = ivReqLength;
    this.ivReqNumber = ivReqNumber;
    this.ivReqSpecial = ivReqSpecial;
    this.ivReqUppercase = ivReqUppercase;
    this.ivToggleLoginPassword = ivToggleLoginPassword;
    this.ivToggleSignupConfirmPassword = ivToggleSignupConfirmPassword;
    this.ivToggleSignupPassword = ivToggleSignupPassword;
    this.landingButtons = landingButtons;
    this.landingCardContent = landingCardContent;
    this.landingRoot = landingRoot;
    this.loginFields = loginFields;
    this.logoContainer = logoContainer;
    this.logoImage = logoImage;
    this.logoSubtitle = logoSubtitle;
    this.logoText = logoText;
    this.passwordStrengthContainer = passwordStrengthContainer;
    this.pbPasswordStrength = pbPasswordStrength;
    this.signupFields = signupFields;
    this.spSignupBarangay = spSignupBarangay;
    this.spacer = spacer;
    this.toggleFooter = toggleFooter;
    this.toggleTextPrefix = toggleTextPrefix;
    this.tvReqLength = tvReqLength;
    this.tvReqNumber = tvReqNumber;
    this.tvReqSpecial = tvReqSpecial;
    this.tvReqUppercase = tvReqUppercase;
    this.tvStrengthFeedback = tvStrengthFeedback;
    this.tvStrengthLabel = tvStrengthLabel;
    this.welcomeDesc = welcomeDesc;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same instance for the binding's lifetime; this outermost view is the one to
    // attach to a window or a parent.
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
    // the root has none until whatever adds it supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException before any binding is made.
   */
  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here even when attaching is wanted, because inflate with true returns
    // the parent, not the layout root, and bind would then search and cast the wrong view. A
    // non-null parent still lets the inflater build LayoutParams from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      // Adds the root with the LayoutParams the inflater just made. This happens before bind, so
      // if bind then throws, the root stays in parent.
      parent.addView(root);
    }
    // bind searches below the layout root just inflated, not the parent, so views elsewhere in the
    // parent cannot satisfy or collide with these lookups.
    return bind(root);
  }

  /**
   * Works on any view already inflated from a matching layout; rootView must be a ConstraintLayout
   * holding every required id below it. Each call does a fresh search and returns a new binding;
   * nothing is cached.
   */
  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before every lookup, so after a break it holds exactly the failed one. Lookups run
    // in the order written and stop at the first gap. For example, if both error_text and
    // welcome_text are absent, only error_text is reported.
    missingId: {
      id = R.id.background_image;
      // findChildViewById searches the root's descendants and returns the first match found. Its
      // generic result is assigned to the declared type without a check, so a view of an
      // incompatible class at this id throws ClassCastException here, not the missing-view
      // exception.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.btn_back_to_landing;
      TextView btnBackToLanding = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToLanding == null) {
        break missingId;
      }

      id = R.id.btn_forgot_password;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_google_login;
      MaterialButton btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_final;
      MaterialButton btnLoginFinal = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFinal == null) {
        break missingId;
      }

      id = R.id.btn_show_login;
      MaterialButton btnShowLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLogin == null) {
        break missingId;
      }

      id = R.id.btn_show_signup;
      MaterialButton btnShowSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSignup == null) {
        break missingId;
      }

      id = R.id.btn_signup_final;
      MaterialButton btnSignupFinal = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupFinal == null) {
        break missingId;
      }

      id = R.id.btn_toggle_form;
      TextView btnToggleForm = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleForm == null) {
        break missingId;
      }

      id = R.id.checkbox_remember;
      CheckBox checkboxRemember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRemember == null) {
        break missingId;
      }

      id = R.id.error_notification;
      CardView errorNotification = ViewBindings.findChildViewById(rootView, id);
      if (errorNotification == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.et_login_email;
      EditText etLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginEmail == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_signup_address;
      EditText etSignupAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSignupAddress == null) {
        break missingId;
      }

      id = R.id.et_signup_confirm_password;
      EditText etSignupConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_signup_contact;
      EditText etSignupContact = ViewBindings.findChildViewById(rootView, id);
      if (etSignupContact == null) {
        break missingId;
      }

      id = R.id.et_signup_email;
      EditText etSignupEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSignupEmail == null) {
        break missingId;
      }

      id = R.id.et_signup_name;
      EditText etSignupName = ViewBindings.findChildViewById(rootView, id);
      if (etSignupName == null) {
        break missingId;
      }

      id = R.id.et_signup_password;
      EditText etSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupPassword == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.iv_req_length;
      ImageView ivReqLength = ViewBindings.findChildViewById(rootView, id);
      if (ivReqLength == null) {
        break missingId;
      }

      id = R.id.iv_req_number;
      ImageView ivReqNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivReqNumber == null) {
        break missingId;
      }

      id = R.id.iv_req_special;
      ImageView ivReqSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivReqSpecial == null) {
        break missingId;
      }

      id = R.id.iv_req_uppercase;
      ImageView ivReqUppercase = ViewBindings.findChildViewById(rootView, id);
      if (ivReqUppercase == null) {
        break missingId;
      }

      id = R.id.iv_toggle_login_password;
      ImageView ivToggleLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_toggle_signup_confirm_password;
      ImageView ivToggleSignupConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleSignupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.iv_toggle_signup_password;
      ImageView ivToggleSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleSignupPassword == null) {
        break missingId;
      }

      id = R.id.landing_buttons;
      LinearLayout landingButtons = ViewBindings.findChildViewById(rootView, id);
      if (landingButtons == null) {
        break missingId;
      }

      id = R.id.landing_card_content;
      LinearLayout landingCardContent = ViewBindings.findChildViewById(rootView, id);
      if (landingCardContent == null) {
        break missingId;
      }

      // The root is cast, not looked up, since the lookup helper searches only below the root.
      // rootView is non-null by contract, so there is no break here; a root that is not a
      // ConstraintLayout throws ClassCastException. This step leaves id unchanged.
      ConstraintLayout landingRoot = (ConstraintLayout) rootView;

      id = R.id.login_fields;
      LinearLayout loginFields = ViewBindings.findChildViewById(rootView, id);
      if (loginFields == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logo_subtitle;
      TextView logoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (logoSubtitle == null) {
        break missingId;
      }

      id = R.id.logo_text;
      TextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.password_strength_container;
      LinearLayout passwordStrengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthContainer == null) {
        break missingId;
      }

      id = R.id.pb_password_strength;
      ProgressBar pbPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (pbPasswordStrength == null) {
        break missingId;
      }

      // signupFields and loginFields are each found on their own; having one group present does
      // not satisfy the other.
      id = R.id.signup_fields;
      LinearLayout signupFields = ViewBindings.findChildViewById(rootView, id);
      if (signupFields == null) {
        break missingId;
      }

      id = R.id.sp_signup_barangay;
      Spinner spSignupBarangay = ViewBindings.findChildViewById(rootView, id);
      if (spSignupBarangay == null) {
        break missingId;
      }

      // Declared as View, so this lookup succeeds for a view of any class with id spacer; only
      // absence fails it.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toggle_footer;
      LinearLayout toggleFooter = ViewBindings.findChildViewById(rootView, id);
      if (toggleFooter == null) {
        break missingId;
      }

      id = R.id.toggle_text_prefix;
      TextView toggleTextPrefix = ViewBindings.findChildViewById(rootView, id);
      if (toggleTextPrefix == null) {
        break missingId;
      }

      id = R.id.tv_req_length;
      TextView tvReqLength = ViewBindings.findChildViewById(rootView, id);
      if (tvReqLength == null) {
        break missingId;
      }

      id = R.id.tv_req_number;
      TextView tvReqNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReqNumber == null) {
        break missingId;
      }

      id = R.id.tv_req_special;
      TextView tvReqSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvReqSpecial == null) {
        break missingId;
      }

      id = R.id.tv_req_uppercase;
      TextView tvReqUppercase = ViewBindings.findChildViewById(rootView, id);
      if (tvReqUppercase == null) {
        break missingId;
      }

      id = R.id.tv_strength_feedback;
      TextView tvStrengthFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthFeedback == null) {
        break missingId;
      }

      id = R.id.tv_strength_label;
      TextView tvStrengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthLabel == null) {
        break missingId;
      }

      id = R.id.welcome_desc;
      TextView welcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDesc == null) {
        break missingId;
      }

      // Last lookup; passing it means every field the constructor needs is non-null.
      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The arguments follow the constructor's parameter
      // order one for one, and rootView is cast again, yielding the same object already held as
      // landingRoot.
      return new ActivityLandingBinding((ConstraintLayout) rootView, backgroundImage,
          backgroundOverlay, bottomCard, btnBackToLanding, btnForgotPassword, btnGoogleLogin,
          btnLoginFinal, btnShowLogin, btnShowSignup, btnSignupFinal, btnToggleForm,
          checkboxRemember, errorNotification, errorText, etLoginEmail, etLoginPassword,
          etSignupAddress, etSignupConfirmPassword, etSignupContact, etSignupEmail, etSignupName,
          etSignupPassword, formContainer, ivReqLength, ivReqNumber, ivReqSpecial, ivReqUppercase,
          ivToggleLoginPassword, ivToggleSignupConfirmPassword, ivToggleSignupPassword,
          landingButtons, landingCardContent, landingRoot, loginFields, logoContainer, logoImage,
          logoSubtitle, logoText, passwordStrengthContainer, pbPasswordStrength, signupFields,
          spSignupBarangay, spacer, toggleFooter, toggleTextPrefix, tvReqLength, tvReqNumber,
          tvReqSpecial, tvReqUppercase, tvStrengthFeedback, tvStrengthLabel, welcomeDesc,
          welcomeText);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName
    // returns the full package:type/entry form, so a missing welcome_text gives a name ending in
    // ":id/welcome_text". If id does not resolve in these resources, Resources.NotFoundException
    // is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate and bind need no throws clause.
    // Callers that catch by type must catch this class, not a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
