/*
 * Binds the four text views of the bottom_sheet_refund_policy layout, whose root is a
 * LinearLayout, into final fields. Both inflate overloads end in bind. bind looks the views up in
 * a fixed order and either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class BottomSheetRefundPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is typed as a TextView, not a Button, so a click listener goes straight on
   * this view.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvPolicyBody;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, once all four views have been found.
   */
  private BottomSheetRefundPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView tvPolicyBody, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvPolicyBody = tvPolicyBody;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRefundPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRefundPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's root for bind; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_refund_policy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRefundPolicyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break leaves id holding the view that was not found, so the code after the block can name
    // it.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_policy_body;
      TextView tvPolicyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyBody == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetRefundPolicyBinding((LinearLayout) rootView, btnClose, tvPolicyBody,
          tvSubtitle, tvTitle);
    }
    // Converts the numeric id to its resource name. For example, a missing tv_subtitle gives a
    // message ending in id/tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
