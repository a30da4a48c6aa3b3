/*
 * Binds a LinearLayout-rooted banner with a logo, two user texts and a points-balance container
 * holding its value text. bind searches five ids in order and builds the binding only when all are
 * found. The inflate overloads produce the root from
 * card_view_loyalty_dashboard_banner_loyalty_flx_revamp first. Some ids, such as iv_flx_logo, are
 * also looked up by other bindings here, which works because each binding searches only its own
 * root.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView ivFlxLogo;
  public final AppCompatTextView tvFlxDashboardUserName;
  public final AppCompatTextView tvFlxDashboardUserId;
  /**
   * Declared as LinearLayout, so the view with id cl_points_balance must be a LinearLayout or
   * subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  public final LinearLayout clPointsBalance;
  public final AppCompatTextView tvFlxPointsBalanceValue;

  private CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding(LinearLayout rootView, AppCompatImageView ivFlxLogo, AppCompatTextView tvFlxDashboardUserName, AppCompatTextView tvFlxDashboardUserId, LinearLayout clPointsBalance, AppCompatTextView tvFlxPointsBalanceValue) {
    this.rootView = rootView;
    this.ivFlxLogo = ivFlxLogo;
    this.tvFlxDashboardUserName = tvFlxDashboardUserName;
    this.tvFlxDashboardUserId = tvFlxDashboardUserId;
    this.clPointsBalance = clPointsBalance;
    this.tvFlxPointsBalanceValue = tvFlxPointsBalanceValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.card_view_loyalty_dashboard_banner_loyalty_flx_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so a missing view leaves id naming it. A root lacking
    // tv_flx_dashboard_user_id breaks out after the name text was found, and the exception reports
    // user_id.
    missingId: {
      id = R.id.iv_flx_logo;
      AppCompatImageView ivFlxLogo = rootView.findViewById(id);
      if (ivFlxLogo == null) {
        break missingId;
      }
      id = R.id.tv_flx_dashboard_user_name;
      AppCompatTextView tvFlxDashboardUserName = rootView.findViewById(id);
      if (tvFlxDashboardUserName == null) {
        break missingId;
      }
      id = R.id.tv_flx_dashboard_user_id;
      AppCompatTextView tvFlxDashboardUserId = rootView.findViewById(id);
      if (tvFlxDashboardUserId == null) {
        break missingId;
      }
      id = R.id.cl_points_balance;
      LinearLayout clPointsBalance = rootView.findViewById(id);
      if (clPointsBalance == null) {
        break missingId;
      }
      id = R.id.tv_flx_points_balance_value;
      AppCompatTextView tvFlxPointsBalanceValue = rootView.findViewById(id);
      if (tvFlxPointsBalanceValue == null) {
        break missingId;
      }
      // Reached only after all five lookups succeed. The root must be a LinearLayout for this
      // cast.
      return new CardViewLoyaltyDashboardBannerLoyaltyFlxRevampBinding((LinearLayout) rootView, ivFlxLogo, tvFlxDashboardUserName, tvFlxDashboardUserId, clPointsBalance, tvFlxPointsBalanceValue);
    }
    // The resource name makes the message show which id was missing rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
