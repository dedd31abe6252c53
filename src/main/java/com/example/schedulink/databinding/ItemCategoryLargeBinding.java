/*
 * Binds the item_category_large layout, a CardView root holding an icon image and a name text
 * view. inflate turns the layout into a view tree and bind looks up the two children, creating the
 * binding when both exist. bind throws on the first one absent, so a returned instance always has
 * both fields set.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemCategoryLargeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final TextView tvCategoryName;

  private ItemCategoryLargeBinding(@NonNull CardView rootView,
      @NonNull ImageView ivCategoryIcon, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategoryIcon = ivCategoryIcon;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is the card root that bind expects,
    // with params from parent when one is given.
    View root = inflater.inflate(R.layout.item_category_large, parent, false);
    // Calling with attachToParent true requires a non-null parent, which receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryLargeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView, or this cast throws.
      return new ItemCategoryLargeBinding((CardView) rootView, ivCategoryIcon, tvCategoryName);
    }
    // The icon is looked up before the name, so if the icon exists but tv_category_name does not,
    // that second id is resolved to its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
