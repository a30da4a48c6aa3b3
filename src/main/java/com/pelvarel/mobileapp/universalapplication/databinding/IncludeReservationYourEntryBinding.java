/*
 * Holds typed references into the include_reservation_your_entry layout: an entry-cancelled error,
 * product info with its shimmer placeholder, name and size, the store pickup and ship-to-me
 * sections, and the HeadStarts and XtraBoosts sections. bind finds each view by ID in a fixed
 * order. It hands the included ship-to-me subtree to IncludeShipToMeActionBinding.bind and throws,
 * naming the first ID that is absent. The two inflate overloads only produce a root and then
 * delegate to bind.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** The views of include_reservation_your_entry.xml that the upcoming product page reaches. */
public final class IncludeReservationYourEntryBinding {
  /**
   * The same object as clReservationEntry; bind passes the root into both slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so the root's own ID never
   * appears in a missing-view error.
   */
  @NonNull
  public final ConstraintLayout clReservationEntry;

  @NonNull
  public final TextView tvErrorEntryCanceled;

  /**
   * Typed only as FrameLayout, like flShimmerProductInfo below, so callers see just FrameLayout
   * methods on it.
   */
  @NonNull
  public final FrameLayout cvProductInfo;

  @NonNull
  public final FrameLayout flShimmerProductInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvErrorSizeRemoved;

  /**
   * Groups are ConstraintLayout helpers that pass their visibility to the widgets they reference.
   * Hiding clgStorePickup therefore hides all of its referenced views together.
   */
  @NonNull
  public final Group clgStorePickup;

  @NonNull
  public final TextView tvErrorPickUpStoreUnavailable;

  @NonNull
  public final TextView tvErrorSelectStores;

  @NonNull
  public final RecyclerView rvStorePickupList;

  @NonNull
  public final Group clgShipToMe;

  @NonNull
  public final IncludeShipToMeActionBinding includeShipToMeAction;

  @NonNull
  public final ImageView ivHeadStartsIcon;

  @NonNull
  public final FrameLayout cvHeadStarts;

  /**
   * tvNumberHeadStartsAdded and tvNumberHeadStartsAvailable are plain TextViews; this class writes
   * no counts into them.
   */
  @NonNull
  public final TextView tvNumberHeadStartsAdded;

  @NonNull
  public final Group clgHeadStartsAvailable;

  @NonNull
  public final TextView tvNumberHeadStartsAvailable;

  @NonNull
  public final TextView tvJoinFlxHeadStarts;

  /**
   * This class sets no click listeners on btnJoinFlx, btnAddMoreHeadStarts or
   * btnAddMoreXtraBoosts.
   */
  @NonNull
  public final Button btnJoinFlx;

  @NonNull
  public final Button btnAddMoreHeadStarts;

  @NonNull
  public final FrameLayout cvXtraBoostsAdded;

  @NonNull
  public final TextView tvXtraBoostsAdded;

  @NonNull
  public final TextView tvNumberXtraBoostsAdded;

  @NonNull
  public final Button btnAddMoreXtraBoosts;

