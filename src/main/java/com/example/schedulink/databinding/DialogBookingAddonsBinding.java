/*
 * Binds the dialog_booking_addons layout: a close image button, a done Material button, a subtitle
 * and a LinearLayout that holds the add-on rows. Callers inflate through either inflate overload
 * or pass a ready root to bind. bind finds all four views or throws, so every public field is
 * non-null once the object exists.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;

public final class DialogBookingAddonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAddonsClose;

  @NonNull
  public final MaterialButton btnAddonsDone;

  /**
   * Only the container is bound. Any rows added to it at runtime get no fields in this class and
   * have to be reached through the container's children.
   */
  @NonNull
  public final LinearLayout llAddonRows;

  @NonNull
  public final TextView tvAddonsDialogSubtitle;

  /**
   * Private, so the only path to an instance is bind, after each view has been found.
   */
  private DialogBookingAddonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAddonsClose, @NonNull MaterialButton btnAddonsDone,
      @NonNull LinearLayout llAddonRows, @NonNull TextView tvAddonsDialogSubtitle) {
    this.rootView = rootView;
    this.btnAddonsClose = btnAddonsClose;
    this.btnAddonsDone = btnAddonsDone;
    this.llAddonRows = llAddonRows;
    this.tvAddonsDialogSubtitle = tvAddonsDialogSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes are not turned into layout
    // params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is the layout root that bind
    // expects; the parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_booking_addons, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingAddonsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_addons_close;
      ImageButton btnAddonsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAddonsClose == null) {
        break missingId;
      }

      id = R.id.btn_addons_done;
      MaterialButton btnAddonsDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddonsDone == null) {
        break missingId;
      }

      id = R.id.ll_addon_rows;
      LinearLayout llAddonRows = ViewBindings.findChildViewById(rootView, id);
      if (llAddonRows == null) {
        break missingId;
      }

      id = R.id.tv_addons_dialog_subtitle;
      TextView tvAddonsDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonsDialogSubtitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast throws ClassCastException if the
      // supplied root is not a LinearLayout.
      return new DialogBookingAddonsBinding((LinearLayout) rootView, btnAddonsClose, btnAddonsDone,
          llAddonRows, tvAddonsDialogSubtitle);
    }
    // Reports only the first missing id in lookup order; for example, if btn_addons_done is
    // absent, later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
