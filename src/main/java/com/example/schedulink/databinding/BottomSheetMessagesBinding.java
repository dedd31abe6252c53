/*
 * Binds the views of the bottom_sheet_messages layout into typed final fields, so callers can
 * reach the close icon, handle, header, title, search box, three tab labels and thread list
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves all eleven required ids before it constructs anything, so an instance exists only when
 * every view was found. Each field then points into that one view tree for as long as the caller
 * keeps the binding.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class BottomSheetMessagesBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and handed out only through getRoot, which the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bsClose;

  @NonNull
  public final View bsHandle;

  @NonNull
  public final RelativeLayout bsHeader;

  @NonNull
  public final LinearLayout bsSearchWrap;

  @NonNull
  public final LinearLayout bsTabs;

  @NonNull
  public final TextView bsTitle;

  @NonNull
  public final EditText etMessagesSearch;

  /**
   * Only the RecyclerView itself is bound; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvThreads;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabFavorites;

  @NonNull
  public final TextView tabUnread;

  /**
   * Private, so bind is the only way to create an instance, after each argument has been looked up
   * and checked for null.
   */
  private BottomSheetMessagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bsClose,
      @NonNull View bsHandle, @NonNull RelativeLayout bsHeader,
      @NonNull LinearLayout bsSearchWrap, @NonNull LinearLayout bsTabs, @NonNull TextView bsTitle,
      @NonNull EditText etMessagesSearch, @NonNull RecyclerView rvThreads, @NonNull TextView tabAll,
      @NonNull TextView tabFavorites, @NonNull TextView tabUnread) {
    this.rootView = rootView;
    this.bsClose = bsClose;
    this.bsHandle = bsHandle;
    this.bsHeader = bsHeader;
    this.bsSearchWrap = bsSearchWrap;
    this.bsTabs = bsTabs;
    this.bsTitle = bsTitle;
    this.etMessagesSearch = etMessagesSearch;
    this.rvThreads = rvThreads;
    this.tabAll = tabAll;
    this.tabFavorites = tabFavorites;
    this.tabUnread = tabUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root detached, and its layout_ attributes have
    // no parent to supply layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root, which
    // bind needs, rather than the parent; the parent only supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_messages, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMessagesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's id. This skips
    // the constructor and falls through to the exception after the block.
    missingId: {
      id = R.id.bs_close;
      ImageView bsClose = ViewBindings.findChildViewById(rootView, id);
      if (bsClose == null) {
        break missingId;
      }

      id = R.id.bs_handle;
      View bsHandle = ViewBindings.findChildViewById(rootView, id);
      if (bsHandle == null) {
        break missingId;
      }

      id = R.id.bs_header;
      RelativeLayout bsHeader = ViewBindings.findChildViewById(rootView, id);
      if (bsHeader == null) {
        break missingId;
      }

      id = R.id.bs_search_wrap;
      LinearLayout bsSearchWrap = ViewBindings.findChildViewById(rootView, id);
      if (bsSearchWrap == null) {
        break missingId;
      }

      id = R.id.bs_tabs;
      LinearLayout bsTabs = ViewBindings.findChildViewById(rootView, id);
      if (bsTabs == null) {
        break missingId;
      }

      id = R.id.bs_title;
      TextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.etMessagesSearch;
      EditText etMessagesSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMessagesSearch == null) {
        break missingId;
      }

      id = R.id.rvThreads;
      RecyclerView rvThreads = ViewBindings.findChildViewById(rootView, id);
      if (rvThreads == null) {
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

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example when the root of some other layout is
      // passed.
      return new BottomSheetMessagesBinding((ConstraintLayout) rootView, bsClose, bsHandle,
          bsHeader, bsSearchWrap, bsTabs, bsTitle, etMessagesSearch, rvThreads, tabAll,
          tabFavorites, tabUnread);
    }
    // getResourceName turns the numeric id into its package:type/entry name. Only the first
    // missing view in lookup order is reported: with bs_close found and bs_handle absent, the
    // message names bs_handle, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
