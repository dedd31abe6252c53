/*
 * Gives typed access to the settings screen's views: the back button, the verification card and
 * its status texts, the navigation rows and three toggle switches. inflate builds the tree from
 * the layout resource and delegates to bind. bind looks each view up by id in a fixed order and
 * either returns a complete instance or throws with the resource name of the first view it could
 * not find. Callers create one instance per screen, show getRoot, and read or wire the public
 * fields.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * All references are final and assigned only through the private constructor, so a held instance
 * always points at the views of the single tree it was bound to.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as settingsRoot, because bind casts the root view
   * rather than looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSettingsBack;

  @NonNull
  public final MaterialButton btnVerifyNow;

  @NonNull
  public final ImageView ivVerificationIcon;

  @NonNull
  public final LinearLayout layoutVerificationCard;

  @NonNull
  public final FrameLayout layoutVerificationIconCircle;

  /**
   * The row fields are LinearLayouts rather than buttons, so any click handling is attached to the
   * row container as a whole.
   */
  @NonNull
  public final LinearLayout rowAbout;

  @NonNull
  public final LinearLayout rowChangePassword;

  @NonNull
  public final LinearLayout rowContactSupport;

  @NonNull
  public final LinearLayout rowEditProfile;

  @NonNull
  public final LinearLayout rowHelp;

  @NonNull
  public final LinearLayout rowPrivacy;

  @NonNull
  public final LinearLayout rowTerms;

  @NonNull
  public final LinearLayout settingsContent;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View settingsHero;

  /**
   * Not located by id: it is the root view itself, cast in bind.
   */
  @NonNull
  public final ConstraintLayout settingsRoot;

  /**
   * The three switches are SwitchMaterial, so their checked state and listeners come from the
   * compound button API.
   */
  @NonNull
  public final SwitchMaterial swBookingReminders;

  @NonNull
  public final SwitchMaterial swDarkMode;

  @NonNull
  public final SwitchMaterial swNotifications;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvVerificationSectionHeader;

  @NonNull
  public final TextView tvVerificationStatus;

  @NonNull
  public final TextView tvVerificationSubtitle;

  @NonNull
  public final TextView tvVerificationTitle;

  /**
   * Trusts its arguments completely; bind is the only caller and invokes it only after all lookups
   * have succeeded.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSettingsBack, @NonNull MaterialButton btnVerifyNow,
      @NonNull ImageView ivVerificationIcon, @NonNull LinearLayout layoutVerificationCard,
      @NonNull FrameLayout layoutVerificationIconCircle, @NonNull LinearLayout rowAbout,
      @NonNull LinearLayout rowChangePassword, @NonNull LinearLayout rowContactSupport,
      @NonNull LinearLayout rowEditProfile, @NonNull LinearLayout rowHelp,
      @NonNull LinearLayout rowPrivacy, @NonNull LinearLayout rowTerms,
      @NonNull LinearLayout settingsContent, @NonNull View settingsHero,
      @NonNull ConstraintLayout settingsRoot, @NonNull SwitchMaterial swBookingReminders,
      @NonNull SwitchMaterial swDarkMode, @NonNull SwitchMaterial swNotifications,
      @NonNull TextView tvSettingsTitle, @NonNull TextView tvVerificationSectionHeader,
      @NonNull TextView tvVerificationStatus, @NonNull TextView tvVerificationSubtitle,
      @NonNull TextView tvVerificationTitle) {
    this.rootView = rootView;
    this.btnSettingsBack = btnSettingsBack;
    this.btnVerifyNow = btnVerifyNow;
    this.ivVerificationIcon = ivVerificationIcon;
    this.layoutVerificationCard = layoutVerificationCard;
    this.layoutVerificationIconCircle = layoutVerificationIconCircle;
    this.rowAbout = rowAbout;
    this.rowChangePassword = rowChangePassword;
    this.rowContactSupport = rowContactSupport;
    this.rowEditProfile = rowEditProfile;
    this.rowHelp = rowHelp;
    this.rowPrivacy = rowPrivacy;
    this.rowTerms = rowTerms;
    this.settingsContent = settingsContent;
    this.settingsHero = settingsHero;
    this.settingsRoot = settingsRoot;
    this.swBookingReminders = swBookingReminders;
    this.swDarkMode = swDarkMode;
    this.swNotifications = swNotifications;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvVerificationSectionHeader = tvVerificationSectionHeader;
    this.tvVerificationStatus = tvVerificationStatus;
    this.tvVerificationSubtitle = tvVerificationSubtitle;
    this.tvVerificationTitle = tvVerificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and receives no container layout
   * parameters.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because inflating with true would return the parent instead of the layout root,
    // and bind must receive the layout root; parent is still used to derive layout parameters.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Requires a non-null parent whenever the flag is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be this layout's ConstraintLayout root, because it is cast for settingsRoot
   * and for the constructor; any other view type throws ClassCastException.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name below.
    int id;
    // A break anywhere in this block jumps past the return to the throw, with id set to the lookup
    // that failed.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is absent:
      // only the earliest missing one appears in the message.
      id = R.id.btnSettingsBack;
      ImageView btnSettingsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsBack == null) {
        break missingId;
      }

      id = R.id.btnVerifyNow;
      MaterialButton btnVerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyNow == null) {
        break missingId;
      }

      id = R.id.ivVerificationIcon;
      ImageView ivVerificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationIcon == null) {
        break missingId;
      }

      id = R.id.layoutVerificationCard;
      LinearLayout layoutVerificationCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationCard == null) {
        break missingId;
      }

      id = R.id.layoutVerificationIconCircle;
      FrameLayout layoutVerificationIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationIconCircle == null) {
        break missingId;
      }

      id = R.id.rowAbout;
      LinearLayout rowAbout = ViewBindings.findChildViewById(rootView, id);
      if (rowAbout == null) {
        break missingId;
      }

      id = R.id.rowChangePassword;
      LinearLayout rowChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rowChangePassword == null) {
        break missingId;
      }

      id = R.id.rowContactSupport;
      LinearLayout rowContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (rowContactSupport == null) {
        break missingId;
      }

      id = R.id.rowEditProfile;
      LinearLayout rowEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (rowEditProfile == null) {
        break missingId;
      }

      id = R.id.rowHelp;
      LinearLayout rowHelp = ViewBindings.findChildViewById(rootView, id);
      if (rowHelp == null) {
        break missingId;
      }

      id = R.id.rowPrivacy;
      LinearLayout rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacy == null) {
        break missingId;
      }

      id = R.id.rowTerms;
      LinearLayout rowTerms = ViewBindings.findChildViewById(rootView, id);
      if (rowTerms == null) {
        break missingId;
      }

      // The resource id is written with underscores while the field is camelCase, so the two names
      // must be kept in step by hand.
      id = R.id.settings_content;
      LinearLayout settingsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.settingsHero;
      View settingsHero = ViewBindings.findChildViewById(rootView, id);
      if (settingsHero == null) {
        break missingId;
      }

      // No lookup here, because the root is the view itself, so id keeps the value from the
      // previous step.
      ConstraintLayout settingsRoot = (ConstraintLayout) rootView;

      id = R.id.swBookingReminders;
      SwitchMaterial swBookingReminders = ViewBindings.findChildViewById(rootView, id);
      if (swBookingReminders == null) {
        break missingId;
      }

      id = R.id.swDarkMode;
      SwitchMaterial swDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (swDarkMode == null) {
        break missingId;
      }

      id = R.id.swNotifications;
      SwitchMaterial swNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swNotifications == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tvVerificationSectionHeader;
      TextView tvVerificationSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationSectionHeader == null) {
        break missingId;
      }

      id = R.id.tvVerificationStatus;
      TextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }

      id = R.id.tvVerificationSubtitle;
      TextView tvVerificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationSubtitle == null) {
        break missingId;
      }

      id = R.id.tvVerificationTitle;
      TextView tvVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTitle == null) {
        break missingId;
      }

      // Only reachable when every lookup above found its view, so none of these arguments is null.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnSettingsBack,
          btnVerifyNow, ivVerificationIcon, layoutVerificationCard, layoutVerificationIconCircle,
          rowAbout, rowChangePassword, rowContactSupport, rowEditProfile, rowHelp, rowPrivacy,
          rowTerms, settingsContent, settingsHero, settingsRoot, swBookingReminders, swDarkMode,
          swNotifications, tvSettingsTitle, tvVerificationSectionHeader, tvVerificationStatus,
          tvVerificationSubtitle, tvVerificationTitle);
    }
    // Turns the numeric id into its qualified resource name; for example, a missing rowHelp yields
    // a message ending in com.example.schedulink:id/rowHelp.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's name stops a partly bound screen from reaching callers that
    // read the fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
