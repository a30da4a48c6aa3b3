/*
 * Binds the fragment_shop_landing layout, whose root is a CoordinatorLayout. It exposes an app
 * bar, a search bar and a policy update sheet as nested bindings, together with the shimmer frame,
 * the InfoCard error view and the home RecyclerView. inflate inflates without attaching and passes
 * the root to bind. bind looks up each id in field order and turns each include into its own
 * binding as soon as it is found. It either returns a holder with every field set or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvarel.mobileapp.widgets.InfoCard;

import com.pelvarel.europe.uk.R;

/** Holds the home tab: app bar, search bar, the list of cards, the loading placeholder, the error card and the policy agreement sheet. */
public final class FragmentShopLandingBinding {
  /**
   * Typed as CoordinatorLayout, so bind casts its argument to that type; a view tree with any
   * other root makes bind throw ClassCastException after every lookup has passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final LayoutSearchBarBinding includeSearchBar;

  @NonNull
  public final FrameLayout frameLayoutShimmer;

  @NonNull
  public final InfoCard infoCardError;

  @NonNull
  public final RecyclerView rvHome;

  /**
   * Bound last, after the RecyclerView, so a failure inside LayoutPolicyUpdateSheetBinding.bind
   * surfaces only after all other lookups of this layout have succeeded.
   */
  @NonNull
  public final LayoutPolicyUpdateSheetBinding includePolicyUpdateSheet;

  private FragmentShopLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding includeAppBar,
      @NonNull LayoutSearchBarBinding includeSearchBar,
      @NonNull FrameLayout frameLayoutShimmer,
      @NonNull InfoCard infoCardError,
      @NonNull RecyclerView rvHome,
      @NonNull LayoutPolicyUpdateSheetBinding includePolicyUpdateSheet) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeSearchBar = includeSearchBar;
    this.frameLayoutShimmer = frameLayoutShimmer;
    this.infoCardError = infoCardError;
    this.rvHome = rvHome;
    this.includePolicyUpdateSheet = includePolicyUpdateSheet;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBar_view = rootView.findViewById(id);
      if (includeAppBar_view == null) {
        break missingId;
      }
      // AppBarBinding.bind receives the include's view and does its own lookups, so its views are
      // reached through includeAppBar rather than through fields of this class.
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBar_view);

      id = R.id.include_search_bar;
      View includeSearchBar_view = rootView.findViewById(id);
      if (includeSearchBar_view == null) {
        break missingId;
      }
      LayoutSearchBarBinding includeSearchBar = LayoutSearchBarBinding.bind(includeSearchBar_view);

      id = R.id.frame_layout_shimmer;
      FrameLayout frameLayoutShimmer = rootView.findViewById(id);
      if (frameLayoutShimmer == null) {
        break missingId;
      }

      id = R.id.info_card_error;
      InfoCard infoCardError = rootView.findViewById(id);
      if (infoCardError == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = rootView.findViewById(id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.include_policy_update_sheet;
      View includePolicyUpdateSheet_view = rootView.findViewById(id);
      if (includePolicyUpdateSheet_view == null) {
        break missingId;
      }
      LayoutPolicyUpdateSheetBinding includePolicyUpdateSheet = LayoutPolicyUpdateSheetBinding.bind(includePolicyUpdateSheet_view);

      return new FragmentShopLandingBinding((CoordinatorLayout) rootView, includeAppBar, includeSearchBar, frameLayoutShimmer, infoCardError, rvHome, includePolicyUpdateSheet);
    }
    // The same message is built whether the missing view is a plain view or an include, since both
    // paths leave id set to the id being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
