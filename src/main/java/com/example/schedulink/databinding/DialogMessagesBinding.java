/*
 * Binds the dialog_messages layout and exposes its close icon, title, card, search field, thread
 * list, activities row and section, three tab labels and a label as typed final fields. inflate
 * builds the view tree and hands it to bind. bind resolves the eleven children in a fixed order
 * and constructs the binding only when none is missing. Callers pass getRoot's ConstraintLayout to
 * a dialog or a parent and then work through the fields.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class DialogMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bsClose;

  @NonNull
  public final TextView bsTitle;

  @NonNull
  public final CardView cardMessagesModal;

  @NonNull
  public final EditText etMessagesSearch;

  @NonNull
  public final LinearLayout llActivitiesRow;

  @NonNull
  public final RecyclerView rvThreads;

  @NonNull
  public final LinearLayout sectionActivities;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabFavorites;

  @NonNull
  public final TextView tabUnread;

  @NonNull
  public final TextView tvMessagesLabel;

  /**
   * Reachable only from bind, which passes non-null values for all eleven views, so code holding a
   * DialogMessagesBinding never needs to null-check its fields.
   */
  private DialogMessagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bsClose,
      @NonNull TextView bsTitle, @NonNull CardView cardMessagesModal,
      @NonNull EditText etMessagesSearch, @NonNull LinearLayout llActivitiesRow,
      @NonNull RecyclerView rvThreads, @NonNull LinearLayout sectionActivities,
      @NonNull TextView tabAll, @NonNull TextView tabFavorites, @NonNull TextView tabUnread,
      @NonNull TextView tvMessagesLabel) {
    this.rootView = rootView;
    this.bsClose = bsClose;
    this.bsTitle = bsTitle;
    this.cardMessagesModal = cardMessagesModal;
    this.etMessagesSearch = etMessagesSearch;
    this.llActivitiesRow = llActivitiesRow;
    this.rvThreads = rvThreads;
    this.sectionActivities = sectionActivities;
    this.tabAll = tabAll;
    this.tabFavorites = tabFavorites;
    this.tabUnread = tabUnread;
    this.tvMessagesLabel = tvMessagesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout given to bind, the view whose children the fields point
    // into.
    return rootView;
  }

  @NonNull
  public static DialogMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for when no parent is known; because attachToParent is false, the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. With a parent, the view still receives that parent's
    // layout params, and attaching is left to the check below so the NullPointerException case
    // stays explicit: attachToParent true with a null parent.
    View root = inflater.inflate(R.layout.dialog_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessagesBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the field order, from bs_close to tvMessagesLabel. If several views are
    // missing, only the first one in that order is reported, so a fix can reveal the next error.
    missingId: {
      id = R.id.bs_close;
      ImageView bsClose = ViewBindings.findChildViewById(rootView, id);
      if (bsClose == null) {
        break missingId;
      }

      id = R.id.bs_title;
      TextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      // Id names here mix snake_case and camelCase; each constant must match the view's id in the
      // layout exactly, or the lookup returns null and bind throws.
      id = R.id.cardMessagesModal;
      CardView cardMessagesModal = ViewBindings.findChildViewById(rootView, id);
      if (cardMessagesModal == null) {
        break missingId;
      }

      id = R.id.etMessagesSearch;
      EditText etMessagesSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMessagesSearch == null) {
        break missingId;
      }

      id = R.id.llActivitiesRow;
      LinearLayout llActivitiesRow = ViewBindings.findChildViewById(rootView, id);
      if (llActivitiesRow == null) {
        break missingId;
      }

      id = R.id.rvThreads;
      RecyclerView rvThreads = ViewBindings.findChildViewById(rootView, id);
      if (rvThreads == null) {
        break missingId;
      }

      id = R.id.sectionActivities;
      LinearLayout sectionActivities = ViewBindings.findChildViewById(rootView, id);
      if (sectionActivities == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabFavorites;
      TextView tabFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tabFavorites == null) {
        break missingId;
      }

      id = R.id.tabUnread;
      TextView tabUnread = ViewBindings.findChildViewById(rootView, id);
      if (tabUnread == null) {
        break missingId;
      }

      id = R.id.tvMessagesLabel;
      TextView tvMessagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesLabel == null) {
        break missingId;
      }

      // Reached only when every lookup has passed. The cast requires the root to be a
      // ConstraintLayout and fails with ClassCastException otherwise.
      return new DialogMessagesBinding((ConstraintLayout) rootView, bsClose, bsTitle,
          cardMessagesModal, etMessagesSearch, llActivitiesRow, rvThreads, sectionActivities,
          tabAll, tabFavorites, tabUnread, tvMessagesLabel);
    }
    // getResourceName maps the stored id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
