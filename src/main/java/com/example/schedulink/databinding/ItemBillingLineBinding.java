/*
 * Binds the item_billing_line layout, a LinearLayout root with two text views for an amount and a
 * label. inflate builds the tree and passes its root to bind, which resolves both views by id and
 * constructs the binding only when both exist. Otherwise it throws with the missing id.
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

public final class ItemBillingLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBillingAmount;

  @NonNull
  public final TextView tvBillingLabel;

  private ItemBillingLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBillingAmount, @NonNull TextView tvBillingLabel) {
    this.rootView = rootView;
    this.tvBillingAmount = tvBillingAmount;
    this.tvBillingLabel = tvBillingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the check below so the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_billing_line, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingLineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_billing_amount;
      TextView tvBillingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAmount == null) {
        break missingId;
      }

      id = R.id.tv_billing_label;
      TextView tvBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingLabel == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type makes the cast throw.
      return new ItemBillingLineBinding((LinearLayout) rootView, tvBillingAmount, tvBillingLabel);
    }
    // The amount is checked before the label, so if both are missing the amount's id is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
