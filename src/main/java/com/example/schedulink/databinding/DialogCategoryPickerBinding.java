/*
 * Binds the dialog_category_picker layout: a title, cancel and confirm buttons, a NestedScrollView
 * and a LinearLayout for the category options. Inflating through either overload ends in bind,
 * which resolves all five ids in a fixed order and throws on the first one it cannot find.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class DialogCategoryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatButton rather than a Material button, so only AppCompat and plain Button calls
   * apply through this field.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Options container. Nothing in this class fills it, so it holds only what the layout declares
   * until a caller adds views.
   */
  @NonNull
  public final LinearLayout llCategoryOptions;

  /**
   * Bound separately from llCategoryOptions; scroll position is controlled through this field.
   */
  @NonNull
  public final NestedScrollView nsvCategoryOptions;

  @NonNull
  public final TextView tvPickerTitle;

  /**
   * Private, so instances come only from bind, which supplies five non-null views.
   */
  private DialogCategoryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull LinearLayout llCategoryOptions, @NonNull NestedScrollView nsvCategoryOptions,
      @NonNull TextView tvPickerTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llCategoryOptions = llCategoryOptions;
    this.nsvCategoryOptions = nsvCategoryOptions;
    this.tvPickerTitle = tvPickerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until the root is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_category_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryPickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_category_options;
      LinearLayout llCategoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryOptions == null) {
        break missingId;
      }

      id = R.id.nsv_category_options;
      NestedScrollView nsvCategoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (nsvCategoryOptions == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      // Reached only if all five views exist; the cast throws ClassCastException when the root is
      // not a LinearLayout.
      return new DialogCategoryPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          llCategoryOptions, nsvCategoryOptions, tvPickerTitle);
    }
    // Names only the first missing view; for example, with btn_confirm absent, the later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
