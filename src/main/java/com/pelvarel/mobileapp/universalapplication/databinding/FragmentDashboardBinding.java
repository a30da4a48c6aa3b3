/*
 * Exposes fragment_dashboard as two banner cards and two menu lists. bind resolves the cards
 * first, wrapping each found card in its own binding class, then looks up the two RecyclerViews.
 * Any absent ID aborts with a NullPointerException naming it. Both banner variants and both lists
 * are always present in an instance, and this class does nothing to choose which of them is shown.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class FragmentDashboardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Binding object for the first banner card, built by
   * CardViewLoyaltyDashboardBannerLoyaltyBinding.bind, not the card view itself.
   */
  public final CardViewLoyaltyDashboardBannerLoyaltyBinding cvLoyaltyDashboardBanner;
  /**
   * Second banner binding, of a different class, bound from its own ID.
   */
  public final CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding cvLoyaltyDashboardBannerFlxRevamp;
  public final RecyclerView rvDashboardMenu;
  public final RecyclerView rvDashboardMenuRevampFlx;

  /**
   * Private. bind is the only caller, so every field is set from a successful lookup.
   */
  private FragmentDashboardBinding(LinearLayout rootView, CardViewLoyaltyDashboardBannerLoyaltyBinding cvLoyaltyDashboardBanner, CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding cvLoyaltyDashboardBannerFlxRevamp, RecyclerView rvDashboardMenu, RecyclerView rvDashboardMenuRevampFlx) {
    this.rootView = rootView;
    this.cvLoyaltyDashboardBanner = cvLoyaltyDashboardBanner;
    this.cvLoyaltyDashboardBannerFlxRevamp = cvLoyaltyDashboardBannerFlxRevamp;
    this.rvDashboardMenu = rvDashboardMenu;
    this.rvDashboardMenuRevampFlx = rvDashboardMenuRevampFlx;
  }

  /**
   * Overrides ViewBinding.getRoot with a LinearLayout return type.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters. addView runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    int id;
    // If cv_loyalty_dashboard_banner is missing, the block exits at once and id names it. If only
    // rv_dashboard_menu_revamp_flx is missing, both banners are bound before that final lookup
    // fails.
    missingId: {
      id = R.id.cv_loyalty_dashboard_banner;
      // Fetched as a plain View so the null check runs before the view goes to the nested bind.
      View cvLoyaltyDashboardBannerView = rootView.findViewById(id);
      if (cvLoyaltyDashboardBannerView == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly and skips the missing-ID
      // message below.
      CardViewLoyaltyDashboardBannerLoyaltyBinding cvLoyaltyDashboardBanner = CardViewLoyaltyDashboardBannerLoyaltyBinding.bind(cvLoyaltyDashboardBannerView);
      id = R.id.cv_loyalty_dashboard_banner_flx_revamp;
      View cvLoyaltyDashboardBannerFlxRevampView = rootView.findViewById(id);
      if (cvLoyaltyDashboardBannerFlxRevampView == null) {
        break missingId;
      }
      CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding cvLoyaltyDashboardBannerFlxRevamp = CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding.bind(cvLoyaltyDashboardBannerFlxRevampView);
      id = R.id.rv_dashboard_menu;
      RecyclerView rvDashboardMenu = rootView.findViewById(id);
      if (rvDashboardMenu == null) {
        break missingId;
      }
      id = R.id.rv_dashboard_menu_revamp_flx;
      RecyclerView rvDashboardMenuRevampFlx = rootView.findViewById(id);
      if (rvDashboardMenuRevampFlx == null) {
        break missingId;
      }
      return new FragmentDashboardBinding((LinearLayout) rootView, cvLoyaltyDashboardBanner, cvLoyaltyDashboardBannerFlxRevamp, rvDashboardMenu, rvDashboardMenuRevampFlx);
    }
    // Turns the int ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
