/*
 * Wraps the include_upcoming_store_search_results view tree: a FrameLayout, three Group and
 * RecyclerView pairs, and an ImageButton. bind looks up all eight children by id from the given
 * root, in declared order, and throws at the first absent one. inflate only creates the tree and
 * delegates to bind. IncludeUpcomingStoreSearchBinding.bind also builds it directly from its
 * included view, so that view must be this layout's root.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_store_search_results.xml that the upcoming product page reaches. */
public final class IncludeUpcomingStoreSearchResultsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root without an id lookup.
   */
  @NonNull
  public final ConstraintLayout clSearchStoreResults;

  @NonNull
  public final FrameLayout flShimmerLoading;

  @NonNull
  public final Group clgFcfs;

  @NonNull
  public final RecyclerView rvFcfsStoresList;

  @NonNull
  public final Group clgReservations;

  @NonNull
  public final RecyclerView rvReservationsStoresList;

  @NonNull
  public final Group clgSweepstakes;

  @NonNull
  public final ImageButton ibSweepstakesInfo;

  @NonNull
  public final RecyclerView rvSweepstakesStoresList;

  private IncludeUpcomingStoreSearchResultsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearchStoreResults, @NonNull FrameLayout flShimmerLoading, @NonNull Group clgFcfs, @NonNull RecyclerView rvFcfsStoresList, @NonNull Group clgReservations, @NonNull RecyclerView rvReservationsStoresList, @NonNull Group clgSweepstakes, @NonNull ImageButton ibSweepstakesInfo, @NonNull RecyclerView rvSweepstakesStoresList) {
    this.rootView = rootView;
    this.clSearchStoreResults = clSearchStoreResults;
    this.flShimmerLoading = flShimmerLoading;
    this.clgFcfs = clgFcfs;
    this.rvFcfsStoresList = rvFcfsStoresList;
    this.clgReservations = clgReservations;
    this.rvReservationsStoresList = rvReservationsStoresList;
    this.clgSweepstakes = clgSweepstakes;
    this.ibSweepstakesInfo = ibSweepstakesInfo;
    this.rvSweepstakesStoresList = rvSweepstakesStoresList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and without container layout params; attach it
   * later with addView or use the three-argument form.
   */
  @NonNull
  public static IncludeUpcomingStoreSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView runs on it. The inflater
   * itself is never asked to attach, so the value handed to bind is always the new root.
   */
  @NonNull
  public static IncludeUpcomingStoreSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_upcoming_store_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingStoreSearchResultsBinding bind(@NonNull View rootView) {
    // The labelled block missingId acts as a single failure exit: each null lookup breaks out with
    // id still set to that view's id.
    int id;
    missingId: {
      id = R.id.fl_shimmer_loading;
      FrameLayout flShimmerLoading = rootView.findViewById(id);
      if (flShimmerLoading == null) {
        break missingId;
      }

      id = R.id.clg_fcfs;
      Group clgFcfs = rootView.findViewById(id);
      if (clgFcfs == null) {
        break missingId;
      }

      id = R.id.rv_fcfs_stores_list;
      RecyclerView rvFcfsStoresList = rootView.findViewById(id);
      if (rvFcfsStoresList == null) {
        break missingId;
      }

      id = R.id.clg_reservations;
      Group clgReservations = rootView.findViewById(id);
      if (clgReservations == null) {
        break missingId;
      }

      id = R.id.rv_reservations_stores_list;
      RecyclerView rvReservationsStoresList = rootView.findViewById(id);
      if (rvReservationsStoresList == null) {
        break missingId;
      }

      id = R.id.clg_sweepstakes;
      Group clgSweepstakes = rootView.findViewById(id);
      if (clgSweepstakes == null) {
        break missingId;
      }

      id = R.id.ib_sweepstakes_info;
      ImageButton ibSweepstakesInfo = rootView.findViewById(id);
      if (ibSweepstakesInfo == null) {
        break missingId;
      }

      id = R.id.rv_sweepstakes_stores_list;
      RecyclerView rvSweepstakesStoresList = rootView.findViewById(id);
      if (rvSweepstakesStoresList == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type; this happens only after all eight lookups have passed.
      return new IncludeUpcomingStoreSearchResultsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, flShimmerLoading, clgFcfs, rvFcfsStoresList, clgReservations, rvReservationsStoresList, clgSweepstakes, ibSweepstakesInfo, rvSweepstakesStoresList);
    }
    // getResourceName gives the full resource name, of the form package:id/entry. For example, it
    // ends in id/clg_sweepstakes when only that Group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
