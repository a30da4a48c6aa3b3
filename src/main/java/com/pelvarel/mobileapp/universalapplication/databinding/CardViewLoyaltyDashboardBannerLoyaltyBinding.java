/*
 * Binds the loyalty dashboard banner, whose root is a FrameLayout holding a ConstraintLayout with
 * the logo, user texts, points balance and progress views. bind looks up nine ids in order and
 * throws at the first missing one, and the inflate overloads build the tree from
 * card_view_loyalty_dashboard_banner_loyalty before calling it. Each field's declared type must
 * match the view class in the layout, because findViewById's generic result is cast on assignment.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class CardViewLoyaltyDashboardBannerLoyaltyBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * An inner ConstraintLayout found by id, distinct from the FrameLayout root.
   */
  public final ConstraintLayout clDashboardBanner;
  public final AppCompatImageView ivFlxLogo;
  public final AppCompatTextView tvFlxDashboardUserName;
  public final AppCompatTextView tvFlxDashboardUserId;
  public final AppCompatTextView tvFlxPointsBalance;
  public final ProgressBar pbFlxStatus;
  public final AppCompatTextView tvPointsProgress;
  public final AppCompatTextView tvFlxPointsToNextTier;
  /**
   * A ConstraintLayout Group is a helper, not a container. Setting its visibility applies to all
   * the views it references, so progress-related views can be shown or hidden together through
   * this one field.
   */
  public final Group clgFlxProgress;

  private CardViewLoyaltyDashboardBannerLoyaltyBinding(FrameLayout rootView, ConstraintLayout clDashboardBanner, AppCompatImageView ivFlxLogo, AppCompatTextView tvFlxDashboardUserName, AppCompatTextView tvFlxDashboardUserId, AppCompatTextView tvFlxPointsBalance, ProgressBar pbFlxStatus, AppCompatTextView tvPointsProgress, AppCompatTextView tvFlxPointsToNextTier, Group clgFlxProgress) {
    this.rootView = rootView;
    this.clDashboardBanner = clDashboardBanner;
    this.ivFlxLogo = ivFlxLogo;
    this.tvFlxDashboardUserName = tvFlxDashboardUserName;
    this.tvFlxDashboardUserId = tvFlxDashboardUserId;
    this.tvFlxPointsBalance = tvFlxPointsBalance;
    this.pbFlxStatus = pbFlxStatus;
    this.tvPointsProgress = tvPointsProgress;
    this.tvFlxPointsToNextTier = tvFlxPointsToNextTier;
    this.clgFlxProgress = clgFlxProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CardViewLoyaltyDashboardBannerLoyaltyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardViewLoyaltyDashboardBannerLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A caller asking to attach must pass a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.card_view_loyalty_dashboard_banner_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardViewLoyaltyDashboardBannerLoyaltyBinding bind(View rootView) {
    int id;
    // id is overwritten before each search, so after a break it names the view that was not found.
    // For example, a layout lacking pb_flx_status stops there, and tv_points_progress is never
    // searched.
    missingId: {
      id = R.id.cl_dashboard_banner;
      ConstraintLayout clDashboardBanner = rootView.findViewById(id);
      if (clDashboardBanner == null) {
        break missingId;
      }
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
      id = R.id.tv_flx_points_balance;
      AppCompatTextView tvFlxPointsBalance = rootView.findViewById(id);
      if (tvFlxPointsBalance == null) {
        break missingId;
      }
      id = R.id.pb_flx_status;
      ProgressBar pbFlxStatus = rootView.findViewById(id);
      if (pbFlxStatus == null) {
        break missingId;
      }
      id = R.id.tv_points_progress;
      AppCompatTextView tvPointsProgress = rootView.findViewById(id);
      if (tvPointsProgress == null) {
        break missingId;
      }
      id = R.id.tv_flx_points_to_next_tier;
      AppCompatTextView tvFlxPointsToNextTier = rootView.findViewById(id);
      if (tvFlxPointsToNextTier == null) {
        break missingId;
      }
      // The Group is searched like any view. It must be declared with this id inside the root's
      // tree, or bind throws after all earlier views were found.
      id = R.id.clg_flx_progress;
      Group clgFlxProgress = rootView.findViewById(id);
      if (clgFlxProgress == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout whose top element is another type fails with
      // a ClassCastException.
      return new CardViewLoyaltyDashboardBannerLoyaltyBinding((FrameLayout) rootView, clDashboardBanner, ivFlxLogo, tvFlxDashboardUserName, tvFlxDashboardUserId, tvFlxPointsBalance, pbFlxStatus, tvPointsProgress, tvFlxPointsToNextTier, clgFlxProgress);
    }
    // The id's resource name is built only on this failure path, then appended to the message of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
