/*
 * Collects the views of the fragment_upcoming_product_pdp layout, rooted in a CoordinatorLayout,
 * into one holder. These are a SwipeRefreshLayout, an alert block with a close button and numbered
 * explanatory texts with bullets, a removed-cities container, deadline and announcement texts, a
 * constraint Group, a submit button, and eight included sub-layouts each wrapped in its own
 * binding. inflate inflates the layout detached, optionally adds it to the parent and calls bind.
 * bind resolves thirty-four views in declaration order and delegates each include to that
 * binding's bind. It returns a holder only when all of them, including the views inside the
 * includes, were found.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvarel.europe.uk.R;

/** The views of fragment_upcoming_product_pdp.xml that the upcoming product page reaches. */
public final class FragmentUpcomingProductPdpBinding {
  /**
   * CoordinatorLayout is the type getRoot returns; bind casts to it only after all thirty-four
   * lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first, so it is the view reported when bind receives a tree that lacks this layout's
   * content entirely.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ConstraintLayout clPdpAlert;

  @NonNull
  public final ImageButton ibCloseAlert;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * The explanatory texts come as a bullet view plus an entry text, one pair under the first
   * numbered title and three under the second. Each bullet and each entry text is its own field
   * and is looked up separately.
   */
  @NonNull
  public final TextView tvNumberedTitle1;

  @NonNull
  public final TextView tvThisMeans1;

  @NonNull
  public final TextView tvBulletThisMeans1Entry1;

  @NonNull
  public final TextView tvThisMeans1Entry1;

  @NonNull
  public final TextView tvNumberedTitle2;

  @NonNull
  public final TextView tvThisMeans2;

  @NonNull
  public final TextView tvBulletThisMeans2Entry1;

  @NonNull
  public final TextView tvThisMeans2Entry1;

  @NonNull
  public final TextView tvBulletThisMeans2Entry2;

  @NonNull
  public final TextView tvThisMeans2Entry2;

  @NonNull
  public final TextView tvBulletThisMeans2Entry3;

  @NonNull
  public final TextView tvThisMeans2Entry3;

  @NonNull
  public final TextView tvYoullGetAllXPoints;

  /**
   * Typed as LinearLayoutCompat, so the view under this id must be that class or a subclass;
   * another type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutRemovedCities;

  /**
   * A nested binding for the image include. It is bound right after the removed-cities container,
   * so every field declared before it has already been found when its bind runs.
   */
  @NonNull
  public final IncludeUpcomingPdpImageBinding includeUpcomingPdpImage;

  @NonNull
  public final IncludeUpcomingProductInfoBinding includeUpcomingProductInfo;

  /**
   * Typed as FrameLayout; bind assigns the lookup to a FrameLayout variable, so a view of another
   * type under this id throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout clSelectedWinners;

  /**
   * A ConstraintLayout Group draws nothing itself; it refers to other views of its
   * ConstraintLayout by id, and changing its visibility applies to all of them.
   */
  @NonNull
  public final Group clgSubmittedDeadline;

  @NonNull
  public final TextView tvDeadlineDateTime;

  @NonNull
  public final TextView tvDeadlineRestoreInstructions;

  @NonNull
  public final TextView tvTurnOnNotifications;

  @NonNull
  public final TextView tvPickupAnnounce;

  @NonNull
  public final TextView tvShipAnnounce;

  /**
   * The four entry-related includes (locked, options, non-launch event and store search) are bound
   * one after another right after the announcement texts. Each field is a separate binding whose
   * own fields hold the views inside that include.
   */
  @NonNull
  public final IncludeUpcomingEntryLockedBinding includeEntryLocked;

  @NonNull
  public final IncludeUpcomingEntryOptionsBinding includeEntryOptions;

  @NonNull
  public final IncludeUpcomingNonLaunchEventBinding includeNonLaunchEvent;

  @NonNull
  public final IncludeUpcomingStoreSearchBinding includeStoreSearch;

  @NonNull
  public final IncludeReservationYourEntryBinding includeReservationYourEntry;

  @NonNull
  public final Button btnSubmitEntry;

  /**
   * Bound last of all. Reaching its bind means every other view of this layout was found, yet a
   * failure inside it still throws and discards everything found so far.
   */
  @NonNull
  public final IncludeUpcomingPdpAgreementBinding includePdpAgreement;