  /**
   * Private and taking every view, so an instance exists only after bind has found all of them.
   */
  private IncludeReservationYourEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clReservationEntry, @NonNull TextView tvErrorEntryCanceled, @NonNull FrameLayout cvProductInfo, @NonNull FrameLayout flShimmerProductInfo, @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvErrorSizeRemoved, @NonNull Group clgStorePickup, @NonNull TextView tvErrorPickUpStoreUnavailable, @NonNull TextView tvErrorSelectStores, @NonNull RecyclerView rvStorePickupList, @NonNull Group clgShipToMe, @NonNull IncludeShipToMeActionBinding includeShipToMeAction, @NonNull ImageView ivHeadStartsIcon, @NonNull FrameLayout cvHeadStarts, @NonNull TextView tvNumberHeadStartsAdded, @NonNull Group clgHeadStartsAvailable, @NonNull TextView tvNumberHeadStartsAvailable, @NonNull TextView tvJoinFlxHeadStarts, @NonNull Button btnJoinFlx, @NonNull Button btnAddMoreHeadStarts, @NonNull FrameLayout cvXtraBoostsAdded, @NonNull TextView tvXtraBoostsAdded, @NonNull TextView tvNumberXtraBoostsAdded, @NonNull Button btnAddMoreXtraBoosts) {
    this.rootView = rootView;
    this.clReservationEntry = clReservationEntry;
    this.tvErrorEntryCanceled = tvErrorEntryCanceled;
    this.cvProductInfo = cvProductInfo;
    this.flShimmerProductInfo = flShimmerProductInfo;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvErrorSizeRemoved = tvErrorSizeRemoved;
    this.clgStorePickup = clgStorePickup;
    this.tvErrorPickUpStoreUnavailable = tvErrorPickUpStoreUnavailable;
    this.tvErrorSelectStores = tvErrorSelectStores;
    this.rvStorePickupList = rvStorePickupList;
    this.clgShipToMe = clgShipToMe;
    this.includeShipToMeAction = includeShipToMeAction;
    this.ivHeadStartsIcon = ivHeadStartsIcon;
    this.cvHeadStarts = cvHeadStarts;
    this.tvNumberHeadStartsAdded = tvNumberHeadStartsAdded;
    this.clgHeadStartsAvailable = clgHeadStartsAvailable;
    this.tvNumberHeadStartsAvailable = tvNumberHeadStartsAvailable;
    this.tvJoinFlxHeadStarts = tvJoinFlxHeadStarts;
    this.btnJoinFlx = btnJoinFlx;
    this.btnAddMoreHeadStarts = btnAddMoreHeadStarts;
    this.cvXtraBoostsAdded = cvXtraBoostsAdded;
    this.tvXtraBoostsAdded = tvXtraBoostsAdded;
    this.tvNumberXtraBoostsAdded = tvNumberXtraBoostsAdded;
    this.btnAddMoreXtraBoosts = btnAddMoreXtraBoosts;
  }

  /**
   * Returns the ConstraintLayout root, the same instance as clReservationEntry, for the host to
   * install.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReservationYourEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReservationYourEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView does it and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.include_reservation_your_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReservationYourEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on the failing view, skipping the
    // return and reaching the throw. The order below therefore decides which ID is reported when
    // several are missing; for example, tv_name is reported before btn_join_flx.
    missingId: {
      // The lookups start at tv_error_entry_canceled because the root itself needs no lookup.
      id = R.id.tv_error_entry_canceled;
      TextView tvErrorEntryCanceled = rootView.findViewById(id);
      if (tvErrorEntryCanceled == null) {
        break missingId;
      }

      id = R.id.cv_product_info;
      FrameLayout cvProductInfo = rootView.findViewById(id);
      if (cvProductInfo == null) {
        break missingId;
      }

      id = R.id.fl_shimmer_product_info;
      FrameLayout flShimmerProductInfo = rootView.findViewById(id);
      if (flShimmerProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_error_size_removed;
      TextView tvErrorSizeRemoved = rootView.findViewById(id);
      if (tvErrorSizeRemoved == null) {
        break missingId;
      }

      id = R.id.clg_store_pickup;
      // A Group is itself a view with an ID, so it is found like the others and its absence also
      // ends binding.
      Group clgStorePickup = rootView.findViewById(id);
      if (clgStorePickup == null) {
        break missingId;
      }

      id = R.id.tv_error_pick_up_store_unavailable;
      TextView tvErrorPickUpStoreUnavailable = rootView.findViewById(id);
      if (tvErrorPickUpStoreUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_error_select_stores;
      TextView tvErrorSelectStores = rootView.findViewById(id);
      if (tvErrorSelectStores == null) {
        break missingId;
      }

      id = R.id.rv_store_pickup_list;
      // Only found here; no adapter or layout manager is set on it in this class.
      RecyclerView rvStorePickupList = rootView.findViewById(id);
      if (rvStorePickupList == null) {
        break missingId;
      }

      id = R.id.clg_ship_to_me;
      Group clgShipToMe = rootView.findViewById(id);
      if (clgShipToMe == null) {
        break missingId;
      }

      // The root of the included layout is found by the include ID, and only its presence is
      // checked before the nested bind.
      id = R.id.include_ship_to_me_action;
      View includeShipToMeActionView = rootView.findViewById(id);
      if (includeShipToMeActionView == null) {
        break missingId;
      }
      // The nested bind happens mid-sequence, so its own lookups run before iv_head_starts_icon
      // and the later views are checked here.
      IncludeShipToMeActionBinding includeShipToMeAction = IncludeShipToMeActionBinding.bind(includeShipToMeActionView);

      id = R.id.iv_head_starts_icon;
      ImageView ivHeadStartsIcon = rootView.findViewById(id);
      if (ivHeadStartsIcon == null) {
        break missingId;
      }

      id = R.id.cv_head_starts;
      FrameLayout cvHeadStarts = rootView.findViewById(id);
      if (cvHeadStarts == null) {
        break missingId;
      }

      id = R.id.tv_number_head_starts_added;
      TextView tvNumberHeadStartsAdded = rootView.findViewById(id);
      if (tvNumberHeadStartsAdded == null) {
        break missingId;
      }

      id = R.id.clg_head_starts_available;
      Group clgHeadStartsAvailable = rootView.findViewById(id);
      if (clgHeadStartsAvailable == null) {
        break missingId;
      }

      id = R.id.tv_number_head_starts_available;
      TextView tvNumberHeadStartsAvailable = rootView.findViewById(id);
      if (tvNumberHeadStartsAvailable == null) {
        break missingId;
      }

      id = R.id.tv_join_flx_head_starts;
      TextView tvJoinFlxHeadStarts = rootView.findViewById(id);
      if (tvJoinFlxHeadStarts == null) {
        break missingId;
      }

      id = R.id.btn_join_flx;
      Button btnJoinFlx = rootView.findViewById(id);
      if (btnJoinFlx == null) {
        break missingId;
      }

      id = R.id.btn_add_more_head_starts;
      Button btnAddMoreHeadStarts = rootView.findViewById(id);
      if (btnAddMoreHeadStarts == null) {
        break missingId;
      }

      id = R.id.cv_xtra_boosts_added;
      FrameLayout cvXtraBoostsAdded = rootView.findViewById(id);
      if (cvXtraBoostsAdded == null) {
        break missingId;
      }

      id = R.id.tv_xtra_boosts_added;
      TextView tvXtraBoostsAdded = rootView.findViewById(id);
      if (tvXtraBoostsAdded == null) {
        break missingId;
      }

      id = R.id.tv_number_xtra_boosts_added;
      TextView tvNumberXtraBoostsAdded = rootView.findViewById(id);
      if (tvNumberXtraBoostsAdded == null) {
        break missingId;
      }

      id = R.id.btn_add_more_xtra_boosts;
      Button btnAddMoreXtraBoosts = rootView.findViewById(id);
      if (btnAddMoreXtraBoosts == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, once for rootView and once for
      // clReservationEntry; a root of another type throws ClassCastException instead of the
      // missing-view message.
      return new IncludeReservationYourEntryBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvErrorEntryCanceled, cvProductInfo, flShimmerProductInfo, tvName, tvSize, tvErrorSizeRemoved, clgStorePickup, tvErrorPickUpStoreUnavailable, tvErrorSelectStores, rvStorePickupList, clgShipToMe, includeShipToMeAction, ivHeadStartsIcon, cvHeadStarts, tvNumberHeadStartsAdded, clgHeadStartsAvailable, tvNumberHeadStartsAvailable, tvJoinFlxHeadStarts, btnJoinFlx, btnAddMoreHeadStarts, cvXtraBoostsAdded, tvXtraBoostsAdded, tvNumberXtraBoostsAdded, btnAddMoreXtraBoosts);
    }
    // Only the first absent ID is named, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
