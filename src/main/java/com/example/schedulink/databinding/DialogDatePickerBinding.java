/*
 * Wraps the dialog_date_picker layout so callers get typed references to its two TimePicker
 * widgets, date labels, containers and apply and reset controls instead of looking each one up by
 * id. Both inflate overloads end in bind, and so does a caller that already holds an inflated
 * view. bind resolves all eight children and builds the object only after every one is found. The
 * instance keeps no state beyond these final references, so one object can serve for as long as
 * its view tree lives.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyDate;

  @NonNull
  public final TextView btnResetDate;

  @NonNull
  public final TimePicker endTimePicker;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TimePicker startTimePicker;

  @NonNull
  public final LinearLayout timePickerContainer;

  @NonNull
  public final TextView tvModalEndDate;

  @NonNull
  public final TextView tvModalStartDate;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after all
   * eight lookups have succeeded; every field is therefore non-null from construction on.
   */
  private DialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnApplyDate, @NonNull TextView btnResetDate,
      @NonNull TimePicker endTimePicker, @NonNull LinearLayout headerContainer,
      @NonNull TimePicker startTimePicker, @NonNull LinearLayout timePickerContainer,
      @NonNull TextView tvModalEndDate, @NonNull TextView tvModalStartDate) {
    this.rootView = rootView;
    this.btnApplyDate = btnApplyDate;
    this.btnResetDate = btnResetDate;
    this.endTimePicker = endTimePicker;
    this.headerContainer = headerContainer;
    this.startTimePicker = startTimePicker;
    this.timePickerContainer = timePickerContainer;
    this.tvModalEndDate = tvModalEndDate;
    this.tvModalStartDate = tvModalStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container; the caller
    // attaches it later, for example as the content of a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // the view is attached by the addView call below. That call throws a NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. When a lookup returns null, the break leaves id
    // holding the first missing view's id, in the order checked here.
    missingId: {
      id = R.id.btn_apply_date;
      AppCompatButton btnApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyDate == null) {
        break missingId;
      }

      id = R.id.btn_reset_date;
      TextView btnResetDate = ViewBindings.findChildViewById(rootView, id);
      if (btnResetDate == null) {
        break missingId;
      }

      id = R.id.end_time_picker;
      TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.start_time_picker;
      TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.time_picker_container;
      LinearLayout timePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePickerContainer == null) {
        break missingId;
      }

      id = R.id.tv_modal_end_date;
      TextView tvModalEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvModalEndDate == null) {
        break missingId;
      }

      id = R.id.tv_modal_start_date;
      TextView tvModalStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvModalStartDate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new DialogDatePickerBinding((LinearLayout) rootView, btnApplyDate, btnResetDate,
          endTimePicker, headerContainer, startTimePicker, timePickerContainer, tvModalEndDate,
          tvModalStartDate);
    }
    // Turns the numeric id into its resource name so the message names the view; a layout without
    // btn_reset_date, for instance, fails with that id's full name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
