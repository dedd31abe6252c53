/*
 * Binds the activity_booking_history layout's views to typed public final fields, so an activity
 * can use them without findViewById. inflate builds the tree from the layout and passes its root
 * to bind; bind also accepts a root that was inflated elsewhere. bind resolves each child by id in
 * field declaration order and stops at the first id with no matching descendant. It then throws a
 * NullPointerException carrying that id's resource name, so a binding object exists only when
 * every lookup succeeded. The root is held both as the private rootView that getRoot returns and
 * as the public bookingHistoryRoot field.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ActivityBookingHistoryBinding implements ViewBinding {
  /**
   * This is the same object as bookingHistoryRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout bookingHistoryRoot;

  /**
   * Typed TextView, so the element at this id must be a TextView or a subclass of it, or bind
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final TextView btnClearFilters;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final LinearLayout btnDateFilter;

  @NonNull
  public final ImageView btnHistoryBack;

  @NonNull
  public final TextView chipFilterAll;

  @NonNull
  public final TextView chipFilterApproved;

  @NonNull
  public final TextView chipFilterCancelled;

  @NonNull
  public final EditText etHistorySearch;

  /**
   * Declared as a plain View, so any view class at this id passes bind; code that needs a narrower
   * type must cast it itself.
   */
  @NonNull
  public final View historyHero;

  @NonNull
  public final LinearLayout layoutDateFilterRow;

  @NonNull
  public final LinearLayout layoutFilterChips;

  @NonNull
  public final LinearLayout layoutHistoryEmpty;

  @NonNull
  public final LinearLayout layoutHistorySearch;

  @NonNull
  public final LinearLayout layoutHistoryStats;

  @NonNull
  public final ProgressBar progressHistoryLoading;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final HorizontalScrollView scrollFilterChips;

  @NonNull
  public final LinearLayout statApproved;

  @NonNull
  public final LinearLayout statCancelled;

  @NonNull
  public final LinearLayout statTotal;

  @NonNull
  public final TextView tvDateFilterLabel;

  @NonNull
  public final TextView tvHistoryEmpty;

  @NonNull
  public final TextView tvHistoryEmptyTitle;

  @NonNull
  public final TextView tvHistoryLoading;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvStatApprovedCount;

  @NonNull
  public final TextView tvStatCancelledCount;

  @NonNull
  public final TextView tvStatTotalCount;

  /**
   * Stores the references as given, without checks. It is private, so bind is the only caller, and
   * bind has already rejected every null.
   */
  private ActivityBookingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingHistoryRoot, @NonNull TextView btnClearFilters,
      @NonNull ImageView btnClearSearch, @NonNull LinearLayout btnDateFilter,
      @NonNull ImageView btnHistoryBack, @NonNull TextView chipFilterAll,
      @NonNull TextView chipFilterApproved, @NonNull TextView chipFilterCancelled,
      @NonNull EditText etHistorySearch, @NonNull View historyHero,
      @NonNull LinearLayout layoutDateFilterRow, @NonNull LinearLayout layoutFilterChips,
      @NonNull LinearLayout layoutHistoryEmpty, @NonNull LinearLayout layoutHistorySearch,
      @NonNull LinearLayout layoutHistoryStats, @NonNull ProgressBar progressHistoryLoading,
      @NonNull RecyclerView rvHistory, @NonNull HorizontalScrollView scrollFilterChips,
      @NonNull LinearLayout statApproved, @NonNull LinearLayout statCancelled,
      @NonNull LinearLayout statTotal, @NonNull TextView tvDateFilterLabel,
      @NonNull TextView tvHistoryEmpty, @NonNull TextView tvHistoryEmptyTitle,
      @NonNull TextView tvHistoryLoading, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvResultCount, @NonNull TextView tvStatApprovedCount,
      @NonNull TextView tvStatCancelledCount, @NonNull TextView tvStatTotalCount) {
    this.rootView = rootView;
    this.bookingHistoryRoot = bookingHistoryRoot;
    this.btnClearFilters = btnClearFilters;
    this.btnClearSearch = btnClearSearch;
    this.btnDateFilter = btnDateFilter;
    this.btnHistoryBack = btnHistoryBack;
    this.chipFilterAll = chipFilterAll;
    this.chipFilterApproved = chipFilterApproved;
    this.chipFilterCancelled = chipFilterCancelled;
    this.etHistorySearch = etHistorySearch;
    this.historyHero = historyHero;
    this.layoutDateFilterRow = layoutDateFilterRow;
    this.layoutFilterChips = layoutFilterChips;
    this.layoutHistoryEmpty = layoutHistoryEmpty;
    this.layoutHistorySearch = layoutHistorySearch;
    this.layoutHistoryStats = layoutHistoryStats;
    this.progressHistoryLoading = progressHistoryLoading;
    this.rvHistory = rvHistory;
    this.scrollFilterChips = scrollFilterChips;
    this.statApproved = statApproved;
    this.statCancelled = statCancelled;
    this.statTotal = statTotal;
    this.tvDateFilterLabel = tvDateFilterLabel;
    this.tvHistoryEmpty = tvHistoryEmpty;
    this.tvHistoryEmptyTitle = tvHistoryEmptyTitle;
    this.tvHistoryLoading = tvHistoryLoading;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvResultCount = tvResultCount;
    this.tvStatApprovedCount = tvStatApprovedCount;
    this.tvStatCancelledCount = tvStatCancelledCount;
    this.tvStatTotalCount = tvStatTotalCount;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build the root's layout parameters from
    // the parent without attaching it, and returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_booking_history, parent, false);
    // A true flag with a null parent fails on addView, so callers that pass true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookingHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out of this labeled block with id naming the missing view; only full
    // success returns from inside the block.
    missingId: {
      // The cast comes before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout bookingHistoryRoot = (ConstraintLayout) rootView;

      // Lookups follow field declaration order, which is alphabetical by field name, not layout
      // order. findChildViewById searches the root's descendants, and its generic result is cast
      // to the declared type at the assignment.
      id = R.id.btnClearFilters;
      TextView btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      // The id names mix styles, such as btnClearFilters and btn_date_filter. Each field name is
      // the camel-case form of its id, so renaming an id in the layout renames the field too.
      id = R.id.btn_date_filter;
      LinearLayout btnDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.btn_history_back;
      ImageView btnHistoryBack = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryBack == null) {
        break missingId;
      }

      id = R.id.chipFilterAll;
      TextView chipFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAll == null) {
        break missingId;
      }

      id = R.id.chipFilterApproved;
      TextView chipFilterApproved = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterApproved == null) {
        break missingId;
      }

      id = R.id.chipFilterCancelled;
      TextView chipFilterCancelled = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterCancelled == null) {
        break missingId;
      }

      id = R.id.etHistorySearch;
      EditText etHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (etHistorySearch == null) {
        break missingId;
      }

      // Typed as View, so this step can fail only when the id is absent, never on a type mismatch.
      id = R.id.historyHero;
      View historyHero = ViewBindings.findChildViewById(rootView, id);
      if (historyHero == null) {
        break missingId;
      }

      id = R.id.layoutDateFilterRow;
      LinearLayout layoutDateFilterRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateFilterRow == null) {
        break missingId;
      }

      id = R.id.layoutFilterChips;
      LinearLayout layoutFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterChips == null) {
        break missingId;
      }

      id = R.id.layout_history_empty;
      LinearLayout layoutHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.layoutHistorySearch;
      LinearLayout layoutHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistorySearch == null) {
        break missingId;
      }

      id = R.id.layoutHistoryStats;
      LinearLayout layoutHistoryStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryStats == null) {
        break missingId;
      }

      id = R.id.progressHistoryLoading;
      ProgressBar progressHistoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressHistoryLoading == null) {
        break missingId;
      }

      // Example: if the layout lacked rv_history, id would still hold R.id.rv_history at the
      // break, and the message would end with com.example.schedulink:id/rv_history.
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.scrollFilterChips;
      HorizontalScrollView scrollFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollFilterChips == null) {
        break missingId;
      }

      id = R.id.statApproved;
      LinearLayout statApproved = ViewBindings.findChildViewById(rootView, id);
      if (statApproved == null) {
        break missingId;
      }

      id = R.id.statCancelled;
      LinearLayout statCancelled = ViewBindings.findChildViewById(rootView, id);
      if (statCancelled == null) {
        break missingId;
      }

      id = R.id.statTotal;
      LinearLayout statTotal = ViewBindings.findChildViewById(rootView, id);
      if (statTotal == null) {
        break missingId;
      }

      id = R.id.tv_date_filter_label;
      TextView tvDateFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilterLabel == null) {
        break missingId;
      }

      id = R.id.tv_history_empty;
      TextView tvHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.tv_history_empty_title;
      TextView tvHistoryEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_history_loading;
      TextView tvHistoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLoading == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvStatApprovedCount;
      TextView tvStatApprovedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatApprovedCount == null) {
        break missingId;
      }

      id = R.id.tvStatCancelledCount;
      TextView tvStatCancelledCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCancelledCount == null) {
        break missingId;
      }

      id = R.id.tvStatTotalCount;
      TextView tvStatTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTotalCount == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as bookingHistoryRoot, matching the
      // constructor's first two parameters.
      return new ActivityBookingHistoryBinding((ConstraintLayout) rootView, bookingHistoryRoot,
          btnClearFilters, btnClearSearch, btnDateFilter, btnHistoryBack, chipFilterAll,
          chipFilterApproved, chipFilterCancelled, etHistorySearch, historyHero,
          layoutDateFilterRow, layoutFilterChips, layoutHistoryEmpty, layoutHistorySearch,
          layoutHistoryStats, progressHistoryLoading, rvHistory, scrollFilterChips,
          statApproved, statCancelled, statTotal, tvDateFilterLabel, tvHistoryEmpty,
          tvHistoryEmptyTitle, tvHistoryLoading, tvHistoryTitle, tvResultCount,
          tvStatApprovedCount, tvStatCancelledCount, tvStatTotalCount);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here although nothing was dereferenced; code that catches a
    // layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
