/*
 * Gives typed, final references to the widgets of the activity_main layout, so callers reach each
 * one as a field rather than through an id lookup every time. An instance comes from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or from calling bind
 * directly on a root that is already inflated. bind finds each required descendant by id in a
 * fixed order. Only when every lookup succeeds does it hand them, with the root, to the private
 * constructor; the first failed lookup ends the search with an exception naming that id. getRoot
 * then returns that root to whoever shows or attaches the layout.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.schedulink.MiniPieChartView;
import com.example.schedulink.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Implementing ViewBinding lets code that only knows the interface get the layout root through
 * getRoot, without knowing this class's field list.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and reached through getRoot. The public field
   * main holds the very same object, because bind casts rootView itself for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final LinearLayout bookingsContainer;

  @NonNull
  public final CardView bottomNavContainer;

  @NonNull
  public final ConstraintLayout bottomNavSection;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnBookNowCentral;

  @NonNull
  public final FrameLayout btnBookNowContainer;

  @NonNull
  public final LinearLayout btnBookingHistory;

  @NonNull
  public final LinearLayout btnChooseCategoryExplore;

  @NonNull
  public final LinearLayout btnChooseGuestsExplore;

  /**
   * Declared as TextView despite its name, so any TextView subclass with this id, Button included,
   * passes bind.
   */
  @NonNull
  public final TextView btnEditProfile;

  @NonNull
  public final ImageView btnExploreBack;

  @NonNull
  public final LinearLayout btnExploreFilterIconContainer;

  @NonNull
  public final AppCompatButton btnExploreSearchProfessional;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final FrameLayout btnMessagesFab;

  @NonNull
  public final FrameLayout btnNotificationGlobal;

  @NonNull
  public final LinearLayout btnRefundPolicy;

  @NonNull
  public final ConstraintLayout contentArea;

  @NonNull
  public final EditText etExploreSearch;

  @NonNull
  public final EditText etHomeSearch;

  @NonNull
  public final LinearLayout exploreContainer;

  @NonNull
  public final LinearLayout exploreContent;

  @NonNull
  public final LinearLayout homeContainer;

  @NonNull
  public final LinearLayout homeContent;

  @NonNull
  public final CardView infoCard;

  /**
   * A Material ShapeableImageView, like navProfileImage below, so its clipping shape comes from
   * its shape appearance settings rather than from the image it shows.
   */
  @NonNull
  public final ShapeableImageView ivProfileTabImage;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final LinearLayout llNoResultsExplore;

  @NonNull
  public final LinearLayout llNoResultsHome;

  /**
   * This is not a child found by id but the root itself: bind casts rootView to ConstraintLayout
   * for this field, so main and getRoot() always refer to one object in a bound instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView menuCard;

  @NonNull
  public final LinearLayout navBookings;

  @NonNull
  public final ImageView navBookingsIcon;

  @NonNull
  public final TextView navBookingsText;

  @NonNull
  public final LinearLayout navExplore;

  @NonNull
  public final ImageView navExploreIcon;

  @NonNull
  public final TextView navExploreText;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final ImageView navHomeIcon;

  @NonNull
  public final TextView navHomeText;

  @NonNull
  public final LinearLayout navProfile;

  @NonNull
  public final ImageView navProfileIcon;

  @NonNull
  public final ShapeableImageView navProfileImage;

  @NonNull
  public final TextView navProfileText;

  /**
   * Typed as the app's own MiniPieChartView, so bind succeeds for this id only if the layout
   * places that class or a subclass there; any other class fails the implicit cast in bind.
   */
  @NonNull
  public final MiniPieChartView profileBookingPieChart;

  @NonNull
  public final LinearLayout profileCompletionBlock;

  @NonNull
  public final CircularProgressIndicator profileCompletionRing;

  /**
   * NestedScrollView accepts only one direct child, so whatever it scrolls has to stay wrapped in
   * a single container inside the layout.
   */
  @NonNull
  public final NestedScrollView profileContainer;

  @NonNull
  public final ConstraintLayout profileContent;

  /**
   * Declared as plain View, so any view class carrying this id satisfies bind, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View profileHero;

  @NonNull
  public final LinearLayout profileNameBlock;

  /**
   * Like the other RecyclerView fields below it, this lays out no items until a caller sets a
   * layout manager and an adapter; bind supplies neither.
   */
  @NonNull
  public final RecyclerView rvBookings;

  @NonNull
  public final RecyclerView rvExploreFacilities;

  @NonNull
  public final RecyclerView rvFacilities;

  @NonNull
  public final RecyclerView rvRecommended;

  /**
   * A refresh spinner started by a pull stays visible until code calls setRefreshing(false), so
   * whoever handles the refresh must clear it on both success and failure.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvMessagesFabBadge;

  @NonNull
  public final TextView tvNoBookings;

  @NonNull
  public final TextView tvNoExplore;

  @NonNull
  public final TextView tvNoNearby;

  @NonNull
  public final TextView tvNoRecommended;

  @NonNull
  public final TextView tvNotifBadge;

  @NonNull
  public final TextView tvProfileCompletionLabel;

  @NonNull
  public final TextView tvProfileCompletionPct;

  @NonNull
  public final TextView tvResultsCount;

  @NonNull
  public final TextView tvSeeAllNearby;

  @NonNull
  public final TextView tvSeeAllRecommended;

  @NonNull
  public final TextView tvSelectedCategoryExplore;

  @NonNull
  public final TextView tvSelectedGuestsExplore;

  @NonNull
  public final TextView tvStatActiveCount;

  @NonNull
  public final TextView tvStatClosedCount;

  @NonNull
  public final TextView tvStatPendingCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserHandle;

  @NonNull
  public final TextView tvUserName;

  /**
   * ViewPager2 shows pages only after an adapter is set; like the RecyclerView fields, bind leaves
   * it without one.
   */
  @NonNull
  public final ViewPager2 vpFeatured;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor stores the references without checking them again, so any new caller
   * would have to keep that guarantee itself.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull LinearLayout bookingsContainer,
      @NonNull CardView bottomNavContainer, @NonNull ConstraintLayout bottomNavSection,
      @NonNull ImageView btnBack, @NonNull CardView btnBookNowCentral,
      @NonNull FrameLayout btnBookNowContainer, @NonNull LinearLayout btnBookingHistory,
      @NonNull LinearLayout btnChooseCategoryExplore,
      @NonNull LinearLayout btnChooseGuestsExplore, @NonNull TextView btnEditProfile,
      @NonNull ImageView btnExploreBack, @NonNull LinearLayout btnExploreFilterIconContainer,
      @NonNull AppCompatButton btnExploreSearchProfessional, @NonNull AppCompatButton btnLogout,
      @NonNull FrameLayout btnMessagesFab, @NonNull FrameLayout btnNotificationGlobal,
      @NonNull LinearLayout btnRefundPolicy, @NonNull ConstraintLayout contentArea,
      @NonNull EditText etExploreSearch, @NonNull EditText etHomeSearch,
      @NonNull LinearLayout exploreContainer, @NonNull LinearLayout exploreContent,
      @NonNull LinearLayout homeContainer, @NonNull LinearLayout homeContent,
      @NonNull CardView infoCard, @NonNull ShapeableImageView ivProfileTabImage,
      @NonNull LinearLayout llCategories, @NonNull LinearLayout llNoResultsExplore,
      @NonNull LinearLayout llNoResultsHome, @NonNull ConstraintLayout main,
      @NonNull CardView menuCard, @NonNull LinearLayout navBookings,
      @NonNull ImageView navBookingsIcon, @NonNull TextView navBookingsText,
      @NonNull LinearLayout navExplore, @NonNull ImageView navExploreIcon,
      @NonNull TextView navExploreText, @NonNull LinearLayout navHome,
      @NonNull ImageView navHomeIcon, @NonNull TextView navHomeText,
      @NonNull LinearLayout navProfile, @NonNull ImageView navProfileIcon,
      @NonNull ShapeableImageView navProfileImage, @NonNull TextView navProfileText,
      @NonNull MiniPieChartView profileBookingPieChart,
      @NonNull LinearLayout profileCompletionBlock,
      @NonNull CircularProgressIndicator profileCompletionRing,
      @NonNull NestedScrollView profileContainer, @NonNull ConstraintLayout profileContent,
      @NonNull View profileHero, @NonNull LinearLayout profileNameBlock,
      @NonNull RecyclerView rvBookings, @NonNull RecyclerView rvExploreFacilities,
      @NonNull RecyclerView rvFacilities, @NonNull RecyclerView rvRecommended,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout topBar,
      @NonNull TextView tvMessagesFabBadge, @NonNull TextView tvNoBookings,
      @NonNull TextView tvNoExplore, @NonNull TextView tvNoNearby,
      @NonNull TextView tvNoRecommended, @NonNull TextView tvNotifBadge,
      @NonNull TextView tvProfileCompletionLabel, @NonNull TextView tvProfileCompletionPct,
      @NonNull TextView tvResultsCount, @NonNull TextView tvSeeAllNearby,
      @NonNull TextView tvSeeAllRecommended, @NonNull TextView tvSelectedCategoryExplore,
      @NonNull TextView tvSelectedGuestsExplore, @NonNull TextView tvStatActiveCount,
      @NonNull TextView tvStatClosedCount, @NonNull TextView tvStatPendingCount,
      @NonNull TextView tvTitle, @NonNull TextView tvUserHandle, @NonNull TextView tvUserName,
      @NonNull ViewPager2 vpFeatured) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.bookingsContainer = bookingsContainer;
    this.bottomNavContainer = bottomNavContainer;
    this.bottomNavSection = bottomNavSection;
    this.btnBack = btnBack;
    this.btnBookNowCentral = btnBookNowCentral;
    this.btnBookNowContainer = btnBookNowContainer;
    this.btnBookingHistory = btnBookingHistory;
    this.btnChooseCategoryExplore = btnChooseCategoryExplore;
    this.btnChooseGuestsExplore = btnChooseGuestsExplore;
    this.btnEditProfile = btnEditProfile;
    this.btnExploreBack = btnExploreBack;
    this.btnExploreFilterIconContainer = btnExploreFilterIconContainer;
    this.btnExploreSearchProfessional = btnExploreSearchProfessional;
    this.btnLogout = btnLogout;
    this.btnMessagesFab = btnMessagesFab;
    this.btnNotificationGlobal = btnNotificationGlobal;
    this.btnRefundPolicy = btnRefundPolicy;
    this.contentArea = contentArea;
    this.etExploreSearch = etExploreSearch;
    this.etHomeSearch = etHomeSearch;
    this.exploreContainer = exploreContainer;
    this.exploreContent = exploreContent;
    this.homeContainer = homeContainer;
    this.homeContent = homeContent;
    this.infoCard = infoCard;
    this.ivProfileTabImage = ivProfileTabImage;
    this.llCategories = llCategories;
    this.llNoResultsExplore = llNoResultsExplore;
    this.llNoResultsHome = llNoResultsHome;
    // Receives the same root object that rootView received, so a change made through one field,
    // such as new padding, is seen through the other.
    this.main = main;
    this.menuCard = menuCard;
    this.navBookings = navBookings;
    this.navBookingsIcon = navBookingsIcon;
    this.navBookingsText = navBookingsText;
    this.navExplore = navExplore;
    this.navExploreIcon = navExploreIcon;
    this.navExploreText = navExploreText;
    this.navHome = navHome;
    this.navHomeIcon = navHomeIcon;
    this.navHomeText = navHomeText;
    this.navProfile = navProfile;
    this.navProfileIcon = navProfileIcon;
    this.navProfileImage = navProfileImage;
    this.navProfileText = navProfileText;
    this.profileBookingPieChart = profileBookingPieChart;
    this.profileCompletionBlock = profileCompletionBlock;
    this.profileCompletionRing = profileCompletionRing;
    this.profileContainer = profileContainer;
    this.profileContent = profileContent;
    this.profileHero = profileHero;
    this.profileNameBlock = profileNameBlock;
    this.rvBookings = rvBookings;
    this.rvExploreFacilities = rvExploreFacilities;
    this.rvFacilities = rvFacilities;
    this.rvRecommended = rvRecommended;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.tvMessagesFabBadge = tvMessagesFabBadge;
    this.tvNoBookings = tvNoBookings;
    this.tvNoExplore = tvNoExplore;
    this.tvNoNearby = tvNoNearby;
    this.tvNoRecommended = tvNoRecommended;
    this.tvNotifBadge = tvNotifBadge;
    this.tvProfileCompletionLabel = tvProfileCompletionLabel;
    this.tvProfileCompletionPct = tvProfileCompletionPct;
    this.tvResultsCount = tvResultsCount;
    this.tvSeeAllNearby = tvSeeAllNearby;
    this.tvSeeAllRecommended = tvSeeAllRecommended;
    this.tvSelectedCategoryExplore = tvSelectedCategoryExplore;
    this.tvSelectedGuestsExplore = tvSelectedGuestsExplore;
    this.tvStatActiveCount = tvStatActiveCount;
    this.tvStatClosedCount = tvStatClosedCount;
    this.tvStatPendingCount = tvStatPendingCount;
    this.tvTitle = tvTitle;
    this.tvUserHandle = tvUserHandle;
    this.tvUserName = tvUserName;
    // After this line every field has been set exactly once, and being final it can never point at
    // another view; the views themselves stay mutable.
    this.vpFeatured = vpFeatured;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with no lookup, so repeated calls are cheap and always yield the
    // ConstraintLayout that was bound; this is the view an activity would pass to setContentView.
    return rootView;
  }

  /**
   * Overload for a caller with no parent container, such as an activity; it delegates with a null
   * parent and attachment turned off.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the layout's root element have no effect until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, while parent, when given, still supplies layout params for that root. If the
    // inflater attached the view itself, it would return the container instead, and the
    // ConstraintLayout cast in bind would then depend on the parent's class.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching by hand after inflation keeps root as the value that reaches bind, whichever way
    // the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the view is added to the parent is harmless: bind searches only below root, so
    // the parent's other children are never matched.
    return bind(root);
  }

  /**
   * Turns an inflated activity_main root into a binding. ViewBindings.findChildViewById searches
   * only the descendants of rootView, never rootView itself, which is why the root is obtained by
   * a cast instead of a lookup. Each result is assigned to a local of the field's type, so a view
   * of the wrong class under an expected id raises ClassCastException at that assignment, not the
   * missing-view exception below.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error below.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the return at the
    // end of the block and lands on the error code after it, so that code runs only when some view
    // was not found.
    missingId: {
      // Lookups run in sorted order of the field names, not in layout order, and stop at the first
      // miss. For example, if both nav_home and tvTitle were absent, navHome is checked first, the
      // break fires there, and the exception names nav_home alone; tvTitle is never tried.
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.bookings_container;
      LinearLayout bookingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_container;
      CardView bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_section;
      ConstraintLayout bottomNavSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavSection == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_book_now_central;
      CardView btnBookNowCentral = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNowCentral == null) {
        break missingId;
      }

      id = R.id.btn_book_now_container;
      FrameLayout btnBookNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNowContainer == null) {
        break missingId;
      }

      id = R.id.btnBookingHistory;
      LinearLayout btnBookingHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingHistory == null) {
        break missingId;
      }

      id = R.id.btn_choose_category_explore;
      LinearLayout btnChooseCategoryExplore = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCategoryExplore == null) {
        break missingId;
      }

      id = R.id.btn_choose_guests_explore;
      LinearLayout btnChooseGuestsExplore = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseGuestsExplore == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_explore_back;
      ImageView btnExploreBack = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreBack == null) {
        break missingId;
      }

      id = R.id.btn_explore_filter_icon_container;
      LinearLayout btnExploreFilterIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreFilterIconContainer == null) {
        break missingId;
      }

      id = R.id.btn_explore_search_professional;
      AppCompatButton btnExploreSearchProfessional = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreSearchProfessional == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_messages_fab;
      FrameLayout btnMessagesFab = ViewBindings.findChildViewById(rootView, id);
      if (btnMessagesFab == null) {
        break missingId;
      }

      id = R.id.btnNotificationGlobal;
      FrameLayout btnNotificationGlobal = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationGlobal == null) {
        break missingId;
      }

      id = R.id.btnRefundPolicy;
      LinearLayout btnRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundPolicy == null) {
        break missingId;
      }

      id = R.id.content_area;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.et_explore_search;
      EditText etExploreSearch = ViewBindings.findChildViewById(rootView, id);
      if (etExploreSearch == null) {
        break missingId;
      }

      id = R.id.et_home_search;
      EditText etHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (etHomeSearch == null) {
        break missingId;
      }

      id = R.id.explore_container;
      LinearLayout exploreContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreContainer == null) {
        break missingId;
      }

      id = R.id.explore_content;
      LinearLayout exploreContent = ViewBindings.findChildViewById(rootView, id);
      if (exploreContent == null) {
        break missingId;
      }

      id = R.id.home_container;
      LinearLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.home_content;
      LinearLayout homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.infoCard;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.iv_profile_tab_image;
      ShapeableImageView ivProfileTabImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileTabImage == null) {
        break missingId;
      }

      id = R.id.ll_categories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.ll_no_results_explore;
      LinearLayout llNoResultsExplore = ViewBindings.findChildViewById(rootView, id);
      if (llNoResultsExplore == null) {
        break missingId;
      }

      id = R.id.ll_no_results_home;
      LinearLayout llNoResultsHome = ViewBindings.findChildViewById(rootView, id);
      if (llNoResultsHome == null) {
        break missingId;
      }

      // Taken from rootView by a cast, since findChildViewById never returns the root itself. id
      // is not updated here, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.menuCard;
      CardView menuCard = ViewBindings.findChildViewById(rootView, id);
      if (menuCard == null) {
        break missingId;
      }

      id = R.id.nav_bookings;
      LinearLayout navBookings = ViewBindings.findChildViewById(rootView, id);
      if (navBookings == null) {
        break missingId;
      }

      id = R.id.nav_bookings_icon;
      ImageView navBookingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (navBookingsIcon == null) {
        break missingId;
      }

      id = R.id.nav_bookings_text;
      TextView navBookingsText = ViewBindings.findChildViewById(rootView, id);
      if (navBookingsText == null) {
        break missingId;
      }

      id = R.id.nav_explore;
      LinearLayout navExplore = ViewBindings.findChildViewById(rootView, id);
      if (navExplore == null) {
        break missingId;
      }

      id = R.id.nav_explore_icon;
      ImageView navExploreIcon = ViewBindings.findChildViewById(rootView, id);
      if (navExploreIcon == null) {
        break missingId;
      }

      id = R.id.nav_explore_text;
      TextView navExploreText = ViewBindings.findChildViewById(rootView, id);
      if (navExploreText == null) {
        break missingId;
      }

      id = R.id.nav_home;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_home_icon;
      ImageView navHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (navHomeIcon == null) {
        break missingId;
      }

      id = R.id.nav_home_text;
      TextView navHomeText = ViewBindings.findChildViewById(rootView, id);
      if (navHomeText == null) {
        break missingId;
      }

      id = R.id.nav_profile;
      LinearLayout navProfile = ViewBindings.findChildViewById(rootView, id);
      if (navProfile == null) {
        break missingId;
      }

      id = R.id.nav_profile_icon;
      ImageView navProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (navProfileIcon == null) {
        break missingId;
      }

      id = R.id.nav_profile_image;
      ShapeableImageView navProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (navProfileImage == null) {
        break missingId;
      }

      id = R.id.nav_profile_text;
      TextView navProfileText = ViewBindings.findChildViewById(rootView, id);
      if (navProfileText == null) {
        break missingId;
      }

      // Uses the app's own view class: this lookup succeeds only if the layout puts a
      // MiniPieChartView or a subclass under this id.
      id = R.id.profileBookingPieChart;
      MiniPieChartView profileBookingPieChart = ViewBindings.findChildViewById(rootView, id);
      if (profileBookingPieChart == null) {
        break missingId;
      }

      id = R.id.profileCompletionBlock;
      LinearLayout profileCompletionBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionBlock == null) {
        break missingId;
      }

      id = R.id.profileCompletionRing;
      CircularProgressIndicator profileCompletionRing = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionRing == null) {
        break missingId;
      }

      id = R.id.profile_container;
      NestedScrollView profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_content;
      ConstraintLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      // Any View satisfies this lookup, so for this id only a missing view, never a view of the
      // wrong class, can stop bind.
      id = R.id.profileHero;
      View profileHero = ViewBindings.findChildViewById(rootView, id);
      if (profileHero == null) {
        break missingId;
      }

      id = R.id.profileNameBlock;
      LinearLayout profileNameBlock = ViewBindings.findChildViewById(rootView, id);
      if (profileNameBlock == null) {
        break missingId;
      }

      id = R.id.rv_bookings;
      RecyclerView rvBookings = ViewBindings.findChildViewById(rootView, id);
      if (rvBookings == null) {
        break missingId;
      }

      id = R.id.rv_explore_facilities;
      RecyclerView rvExploreFacilities = ViewBindings.findChildViewById(rootView, id);
      if (rvExploreFacilities == null) {
        break missingId;
      }

      id = R.id.rv_facilities;
      RecyclerView rvFacilities = ViewBindings.findChildViewById(rootView, id);
      if (rvFacilities == null) {
        break missingId;
      }

      id = R.id.rv_recommended;
      RecyclerView rvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommended == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvMessagesFabBadge;
      TextView tvMessagesFabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesFabBadge == null) {
        break missingId;
      }

      id = R.id.tv_no_bookings;
      TextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      id = R.id.tv_no_explore;
      TextView tvNoExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExplore == null) {
        break missingId;
      }

      id = R.id.tv_no_nearby;
      TextView tvNoNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNearby == null) {
        break missingId;
      }

      id = R.id.tv_no_recommended;
      TextView tvNoRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecommended == null) {
        break missingId;
      }

      id = R.id.tvNotifBadge;
      TextView tvNotifBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifBadge == null) {
        break missingId;
      }

      id = R.id.tvProfileCompletionLabel;
      TextView tvProfileCompletionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCompletionLabel == null) {
        break missingId;
      }

      id = R.id.tvProfileCompletionPct;
      TextView tvProfileCompletionPct = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCompletionPct == null) {
        break missingId;
      }

      id = R.id.tv_results_count;
      TextView tvResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsCount == null) {
        break missingId;
      }

      id = R.id.tv_see_all_nearby;
      TextView tvSeeAllNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllNearby == null) {
        break missingId;
      }

      id = R.id.tv_see_all_recommended;
      TextView tvSeeAllRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllRecommended == null) {
        break missingId;
      }

      id = R.id.tv_selected_category_explore;
      TextView tvSelectedCategoryExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCategoryExplore == null) {
        break missingId;
      }

      id = R.id.tv_selected_guests_explore;
      TextView tvSelectedGuestsExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedGuestsExplore == null) {
        break missingId;
      }

      id = R.id.tvStatActiveCount;
      TextView tvStatActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatActiveCount == null) {
        break missingId;
      }

      id = R.id.tvStatClosedCount;
      TextView tvStatClosedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatClosedCount == null) {
        break missingId;
      }

      id = R.id.tvStatPendingCount;
      TextView tvStatPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatPendingCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserHandle;
      TextView tvUserHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHandle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required id was found.
      id = R.id.vp_featured;
      ViewPager2 vpFeatured = ViewBindings.findChildViewById(rootView, id);
      if (vpFeatured == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and also passed as main, so both fields
      // get the same object. No check happens here, because every lookup above has already
      // succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, avatarContainer, bookingsContainer,
          bottomNavContainer, bottomNavSection, btnBack, btnBookNowCentral, btnBookNowContainer,
          btnBookingHistory, btnChooseCategoryExplore, btnChooseGuestsExplore, btnEditProfile,
          btnExploreBack, btnExploreFilterIconContainer, btnExploreSearchProfessional, btnLogout,
          btnMessagesFab, btnNotificationGlobal, btnRefundPolicy, contentArea, etExploreSearch,
          etHomeSearch, exploreContainer, exploreContent, homeContainer, homeContent, infoCard,
          ivProfileTabImage, llCategories, llNoResultsExplore, llNoResultsHome, main, menuCard,
          navBookings, navBookingsIcon, navBookingsText, navExplore, navExploreIcon,
          navExploreText, navHome, navHomeIcon, navHomeText, navProfile, navProfileIcon,
          navProfileImage, navProfileText, profileBookingPieChart, profileCompletionBlock,
          profileCompletionRing, profileContainer, profileContent, profileHero, profileNameBlock,
          rvBookings, rvExploreFacilities, rvFacilities, rvRecommended, swipeRefreshLayout, topBar,
          tvMessagesFabBadge, tvNoBookings, tvNoExplore, tvNoNearby, tvNoRecommended, tvNotifBadge,
          tvProfileCompletionLabel, tvProfileCompletionPct, tvResultsCount, tvSeeAllNearby,
          tvSeeAllRecommended, tvSelectedCategoryExplore, tvSelectedGuestsExplore,
          tvStatActiveCount, tvStatClosedCount, tvStatPendingCount, tvTitle, tvUserHandle,
          tvUserName, vpFeatured);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName expands it to the full package:type/entry name, so a missing vp_featured
    // gives a message ending in id/vp_featured.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so a caller that wants to
    // handle an incomplete layout must catch that type; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
