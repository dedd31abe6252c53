/*
 * Binds the item_activity_pill layout, a LinearLayout root holding an avatar image, a name text
 * view and a plain View used as a status dot. inflate creates the tree and bind resolves the three
 * children, in the order avatar, name, dot, before the private constructor stores them. Only a
 * fully resolved set of views produces an instance; otherwise bind throws.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemActivityPillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivActivityAvatar;

  @NonNull
  public final TextView tvActivityName;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vActivityStatusDot;

  private ItemActivityPillBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivActivityAvatar, @NonNull TextView tvActivityName,
      @NonNull View vActivityStatusDot) {
    this.rootView = rootView;
    this.ivActivityAvatar = ivActivityAvatar;
    this.tvActivityName = tvActivityName;
    this.vActivityStatusDot = vActivityStatusDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind always receives the pill's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_activity_pill, parent, false);
    // parent must not be null when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityPillBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.ivActivityAvatar;
      ShapeableImageView ivActivityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityAvatar == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.vActivityStatusDot;
      View vActivityStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (vActivityStatusDot == null) {
        break missingId;
      }

      return new ItemActivityPillBinding((LinearLayout) rootView, ivActivityAvatar, tvActivityName,
          vActivityStatusDot);
    }
    // The id names the first missing child; if the avatar is present but tvActivityName is absent,
    // the loop over checks stops at the second and that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
