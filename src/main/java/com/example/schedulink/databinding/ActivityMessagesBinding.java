/*
 * Binds the activity_messages layout: a search field, tab text views, a RecyclerView, several
 * containers and the header and back controls, each fetched once by id and exposed as a public
 * final field. Inflating goes through inflate, which always hands the tree to bind, and bind can
 * also be used on a root that was inflated elsewhere. Lookups run one after another in a fixed
 * order, and the first that returns null aborts construction with a NullPointerException carrying
 * that id's resource name. The root ConstraintLayout is not looked up but cast, and it appears
 * twice: as the private rootView and as the public messagesRoot.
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

public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMessagesBack;

  @NonNull
  public final ImageView btnNewMessage;

  @NonNull
  public final EditText etMessagesSearch;

  @NonNull
  public final LinearLayout llActivitiesRow;

  @NonNull
  public final LinearLayout messagesContent;

  @NonNull
  public final RelativeLayout messagesHeader;

  @NonNull
  public final ConstraintLayout messagesRoot;

  /**
   * The list view is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvThreads;

  @NonNull
  public final LinearLayout sectionActivities;

  /**
   * tabAll, tabFavorites and tabUnread are plain TextViews, and this class keeps no selection
   * state among them.
   */
  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabFavorites;

  @NonNull
  public final TextView tabUnread;

  @NonNull
  public final TextView tvMessagesLabel;

  @NonNull
  public final TextView tvMessagesTitle;

  /**
   * Arguments follow the field order. Because many parameters share the same few types, swapping
   * two TextViews or LinearLayouts would still compile, so the argument order in bind must match
   * this list exactly.
   */
  private ActivityMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnMessagesBack, @NonNull ImageView btnNewMessage,
      @NonNull EditText etMessagesSearch, @NonNull LinearLayout llActivitiesRow,
      @NonNull LinearLayout messagesContent, @NonNull RelativeLayout messagesHeader,
      @NonNull ConstraintLayout messagesRoot, @NonNull RecyclerView rvThreads,
      @NonNull LinearLayout sectionActivities, @NonNull TextView tabAll,
      @NonNull TextView tabFavorites, @NonNull TextView tabUnread,
      @NonNull TextView tvMessagesLabel, @NonNull TextView tvMessagesTitle) {
    this.rootView = rootView;
    this.btnMessagesBack = btnMessagesBack;
    this.btnNewMessage = btnNewMessage;
    this.etMessagesSearch = etMessagesSearch;
    this.llActivitiesRow = llActivitiesRow;
    this.messagesContent = messagesContent;
    this.messagesHeader = messagesHeader;
    this.messagesRoot = messagesRoot;
    this.rvThreads = rvThreads;
    this.sectionActivities = sectionActivities;
    this.tabAll = tabAll;
    this.tabFavorites = tabFavorites;
    this.tabUnread = tabUnread;
    this.tvMessagesLabel = tvMessagesLabel;
    this.tvMessagesTitle = tvMessagesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller attaches, for example by passing getRoot() on to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view manually keeps the returned view
    // as the layout root in both cases, while the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Thirteen ids are checked in turn, each assigned to id first, and a null result jumps past
    // the return. For example, a layout lacking rvThreads reports that name even if later views
    // such as tabAll are also missing.
    missingId: {
      id = R.id.btnMessagesBack;
      ImageView btnMessagesBack = ViewBindings.findChildViewById(rootView, id);
      if (btnMessagesBack == null) {
        break missingId;
      }

      id = R.id.btnNewMessage;
      ImageView btnNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessage == null) {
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

      id = R.id.messages_content;
      LinearLayout messagesContent = ViewBindings.findChildViewById(rootView, id);
      if (messagesContent == null) {
        break missingId;
      }

      id = R.id.messages_header;
      RelativeLayout messagesHeader = ViewBindings.findChildViewById(rootView, id);
      if (messagesHeader == null) {
        break missingId;
      }

      // Taken by cast, between the header and list lookups; a root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout messagesRoot = (ConstraintLayout) rootView;

      id = R.id.rvThreads;
      // findChildViewById searches below rootView, so the list may sit inside nested containers
      // and still be found.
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

      id = R.id.tvMessagesTitle;
      TextView tvMessagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesTitle == null) {
        break missingId;
      }

      // This argument list must follow the constructor's parameter order exactly, because
      // neighbouring parameters share types.
      return new ActivityMessagesBinding((ConstraintLayout) rootView, btnMessagesBack, btnNewMessage,
          etMessagesSearch, llActivitiesRow, messagesContent, messagesHeader, messagesRoot,
          rvThreads, sectionActivities, tabAll, tabFavorites, tabUnread, tvMessagesLabel,
          tvMessagesTitle);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name such as
    // com.example.schedulink:id/tabUnread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
