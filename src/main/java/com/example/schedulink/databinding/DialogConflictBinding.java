/*
 * Binds the dialog_conflict layout, rooted in a FrameLayout, to ten typed fields: two Material
 * buttons, two Material cards, an icon and five text views for title, details, facility, warning
 * and existing-booking text. Either inflate overload builds the tree and hands its root to bind.
 * bind checks each id in a fixed order and constructs the binding only once all ten are found. The
 * first missing id aborts with a NullPointerException that names it.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogConflictBinding implements ViewBinding {
  /**
   * A FrameLayout root; it is private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnSelectDifferentTime;

  /**
   * A Material card; its child views are bound as separate fields rather than reached through this
   * one.
   */
  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final ImageView ivConflictIcon;

  @NonNull
  public final TextView tvConflictDetails;

  @NonNull
  public final TextView tvConflictTitle;

  /**
   * A MaterialCardView despite its tv prefix, so TextView calls such as setText do not apply;
   * treat it as a card container.
   */
  @NonNull
  public final MaterialCardView tvExistingBooking;

  @NonNull
  public final TextView tvExistingBookingText;

  @NonNull
  public final TextView tvFacilityName;

  @NonNull
  public final TextView tvWarningMessage;

  /**
   * Private; bind calls it only after all ten views were found.
   */
  private DialogConflictBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnSelectDifferentTime, @NonNull MaterialCardView cardContent,
      @NonNull ImageView ivConflictIcon, @NonNull TextView tvConflictDetails,
      @NonNull TextView tvConflictTitle, @NonNull MaterialCardView tvExistingBooking,
      @NonNull TextView tvExistingBookingText, @NonNull TextView tvFacilityName,
      @NonNull TextView tvWarningMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSelectDifferentTime = btnSelectDifferentTime;
    this.cardContent = cardContent;
    this.ivConflictIcon = ivConflictIcon;
    this.tvConflictDetails = tvConflictDetails;
    this.tvConflictTitle = tvConflictTitle;
    this.tvExistingBooking = tvExistingBooking;
    this.tvExistingBookingText = tvExistingBookingText;
    this.tvFacilityName = tvFacilityName;
    this.tvWarningMessage = tvWarningMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes yield no layout params
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's root, which bind
    // expects, and not the parent.
    View root = inflater.inflate(R.layout.dialog_conflict, parent, false);
    // A true flag needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConflictBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: a break exits with id set to the view that was not found, skipping
    // construction.
    missingId: {
      // These ids are camelCase, for example R.id.btnClose, which is a different resource from
      // R.id.btn_close used by the refund-policy sheet; looking up the wrong one fails here.
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSelectDifferentTime;
      MaterialButton btnSelectDifferentTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDifferentTime == null) {
        break missingId;
      }

      id = R.id.cardContent;
      MaterialCardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.ivConflictIcon;
      ImageView ivConflictIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConflictIcon == null) {
        break missingId;
      }

      id = R.id.tvConflictDetails;
      TextView tvConflictDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictDetails == null) {
        break missingId;
      }

      id = R.id.tvConflictTitle;
      TextView tvConflictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictTitle == null) {
        break missingId;
      }

      id = R.id.tvExistingBooking;
      // The lookup is typed as MaterialCardView, so whatever has this id in the layout must be a
      // card.
      MaterialCardView tvExistingBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingBooking == null) {
        break missingId;
      }

      id = R.id.tvExistingBookingText;
      TextView tvExistingBookingText = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingBookingText == null) {
        break missingId;
      }

      id = R.id.tvFacilityName;
      TextView tvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityName == null) {
        break missingId;
      }

      id = R.id.tvWarningMessage;
      TextView tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new DialogConflictBinding((FrameLayout) rootView, btnClose, btnSelectDifferentTime,
          cardContent, ivConflictIcon, tvConflictDetails, tvConflictTitle, tvExistingBooking,
          tvExistingBookingText, tvFacilityName, tvWarningMessage);
    }
    // Resolves the id to its resource name; for example, if tvConflictTitle is absent, the message
    // names tvConflictTitle and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
