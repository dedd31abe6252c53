/*
 * Holds typed references to the views of the activity_facility_detail layout, so callers can reach
 * them without repeated findViewById calls. A caller gets an instance by inflating the layout with
 * either inflate method or by handing an already inflated root to bind, and both inflate methods
 * pass through bind. bind looks up each required id below the root. Only when every lookup
 * succeeds does it pass all the views to the private constructor, which stores them in final
 * fields. If any id is absent, no instance is made and a NullPointerException names the first
 * missing id.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Every public field is final and set once by the constructor, so its reference stays fixed for
 * the life of the instance; if a view is later detached or replaced in the hierarchy, the field
 * still points at the old object.
 */
public final class ActivityFacilityDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * CoordinatorLayout type instead of plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field is non-null only because bind refuses to construct an instance when a lookup fails;
   * the annotation itself enforces nothing at run time.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The five bar fields are held as plain View, so only the View API is available on them without
   * a cast, and their lookups in bind check nothing more specific than View.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  @NonNull
  public final View bar4;

  @NonNull
  public final View bar5;

  @NonNull
  public final CardView bottomBookCard;

  @NonNull
  public final LinearLayout bottomBookContent;

  /**
   * Held as TextView, so code that needs a more specific type must cast; bind fails with
   * ClassCastException if the view under this id is not a TextView.
   */
  @NonNull
  public final TextView btnAmenitiesViewMore;

  @NonNull
  public final AppCompatButton btnBookNow;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final FloatingActionButton btnFavoriteDetail;

  @NonNull
  public final LinearLayout cardReservations;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout detailContent;

  @NonNull
  public final FloatingActionButton fabDirections;

  @NonNull
  public final ShapeableImageView ivContactAvatar;

  @NonNull
  public final ImageView ivFacilityDetail;

  @NonNull
  public final LinearLayout llAmenitiesList;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llOperatingHours;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llReviewStars;

  @NonNull
  public final LinearLayout llReviewsList;

  @NonNull
  public final LinearLayout llTodayReservations;

  @NonNull
  public final LinearLayout llUpcomingReservations;

  @NonNull
  public final LinearLayout panelAbout;

  @NonNull
  public final LinearLayout panelGallery;

  @NonNull
  public final LinearLayout panelReview;

  /**
   * Only the RecyclerView reference is stored; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so a layout that uses the
   * platform class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmenitiesEmpty;

  @NonNull
  public final TextView tvAmenitiesLoading;

  @NonNull
  public final TextView tvAmenitiesSummary;

  /**
   * tvBar1 to tvBar5 use ids distinct from bar1 to bar5, and bind requires both sets, so removing
   * either set from the layout breaks binding.
   */
  @NonNull
  public final TextView tvBar1;

  @NonNull
  public final TextView tvBar2;

  @NonNull
  public final TextView tvBar3;

  @NonNull
  public final TextView tvBar4;

  @NonNull
  public final TextView tvBar5;

  @NonNull
  public final TextView tvDetailBadge;

  @NonNull
  public final TextView tvDetailContactEmail;

  @NonNull
  public final TextView tvDetailContactNumberSub;

  @NonNull
  public final TextView tvDetailContactPerson;

  @NonNull
  public final TextView tvDetailDescription;

  @NonNull
  public final TextView tvDetailLocation;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailPrice;

  @NonNull
  public final TextView tvDetailRating;

  @NonNull
  public final TextView tvDetailReservationFee;

  @NonNull
  public final TextView tvDetailReviewCount;

  @NonNull
  public final TextView tvFeatureCapacity;

  @NonNull
  public final TextView tvFeatureHours;

  @NonNull
  public final TextView tvGalleryEmpty;

  @NonNull
  public final TextView tvHoursLoading;

  @NonNull
  public final TextView tvHoursSummary;

  @NonNull
  public final TextView tvReservationsLoading;

  @NonNull
  public final TextView tvReviewAvg;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvReviewsEmpty;

  @NonNull
  public final TextView tvReviewsLoading;

  @NonNull
  public final TextView tvTodayReservationCount;

  @NonNull
  public final TextView tvTodayReservationsEmpty;

  @NonNull
  public final TextView tvUpcomingReservationCount;

  @NonNull
  public final TextView tvUpcomingReservationsEmpty;

  /**
   * Private, so instances come only from bind, which guarantees that each argument is a found,
   * non-null view. Many parameters share the TextView or LinearLayout type, so their positions
   * must match the call in bind exactly. Swapping two same-typed arguments still compiles but
   * wires a field to the wrong view.
   */
  private ActivityFacilityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View bar1, @NonNull View bar2, @NonNull View bar3,
      @NonNull View bar4, @NonNull View bar5, @NonNull CardView bottomBookCard,
      @NonNull LinearLayout bottomBookContent, @NonNull TextView btnAmenitiesViewMore,
      @NonNull AppCompatButton btnBookNow, @NonNull ImageButton btnCall,
      @NonNull ImageButton btnChat, @NonNull FloatingActionButton btnFavoriteDetail,
      @NonNull LinearLayout cardReservations, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout detailContent, @NonNull FloatingActionButton fabDirections,
      @NonNull ShapeableImageView ivContactAvatar, @NonNull ImageView ivFacilityDetail,
      @NonNull LinearLayout llAmenitiesList, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llOperatingHours, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llReviewStars, @NonNull LinearLayout llReviewsList,
      @NonNull LinearLayout llTodayReservations, @NonNull LinearLayout llUpcomingReservations,
      @NonNull LinearLayout panelAbout, @NonNull LinearLayout panelGallery,
      @NonNull LinearLayout panelReview, @NonNull RecyclerView rvGallery,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvAmenitiesEmpty,
      @NonNull TextView tvAmenitiesLoading, @NonNull TextView tvAmenitiesSummary,
      @NonNull TextView tvBar1, @NonNull TextView tvBar2, @NonNull TextView tvBar3,
      @NonNull TextView tvBar4, @NonNull TextView tvBar5, @NonNull TextView tvDetailBadge,
      @NonNull TextView tvDetailContactEmail, @NonNull TextView tvDetailContactNumberSub,
      @NonNull TextView tvDetailContactPerson, @NonNull TextView tvDetailDescription,
      @NonNull TextView tvDetailLocation, @NonNull TextView tvDetailName,
      @NonNull TextView tvDetailPrice, @NonNull TextView tvDetailRating,
      @NonNull TextView tvDetailReservationFee, @NonNull TextView tvDetailReviewCount,
      @NonNull TextView tvFeatureCapacity, @NonNull TextView tvFeatureHours,
      @NonNull TextView tvGalleryEmpty, @NonNull TextView tvHoursLoading,
      @NonNull TextView tvHoursSummary, @NonNull TextView tvReservationsLoading,
      @NonNull TextView tvReviewAvg, @NonNull TextView tvReviewCount,
      @NonNull TextView tvReviewsEmpty, @NonNull TextView tvReviewsLoading,
      @NonNull TextView tvTodayReservationCount, @NonNull TextView tvTodayReservationsEmpty,
      @NonNull TextView tvUpcomingReservationCount, @NonNull TextView tvUpcomingReservationsEmpty) {
    // Plain stores with no checks or side effects; their order does not matter, but each parameter
    // must land in the field of the same name.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.bottomBookCard = bottomBookCard;
    this.bottomBookContent = bottomBookContent;
    this.btnAmenitiesViewMore = btnAmenitiesViewMore;
    this.btnBookNow = btnBookNow;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnFavoriteDetail = btnFavoriteDetail;
    this.cardReservations = cardReservations;
    this.collapsingToolbar = collapsingToolbar;
    this.detailContent = detailContent;
    this.fabDirections = fabDirections;
    this.ivContactAvatar = ivContactAvatar;
    this.ivFacilityDetail = ivFacilityDetail;
    this.llAmenitiesList = llAmenitiesList;
    this.llLocation = llLocation;
    this.llOperatingHours = llOperatingHours;
    this.llRating = llRating;
    this.llReviewStars = llReviewStars;
    this.llReviewsList = llReviewsList;
    this.llTodayReservations = llTodayReservations;
    this.llUpcomingReservations = llUpcomingReservations;
    this.panelAbout = panelAbout;
    this.panelGallery = panelGallery;
    this.panelReview = panelReview;
    this.rvGallery = rvGallery;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAmenitiesEmpty = tvAmenitiesEmpty;
    this.tvAmenitiesLoading = tvAmenitiesLoading;
    this.tvAmenitiesSummary = tvAmenitiesSummary;
    this.tvBar1 = tvBar1;
    this.tvBar2 = tvBar2;
    this.tvBar3 = tvBar3;
    this.tvBar4 = tvBar4;
    this.tvBar5 = tvBar5;
    this.tvDetailBadge = tvDetailBadge;
    this.tvDetailContactEmail = tvDetailContactEmail;
    this.tvDetailContactNumberSub = tvDetailContactNumberSub;
    this.tvDetailContactPerson = tvDetailContactPerson;
    this.tvDetailDescription = tvDetailDescription;
    this.tvDetailLocation = tvDetailLocation;
    this.tvDetailName = tvDetailName;
    this.tvDetailPrice = tvDetailPrice;
    this.tvDetailRating = tvDetailRating;
    this.tvDetailReservationFee = tvDetailReservationFee;
    this.tvDetailReviewCount = tvDetailReviewCount;
    this.tvFeatureCapacity = tvFeatureCapacity;
    this.tvFeatureHours = tvFeatureHours;
    this.tvGalleryEmpty = tvGalleryEmpty;
    this.tvHoursLoading = tvHoursLoading;
    this.tvHoursSummary = tvHoursSummary;
    this.tvReservationsLoading = tvReservationsLoading;
    this.tvReviewAvg = tvReviewAvg;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewsEmpty = tvReviewsEmpty;
    this.tvReviewsLoading = tvReviewsLoading;
    this.tvTodayReservationCount = tvTodayReservationCount;
    this.tvTodayReservationsEmpty = tvTodayReservationsEmpty;
    this.tvUpcomingReservationCount = tvUpcomingReservationCount;
    this.tvUpcomingReservationsEmpty = tvUpcomingReservationsEmpty;
  }

  /**
   * Satisfies ViewBinding; Java allows an overriding method to narrow the return type from View to
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent. The root is inflated detached, and its layout_ attributes
   * are not turned into LayoutParams because LayoutInflater has no parent to build them from.
   */
  @NonNull
  public static ActivityFacilityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent must be false here; with true, the three-argument form would call addView on
    // the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. attachToParent may be true only when parent is
   * non-null; a null parent with true reaches parent.addView and throws NullPointerException.
   */
  @NonNull
  public static ActivityFacilityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachToRoot set to true, LayoutInflater would return the parent instead of the inflated
    // root, and bind needs the root. A non-null parent is still passed so the root gets
    // LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.activity_facility_detail, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same hierarchy as attachToRoot true
      // while keeping root in hand; addView with one argument places it after the parent's
      // existing children.
      parent.addView(root);
    }
    // A missing id makes bind throw here. When attachToParent is true, the view has already been
    // added to parent before that exception propagates.
    return bind(root);
  }

  /**
   * Accepts a root inflated by other code, as long as it comes from a layout with the same ids.
   * The root must be a CoordinatorLayout, or the cast in the constructor call fails with
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityFacilityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with a single break, so later lookups need no nesting inside earlier checks.
    missingId: {
      // id is assigned before each lookup and left unchanged on a miss, so after a break it still
      // holds the id that failed; the error path reads it to build the message.
      id = R.id.app_bar;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Because its return type is generic, a view of the wrong class fails with
      // ClassCastException at this assignment rather than reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // The lookups run in alphabetical order of their id names and stop at the first miss, so
      // when several views are absent only the alphabetically first is reported. For example, with
      // bar2 and bar4 both gone, appBar and bar1 succeed, bar2 fails, and bar4 is never looked up.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bar1;
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      View bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar5;
      View bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      // This uses the androidx CardView, so the view under this id must be that class or a
      // subclass for the assignment to succeed.
      id = R.id.bottom_book_card;
      CardView bottomBookCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomBookCard == null) {
        break missingId;
      }

      id = R.id.bottom_book_content;
      LinearLayout bottomBookContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomBookContent == null) {
        break missingId;
      }

      id = R.id.btn_amenities_view_more;
      TextView btnAmenitiesViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAmenitiesViewMore == null) {
        break missingId;
      }

      // Held as AppCompatButton, so a view under this id that is only a plain Button fails the
      // assignment with ClassCastException.
      id = R.id.btn_book_now;
      AppCompatButton btnBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      ImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_favorite_detail;
      FloatingActionButton btnFavoriteDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteDetail == null) {
        break missingId;
      }

      id = R.id.card_reservations;
      LinearLayout cardReservations = ViewBindings.findChildViewById(rootView, id);
      if (cardReservations == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detail_content;
      LinearLayout detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.fab_directions;
      FloatingActionButton fabDirections = ViewBindings.findChildViewById(rootView, id);
      if (fabDirections == null) {
        break missingId;
      }

      id = R.id.iv_contact_avatar;
      ShapeableImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.iv_facility_detail;
      ImageView ivFacilityDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivFacilityDetail == null) {
        break missingId;
      }

      id = R.id.ll_amenities_list;
      LinearLayout llAmenitiesList = ViewBindings.findChildViewById(rootView, id);
      if (llAmenitiesList == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_operating_hours;
      LinearLayout llOperatingHours = ViewBindings.findChildViewById(rootView, id);
      if (llOperatingHours == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_review_stars;
      LinearLayout llReviewStars = ViewBindings.findChildViewById(rootView, id);
      if (llReviewStars == null) {
        break missingId;
      }

      id = R.id.ll_reviews_list;
      LinearLayout llReviewsList = ViewBindings.findChildViewById(rootView, id);
      if (llReviewsList == null) {
        break missingId;
      }

      id = R.id.ll_today_reservations;
      LinearLayout llTodayReservations = ViewBindings.findChildViewById(rootView, id);
      if (llTodayReservations == null) {
        break missingId;
      }

      id = R.id.ll_upcoming_reservations;
      LinearLayout llUpcomingReservations = ViewBindings.findChildViewById(rootView, id);
      if (llUpcomingReservations == null) {
        break missingId;
      }

      id = R.id.panel_about;
      LinearLayout panelAbout = ViewBindings.findChildViewById(rootView, id);
      if (panelAbout == null) {
        break missingId;
      }

      id = R.id.panel_gallery;
      LinearLayout panelGallery = ViewBindings.findChildViewById(rootView, id);
      if (panelGallery == null) {
        break missingId;
      }

      id = R.id.panel_review;
      LinearLayout panelReview = ViewBindings.findChildViewById(rootView, id);
      if (panelReview == null) {
        break missingId;
      }

      // Only presence and class are checked here, so the lookup succeeds whether or not the
      // RecyclerView has any adapter or items yet.
      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amenities_empty;
      TextView tvAmenitiesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenitiesEmpty == null) {
        break missingId;
      }

      id = R.id.tv_amenities_loading;
      TextView tvAmenitiesLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenitiesLoading == null) {
        break missingId;
      }

      id = R.id.tv_amenities_summary;
      TextView tvAmenitiesSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenitiesSummary == null) {
        break missingId;
      }

      // These lookups are independent of the earlier bar1 to bar5 lookups, and a miss here is
      // reported under its own tv_bar id.
      id = R.id.tv_bar1;
      TextView tvBar1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBar1 == null) {
        break missingId;
      }

      id = R.id.tv_bar2;
      TextView tvBar2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBar2 == null) {
        break missingId;
      }

      id = R.id.tv_bar3;
      TextView tvBar3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBar3 == null) {
        break missingId;
      }

      id = R.id.tv_bar4;
      TextView tvBar4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBar4 == null) {
        break missingId;
      }

      id = R.id.tv_bar5;
      TextView tvBar5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBar5 == null) {
        break missingId;
      }

      id = R.id.tv_detail_badge;
      TextView tvDetailBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBadge == null) {
        break missingId;
      }

      id = R.id.tv_detail_contact_email;
      TextView tvDetailContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_detail_contact_number_sub;
      TextView tvDetailContactNumberSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContactNumberSub == null) {
        break missingId;
      }

      id = R.id.tv_detail_contact_person;
      TextView tvDetailContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContactPerson == null) {
        break missingId;
      }

      id = R.id.tv_detail_description;
      TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescription == null) {
        break missingId;
      }

      id = R.id.tv_detail_location;
      TextView tvDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLocation == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_price;
      TextView tvDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPrice == null) {
        break missingId;
      }

      id = R.id.tv_detail_rating;
      TextView tvDetailRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRating == null) {
        break missingId;
      }

      id = R.id.tv_detail_reservation_fee;
      TextView tvDetailReservationFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailReservationFee == null) {
        break missingId;
      }

      id = R.id.tv_detail_review_count;
      TextView tvDetailReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_feature_capacity;
      TextView tvFeatureCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureCapacity == null) {
        break missingId;
      }

      id = R.id.tv_feature_hours;
      TextView tvFeatureHours = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureHours == null) {
        break missingId;
      }

      id = R.id.tv_gallery_empty;
      TextView tvGalleryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hours_loading;
      TextView tvHoursLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursLoading == null) {
        break missingId;
      }

      id = R.id.tv_hours_summary;
      TextView tvHoursSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursSummary == null) {
        break missingId;
      }

      id = R.id.tv_reservations_loading;
      TextView tvReservationsLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationsLoading == null) {
        break missingId;
      }

      id = R.id.tv_review_avg;
      TextView tvReviewAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewAvg == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_reviews_empty;
      TextView tvReviewsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_reviews_loading;
      TextView tvReviewsLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsLoading == null) {
        break missingId;
      }

      id = R.id.tv_today_reservation_count;
      TextView tvTodayReservationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReservationCount == null) {
        break missingId;
      }

      id = R.id.tv_today_reservations_empty;
      TextView tvTodayReservationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReservationsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_upcoming_reservation_count;
      TextView tvUpcomingReservationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingReservationCount == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found
      // with the expected class.
      id = R.id.tv_upcoming_reservations_empty;
      TextView tvUpcomingReservationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingReservationsEmpty == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. The CoordinatorLayout
      // cast of rootView happens only here, after all lookups, so a root of another class fails
      // even when every id is present.
      return new ActivityFacilityDetailBinding((CoordinatorLayout) rootView, appBar, bar1, bar2,
          bar3, bar4, bar5, bottomBookCard, bottomBookContent, btnAmenitiesViewMore, btnBookNow,
          btnCall, btnChat, btnFavoriteDetail, cardReservations, collapsingToolbar, detailContent,
          fabDirections, ivContactAvatar, ivFacilityDetail, llAmenitiesList, llLocation,
          llOperatingHours, llRating, llReviewStars, llReviewsList, llTodayReservations,
          llUpcomingReservations, panelAbout, panelGallery, panelReview, rvGallery, tabLayout,
          toolbar, tvAmenitiesEmpty, tvAmenitiesLoading, tvAmenitiesSummary, tvBar1, tvBar2, tvBar3,
          tvBar4, tvBar5, tvDetailBadge, tvDetailContactEmail, tvDetailContactNumberSub,
          tvDetailContactPerson, tvDetailDescription, tvDetailLocation, tvDetailName, tvDetailPrice,
          tvDetailRating, tvDetailReservationFee, tvDetailReviewCount, tvFeatureCapacity,
          tvFeatureHours, tvGalleryEmpty, tvHoursLoading, tvHoursSummary, tvReservationsLoading,
          tvReviewAvg, tvReviewCount, tvReviewsEmpty, tvReviewsLoading, tvTodayReservationCount,
          tvTodayReservationsEmpty, tvUpcomingReservationCount, tvUpcomingReservationsEmpty);
    }
    // Reached only through a break, since the success path returns inside the block.
    // getResourceName gives the full package:type/entry name for the id, which identifies the
    // missing view more clearly than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull contract of bind and both inflate
    // methods, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
