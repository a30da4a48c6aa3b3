/*
 * Binds the fragment_loyalty_merge_success layout: an included app bar, three text views and four
 * included perk cards under a LinearLayout root. inflate builds the view tree and passes it to
 * bind. bind searches each ID in order, wrapping every include in its own nested binding as soon
 * as it is found. The first missing view aborts the whole bind with an exception naming its ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class FragmentLoyaltyMergeSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for the include_app_bar view, giving access to the app bar's own children.
   */
  public final AppBarBinding includeAppBar;
  public final AppCompatTextView tvMergeSuccessFlxMembershipStatus;
  public final AppCompatTextView tvMergeSuccessFlxMergeInfo;
  /**
   * The four perk fields share the CardViewFlxPerksBinding type and differ only in the include ID
   * each was found by. Code filling them must pick the field by that ID, not by type.
   */
  public final CardViewFlxPerksBinding includeFlxPerksWelcomePoints;
  public final CardViewFlxPerksBinding includeFlxPerksFreeShipping;
  public final CardViewFlxPerksBinding includeFlxPerksHeadStarts;
  public final CardViewFlxPerksBinding includeFlxPerksSpecialMemberSales;
  /**
   * Looked up last, so it is only checked once every include above it has been found and bound.
   */
  public final AppCompatTextView tvMergeSuccessFlxMembershipRules;

  private FragmentLoyaltyMergeSuccessBinding(LinearLayout rootView, AppBarBinding includeAppBar, AppCompatTextView tvMergeSuccessFlxMembershipStatus, AppCompatTextView tvMergeSuccessFlxMergeInfo, CardViewFlxPerksBinding includeFlxPerksWelcomePoints, CardViewFlxPerksBinding includeFlxPerksFreeShipping, CardViewFlxPerksBinding includeFlxPerksHeadStarts, CardViewFlxPerksBinding includeFlxPerksSpecialMemberSales, AppCompatTextView tvMergeSuccessFlxMembershipRules) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.tvMergeSuccessFlxMembershipStatus = tvMergeSuccessFlxMembershipStatus;
    this.tvMergeSuccessFlxMergeInfo = tvMergeSuccessFlxMergeInfo;
    this.includeFlxPerksWelcomePoints = includeFlxPerksWelcomePoints;
    this.includeFlxPerksFreeShipping = includeFlxPerksFreeShipping;
    this.includeFlxPerksHeadStarts = includeFlxPerksHeadStarts;
    this.includeFlxPerksSpecialMemberSales = includeFlxPerksSpecialMemberSales;
    this.tvMergeSuccessFlxMembershipRules = tvMergeSuccessFlxMembershipRules;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLoyaltyMergeSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent feeds layout parameters to the inflater; attaching is a separate addView call, so a
   * true attachToParent needs a non-null parent.
   */
  public static FragmentLoyaltyMergeSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_merge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoyaltyMergeSuccessBinding bind(View rootView) {
    int id;
    // Every break leaves id at the ID just searched, so the exception after the block always names
    // the first view that was not found.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // Created immediately after the null check, before the remaining lookups; if a later lookup
      // fails, this nested binding is discarded.
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);
      id = R.id.tv_merge_success_flx_membership_status;
      AppCompatTextView tvMergeSuccessFlxMembershipStatus = rootView.findViewById(id);
      if (tvMergeSuccessFlxMembershipStatus == null) {
        break missingId;
      }
      id = R.id.tv_merge_success_flx_merge_info;
      AppCompatTextView tvMergeSuccessFlxMergeInfo = rootView.findViewById(id);
      if (tvMergeSuccessFlxMergeInfo == null) {
        break missingId;
      }
      // Each perk include is fetched as a plain View, null-checked, then wrapped by
      // CardViewFlxPerksBinding.bind before the next include is searched. Four separate calls
      // produce four independent nested bindings.
      id = R.id.include_flx_perks_welcome_points;
      View includeFlxPerksWelcomePointsView = rootView.findViewById(id);
      if (includeFlxPerksWelcomePointsView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, since nothing in this method
      // catches it.
      CardViewFlxPerksBinding includeFlxPerksWelcomePoints = CardViewFlxPerksBinding.bind(includeFlxPerksWelcomePointsView);
      id = R.id.include_flx_perks_free_shipping;
      View includeFlxPerksFreeShippingView = rootView.findViewById(id);
      if (includeFlxPerksFreeShippingView == null) {
        break missingId;
      }
      CardViewFlxPerksBinding includeFlxPerksFreeShipping = CardViewFlxPerksBinding.bind(includeFlxPerksFreeShippingView);
      id = R.id.include_flx_perks_head_starts;
      View includeFlxPerksHeadStartsView = rootView.findViewById(id);
      if (includeFlxPerksHeadStartsView == null) {
        break missingId;
      }
      CardViewFlxPerksBinding includeFlxPerksHeadStarts = CardViewFlxPerksBinding.bind(includeFlxPerksHeadStartsView);
      id = R.id.include_flx_perks_special_member_sales;
      View includeFlxPerksSpecialMemberSalesView = rootView.findViewById(id);
      if (includeFlxPerksSpecialMemberSalesView == null) {
        break missingId;
      }
      CardViewFlxPerksBinding includeFlxPerksSpecialMemberSales = CardViewFlxPerksBinding.bind(includeFlxPerksSpecialMemberSalesView);
      id = R.id.tv_merge_success_flx_membership_rules;
      AppCompatTextView tvMergeSuccessFlxMembershipRules = rootView.findViewById(id);
      if (tvMergeSuccessFlxMembershipRules == null) {
        break missingId;
      }
      // The argument order matches the constructor, with the four perk bindings in the order their
      // includes were searched. The root must be a LinearLayout for the cast to work.
      return new FragmentLoyaltyMergeSuccessBinding((LinearLayout) rootView, includeAppBar, tvMergeSuccessFlxMembershipStatus, tvMergeSuccessFlxMergeInfo, includeFlxPerksWelcomePoints, includeFlxPerksFreeShipping, includeFlxPerksHeadStarts, includeFlxPerksSpecialMemberSales, tvMergeSuccessFlxMembershipRules);
    }
    // getResourceName converts the failed integer ID to its full name: with only the last text
    // view missing, the message ends in id/tv_merge_success_flx_membership_rules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
