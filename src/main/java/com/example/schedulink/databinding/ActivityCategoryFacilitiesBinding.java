/*
 * Binds the activity_category_facilities layout, whose root is a CoordinatorLayout, to typed
 * public final fields. inflate builds the view tree and passes its root to bind; bind also accepts
 * a root that was inflated elsewhere. bind looks up each child by id in field order and throws a
 * NullPointerException naming the first id it cannot find. The fields use Material app bar,
 * collapsing toolbar and tab types, plus AndroidX Toolbar, SwipeRefreshLayout and ViewPager2. The
 * layout must therefore use those classes, or subclasses of them, at each id.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.schedulink.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCategoryFacilitiesBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout; this is the same object as categoryFacilitiesRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final CoordinatorLayout categoryFacilitiesRoot;

  @NonNull
  public final ConstraintLayout categoryHero;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llNoResults;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final RecyclerView rvBarangays;

  @NonNull
  public final RecyclerView rvFacilities;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tlIndicator;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar. A framework Toolbar at
   * this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 vpTopRated;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityCategoryFacilitiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull ImageView btnFilter,
      @NonNull CoordinatorLayout categoryFacilitiesRoot, @NonNull ConstraintLayout categoryHero,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EditText etSearch,
      @NonNull LinearLayout llNoResults, @NonNull LinearLayout llSearchBar,
      @NonNull RecyclerView rvBarangays, @NonNull RecyclerView rvFacilities,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tlIndicator,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 vpTopRated) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.categoryFacilitiesRoot = categoryFacilitiesRoot;
    this.categoryHero = categoryHero;
    this.collapsingToolbar = collapsingToolbar;
    this.etSearch = etSearch;
    this.llNoResults = llNoResults;
    this.llSearchBar = llSearchBar;
    this.rvBarangays = rvBarangays;
    this.rvFacilities = rvFacilities;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlIndicator = tlIndicator;
    this.toolbar = toolbar;
    this.vpTopRated = vpTopRated;
  }

  /**
   * Returns the CoordinatorLayout root, with getRoot's return type narrowed from View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it returns the layout root rather than the parent, and
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_category_facilities, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryFacilitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so at a break it names the missing view.
    missingId: {
      // Lookups follow field order, alphabetical by field name, so the root cast falls between
      // btn_filter and category_hero.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the three lookups above have succeeded.
      CoordinatorLayout categoryFacilitiesRoot = (CoordinatorLayout) rootView;

      id = R.id.category_hero;
      ConstraintLayout categoryHero = ViewBindings.findChildViewById(rootView, id);
      if (categoryHero == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      // Material types like this one are cast from the generic result at the assignment, so a
      // different class at this id throws ClassCastException rather than the missing-view error.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_no_results;
      LinearLayout llNoResults = ViewBindings.findChildViewById(rootView, id);
      if (llNoResults == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.rv_barangays;
      RecyclerView rvBarangays = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangays == null) {
        break missingId;
      }

      id = R.id.rv_facilities;
      RecyclerView rvFacilities = ViewBindings.findChildViewById(rootView, id);
      if (rvFacilities == null) {
        break missingId;
      }

      // This id is in camel case while its neighbours use underscores; the field name comes out in
      // camel case either way.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tl_indicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_top_rated;
      // Last lookup. If vp_top_rated is absent, the message reads Missing required view with ID:
      // com.example.schedulink:id/vp_top_rated.
      ViewPager2 vpTopRated = ViewBindings.findChildViewById(rootView, id);
      if (vpTopRated == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as categoryFacilitiesRoot.
      return new ActivityCategoryFacilitiesBinding((CoordinatorLayout) rootView, appBar, btnBack,
          btnFilter, categoryFacilitiesRoot, categoryHero, collapsingToolbar, etSearch,
          llNoResults, llSearchBar, rvBarangays, rvFacilities, swipeRefreshLayout, tlIndicator,
          toolbar, vpTopRated);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