  /**
   * Parameters arrive in declaration order and are stored unchanged. With this many TextView
   * arguments, two swapped arguments in the call in bind would still compile and mix up fields, so
   * the order there must match this list.
   */
  private FragmentUpcomingProductPdpBinding(@NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull ConstraintLayout clPdpAlert, @NonNull ImageButton ibCloseAlert, @NonNull TextView tvWarningTitle, @NonNull TextView tvNumberedTitle1, @NonNull TextView tvThisMeans1, @NonNull TextView tvBulletThisMeans1Entry1, @NonNull TextView tvThisMeans1Entry1, @NonNull TextView tvNumberedTitle2, @NonNull TextView tvThisMeans2, @NonNull TextView tvBulletThisMeans2Entry1, @NonNull TextView tvThisMeans2Entry1, @NonNull TextView tvBulletThisMeans2Entry2, @NonNull TextView tvThisMeans2Entry2, @NonNull TextView tvBulletThisMeans2Entry3, @NonNull TextView tvThisMeans2Entry3, @NonNull TextView tvYoullGetAllXPoints, @NonNull LinearLayoutCompat linearLayoutRemovedCities, @NonNull IncludeUpcomingPdpImageBinding includeUpcomingPdpImage, @NonNull IncludeUpcomingProductInfoBinding includeUpcomingProductInfo, @NonNull FrameLayout clSelectedWinners, @NonNull Group clgSubmittedDeadline, @NonNull TextView tvDeadlineDateTime, @NonNull TextView tvDeadlineRestoreInstructions, @NonNull TextView tvTurnOnNotifications, @NonNull TextView tvPickupAnnounce, @NonNull TextView tvShipAnnounce, @NonNull IncludeUpcomingEntryLockedBinding includeEntryLocked, @NonNull IncludeUpcomingEntryOptionsBinding includeEntryOptions, @NonNull IncludeUpcomingNonLaunchEventBinding includeNonLaunchEvent, @NonNull IncludeUpcomingStoreSearchBinding includeStoreSearch, @NonNull IncludeReservationYourEntryBinding includeReservationYourEntry, @NonNull Button btnSubmitEntry, @NonNull IncludeUpcomingPdpAgreementBinding includePdpAgreement) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.clPdpAlert = clPdpAlert;
    this.ibCloseAlert = ibCloseAlert;
    this.tvWarningTitle = tvWarningTitle;
    this.tvNumberedTitle1 = tvNumberedTitle1;
    this.tvThisMeans1 = tvThisMeans1;
    this.tvBulletThisMeans1Entry1 = tvBulletThisMeans1Entry1;
    this.tvThisMeans1Entry1 = tvThisMeans1Entry1;
    this.tvNumberedTitle2 = tvNumberedTitle2;
    this.tvThisMeans2 = tvThisMeans2;
    this.tvBulletThisMeans2Entry1 = tvBulletThisMeans2Entry1;
    this.tvThisMeans2Entry1 = tvThisMeans2Entry1;
    this.tvBulletThisMeans2Entry2 = tvBulletThisMeans2Entry2;
    this.tvThisMeans2Entry2 = tvThisMeans2Entry2;
    this.tvBulletThisMeans2Entry3 = tvBulletThisMeans2Entry3;
    this.tvThisMeans2Entry3 = tvThisMeans2Entry3;
    this.tvYoullGetAllXPoints = tvYoullGetAllXPoints;
    this.linearLayoutRemovedCities = linearLayoutRemovedCities;
    this.includeUpcomingPdpImage = includeUpcomingPdpImage;
    this.includeUpcomingProductInfo = includeUpcomingProductInfo;
    this.clSelectedWinners = clSelectedWinners;
    this.clgSubmittedDeadline = clgSubmittedDeadline;
    this.tvDeadlineDateTime = tvDeadlineDateTime;
    this.tvDeadlineRestoreInstructions = tvDeadlineRestoreInstructions;
    this.tvTurnOnNotifications = tvTurnOnNotifications;
    this.tvPickupAnnounce = tvPickupAnnounce;
    this.tvShipAnnounce = tvShipAnnounce;
    this.includeEntryLocked = includeEntryLocked;
    this.includeEntryOptions = includeEntryOptions;
    this.includeNonLaunchEvent = includeNonLaunchEvent;
    this.includeStoreSearch = includeStoreSearch;
    this.includeReservationYourEntry = includeReservationYourEntry;
    this.btnSubmitEntry = btnSubmitEntry;
    this.includePdpAgreement = includePdpAgreement;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from inflation; the container that later
   * adds it decides them.
   */
  @NonNull
  public static FragmentUpcomingProductPdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingProductPdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater returns the CoordinatorLayout root rather than
    // the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_upcoming_product_pdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingProductPdpBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this labelled block. Each one assigns id before searching, so a break
    // leaves id naming the view that was missing.
    missingId: {
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Looked up from the root like every other view here. bind never narrows a search to a
      // container such as this one, so the nesting in the layout can change without touching bind.
      id = R.id.cl_pdp_alert;
      ConstraintLayout clPdpAlert = rootView.findViewById(id);
      if (clPdpAlert == null) {
        break missingId;
      }

      id = R.id.ib_close_alert;
      ImageButton ibCloseAlert = rootView.findViewById(id);
      if (ibCloseAlert == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = rootView.findViewById(id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      id = R.id.tv_numbered_title_1;
      TextView tvNumberedTitle1 = rootView.findViewById(id);
      if (tvNumberedTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_this_means_1;
      TextView tvThisMeans1 = rootView.findViewById(id);
      if (tvThisMeans1 == null) {
        break missingId;
      }

      id = R.id.tv_bullet_this_means_1entry_1;
      TextView tvBulletThisMeans1Entry1 = rootView.findViewById(id);
      if (tvBulletThisMeans1Entry1 == null) {
        break missingId;
      }

      id = R.id.tv_this_means_1entry_1;
      TextView tvThisMeans1Entry1 = rootView.findViewById(id);
      if (tvThisMeans1Entry1 == null) {
        break missingId;
      }

      id = R.id.tv_numbered_title_2;
      TextView tvNumberedTitle2 = rootView.findViewById(id);
      if (tvNumberedTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_this_means_2;
      TextView tvThisMeans2 = rootView.findViewById(id);
      if (tvThisMeans2 == null) {
        break missingId;
      }

      id = R.id.tv_bullet_this_means_2entry_1;
      TextView tvBulletThisMeans2Entry1 = rootView.findViewById(id);
      if (tvBulletThisMeans2Entry1 == null) {
        break missingId;
      }

      id = R.id.tv_this_means_2entry_1;
      TextView tvThisMeans2Entry1 = rootView.findViewById(id);
      if (tvThisMeans2Entry1 == null) {
        break missingId;
      }

      id = R.id.tv_bullet_this_means_2entry_2;
      TextView tvBulletThisMeans2Entry2 = rootView.findViewById(id);
      if (tvBulletThisMeans2Entry2 == null) {
        break missingId;
      }

      id = R.id.tv_this_means_2entry_2;
      TextView tvThisMeans2Entry2 = rootView.findViewById(id);
      if (tvThisMeans2Entry2 == null) {
        break missingId;
      }

      id = R.id.tv_bullet_this_means_2entry_3;
      TextView tvBulletThisMeans2Entry3 = rootView.findViewById(id);
      if (tvBulletThisMeans2Entry3 == null) {
        break missingId;
      }

      id = R.id.tv_this_means_2entry_3;
      TextView tvThisMeans2Entry3 = rootView.findViewById(id);
      if (tvThisMeans2Entry3 == null) {
        break missingId;
      }

      id = R.id.tv_youll_get_all_xpoints;
      TextView tvYoullGetAllXPoints = rootView.findViewById(id);
      if (tvYoullGetAllXPoints == null) {
        break missingId;
      }

      id = R.id.linear_layout_removed_cities;
      LinearLayoutCompat linearLayoutRemovedCities = rootView.findViewById(id);
      if (linearLayoutRemovedCities == null) {
        break missingId;
      }

      // Each include is found as a plain View and passed to its binding's bind, which searches
      // only inside that include. A view missing inside it throws from the nested bind with that
      // view's id, before the remaining lookups here run.
      id = R.id.include_upcoming_pdp_image;
      View includeUpcomingPdpImageView = rootView.findViewById(id);
      if (includeUpcomingPdpImageView == null) {
        break missingId;
      }
      IncludeUpcomingPdpImageBinding includeUpcomingPdpImage = IncludeUpcomingPdpImageBinding.bind(includeUpcomingPdpImageView);

      id = R.id.include_upcoming_product_info;
      View includeUpcomingProductInfoView = rootView.findViewById(id);
      if (includeUpcomingProductInfoView == null) {
        break missingId;
      }
      IncludeUpcomingProductInfoBinding includeUpcomingProductInfo = IncludeUpcomingProductInfoBinding.bind(includeUpcomingProductInfoView);

      id = R.id.cl_selected_winners;
      FrameLayout clSelectedWinners = rootView.findViewById(id);
      if (clSelectedWinners == null) {
        break missingId;
      }

      id = R.id.clg_submitted_deadline;
      Group clgSubmittedDeadline = rootView.findViewById(id);
      if (clgSubmittedDeadline == null) {
        break missingId;
      }

      id = R.id.tv_deadline_date_time;
      TextView tvDeadlineDateTime = rootView.findViewById(id);
      if (tvDeadlineDateTime == null) {
        break missingId;
      }

      id = R.id.tv_deadline_restore_instructions;
      TextView tvDeadlineRestoreInstructions = rootView.findViewById(id);
      if (tvDeadlineRestoreInstructions == null) {
        break missingId;
      }

      id = R.id.tv_turn_on_notifications;
      TextView tvTurnOnNotifications = rootView.findViewById(id);
      if (tvTurnOnNotifications == null) {
        break missingId;
      }

      id = R.id.tv_pickup_announce;
      TextView tvPickupAnnounce = rootView.findViewById(id);
      if (tvPickupAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_ship_announce;
      TextView tvShipAnnounce = rootView.findViewById(id);
      if (tvShipAnnounce == null) {
        break missingId;
      }

      id = R.id.include_entry_locked;
      View includeEntryLockedView = rootView.findViewById(id);
      if (includeEntryLockedView == null) {
        break missingId;
      }
      IncludeUpcomingEntryLockedBinding includeEntryLocked = IncludeUpcomingEntryLockedBinding.bind(includeEntryLockedView);

      id = R.id.include_entry_options;
      View includeEntryOptionsView = rootView.findViewById(id);
      if (includeEntryOptionsView == null) {
        break missingId;
      }
      IncludeUpcomingEntryOptionsBinding includeEntryOptions = IncludeUpcomingEntryOptionsBinding.bind(includeEntryOptionsView);

      id = R.id.include_non_launch_event;
      View includeNonLaunchEventView = rootView.findViewById(id);
      if (includeNonLaunchEventView == null) {
        break missingId;
      }
      IncludeUpcomingNonLaunchEventBinding includeNonLaunchEvent = IncludeUpcomingNonLaunchEventBinding.bind(includeNonLaunchEventView);

      id = R.id.include_store_search;
      View includeStoreSearchView = rootView.findViewById(id);
      if (includeStoreSearchView == null) {
        break missingId;
      }
      IncludeUpcomingStoreSearchBinding includeStoreSearch = IncludeUpcomingStoreSearchBinding.bind(includeStoreSearchView);

      id = R.id.include_reservation_your_entry;
      View includeReservationYourEntryView = rootView.findViewById(id);
      if (includeReservationYourEntryView == null) {
        break missingId;
      }
      IncludeReservationYourEntryBinding includeReservationYourEntry = IncludeReservationYourEntryBinding.bind(includeReservationYourEntryView);

      // btn_submit_entry sits between two includes in the lookup order, so it is checked only
      // after the reservation entry include has bound successfully.
      id = R.id.btn_submit_entry;
      Button btnSubmitEntry = rootView.findViewById(id);
      if (btnSubmitEntry == null) {
        break missingId;
      }

      id = R.id.include_pdp_agreement;
      View includePdpAgreementView = rootView.findViewById(id);
      if (includePdpAgreementView == null) {
        break missingId;
      }
      IncludeUpcomingPdpAgreementBinding includePdpAgreement = IncludeUpcomingPdpAgreementBinding.bind(includePdpAgreementView);

      // The arguments follow the constructor's parameter list exactly. The root is cast to
      // CoordinatorLayout, which throws ClassCastException if the inflated tree has another root
      // type.
      return new FragmentUpcomingProductPdpBinding((CoordinatorLayout) rootView, swipeContainer, clPdpAlert, ibCloseAlert, tvWarningTitle, tvNumberedTitle1, tvThisMeans1, tvBulletThisMeans1Entry1, tvThisMeans1Entry1, tvNumberedTitle2, tvThisMeans2, tvBulletThisMeans2Entry1, tvThisMeans2Entry1, tvBulletThisMeans2Entry2, tvThisMeans2Entry2, tvBulletThisMeans2Entry3, tvThisMeans2Entry3, tvYoullGetAllXPoints, linearLayoutRemovedCities, includeUpcomingPdpImage, includeUpcomingProductInfo, clSelectedWinners, clgSubmittedDeadline, tvDeadlineDateTime, tvDeadlineRestoreInstructions, tvTurnOnNotifications, tvPickupAnnounce, tvShipAnnounce, includeEntryLocked, includeEntryOptions, includeNonLaunchEvent, includeStoreSearch, includeReservationYourEntry, btnSubmitEntry, includePdpAgreement);
    }
    // For example, if tv_this_means_2entry_1 is absent, eleven lookups pass, id is left at that
    // entry, and the message ends with its resource name. None of the later views or includes are
    // touched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
