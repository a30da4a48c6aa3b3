/*
 * Binds the loyalty account banner card. Fourteen views are found by id under a LinearLayout root
 * and kept in final fields, so callers can read or toggle them without repeating lookups. inflate
 * builds the tree from card_view_account_banner_loyalty and hands its root to bind, and bind can
 * also be used alone on a root inflated elsewhere. Only bind calls the private constructor, and
 * only after every lookup has succeeded, so an instance always holds a complete set of views.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class CardViewAccountBannerLoyaltyBinding {
  /**
   * Root of the inflated card, returned by getRoot so the card can be added to a parent or used as
   * content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStartFlxLogo;

  /**
   * This container is bound together with clgFlxEnrolled from the same tree. Neither is optional,
   * so a layout that drops either one makes bind throw.
   */
  @NonNull
  public final LinearLayout clgFlxNotEnrolled;

  @NonNull
  public final TextView tvFlxTitle;

  @NonNull
  public final TextView tvFlxDesc;

  @NonNull
  public final LinearLayout clgFlxEnrolled;

  @NonNull
  public final LinearLayout clgFlxOverview;

  @NonNull
  public final TextView tvFlxPointsBalance;

  @NonNull
  public final TextView tvFlxOverviewUserId;

  @NonNull
  public final LinearLayout clgFlxProgress;

  @NonNull
  public final TextView tvPointsProgress;

  /**
   * Typed as ProgressBar, so the view with id pbFlxStatus in the layout must be a ProgressBar or
   * subclass. Otherwise the generic findViewById result fails its cast in bind.
   */
  @NonNull
  public final ProgressBar pbFlxStatus;

  @NonNull
  public final TextView tvFlxPointsToNextTier;

  @NonNull
  public final Button btnFlxLearnMore;

  @NonNull
  public final Button btnLoyaltyDashboard;

  private CardViewAccountBannerLoyaltyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStartFlxLogo, @NonNull LinearLayout clgFlxNotEnrolled, @NonNull TextView tvFlxTitle, @NonNull TextView tvFlxDesc, @NonNull LinearLayout clgFlxEnrolled, @NonNull LinearLayout clgFlxOverview, @NonNull TextView tvFlxPointsBalance, @NonNull TextView tvFlxOverviewUserId, @NonNull LinearLayout clgFlxProgress, @NonNull TextView tvPointsProgress, @NonNull ProgressBar pbFlxStatus, @NonNull TextView tvFlxPointsToNextTier, @NonNull Button btnFlxLearnMore, @NonNull Button btnLoyaltyDashboard) {
    this.rootView = rootView;
    this.ivStartFlxLogo = ivStartFlxLogo;
    this.clgFlxNotEnrolled = clgFlxNotEnrolled;
    this.tvFlxTitle = tvFlxTitle;
    this.tvFlxDesc = tvFlxDesc;
    this.clgFlxEnrolled = clgFlxEnrolled;
    this.clgFlxOverview = clgFlxOverview;
    this.tvFlxPointsBalance = tvFlxPointsBalance;
    this.tvFlxOverviewUserId = tvFlxOverviewUserId;
    this.clgFlxProgress = clgFlxProgress;
    this.tvPointsProgress = tvPointsProgress;
    this.pbFlxStatus = pbFlxStatus;
    this.tvFlxPointsToNextTier = tvFlxPointsToNextTier;
    this.btnFlxLearnMore = btnFlxLearnMore;
    this.btnLoyaltyDashboard = btnLoyaltyDashboard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewAccountBannerLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewAccountBannerLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The root is attached afterwards with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_view_account_banner_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewAccountBannerLoyaltyBinding bind(@NonNull View rootView) {
    // id always holds the last id searched for. When a lookup returns null, the break skips the
    // constructor and the code after the block reports that id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If both tvFlxTitle and
      // btnFlxLearnMore are missing, only tvFlxTitle is reported.
      id = R.id.ivStartFlxLogo;
      ImageView ivStartFlxLogo = rootView.findViewById(id);
      if (ivStartFlxLogo == null) {
        break missingId;
      }

      id = R.id.clgFlxNotEnrolled;
      LinearLayout clgFlxNotEnrolled = rootView.findViewById(id);
      if (clgFlxNotEnrolled == null) {
        break missingId;
      }

      id = R.id.tvFlxTitle;
      TextView tvFlxTitle = rootView.findViewById(id);
      if (tvFlxTitle == null) {
        break missingId;
      }

      id = R.id.tvFlxDesc;
      TextView tvFlxDesc = rootView.findViewById(id);
      if (tvFlxDesc == null) {
        break missingId;
      }

      id = R.id.clgFlxEnrolled;
      LinearLayout clgFlxEnrolled = rootView.findViewById(id);
      if (clgFlxEnrolled == null) {
        break missingId;
      }

      id = R.id.clgFlxOverview;
      LinearLayout clgFlxOverview = rootView.findViewById(id);
      if (clgFlxOverview == null) {
        break missingId;
      }

      id = R.id.tvFlxPointsBalance;
      TextView tvFlxPointsBalance = rootView.findViewById(id);
      if (tvFlxPointsBalance == null) {
        break missingId;
      }

      id = R.id.tvFlxOverviewUserId;
      TextView tvFlxOverviewUserId = rootView.findViewById(id);
      if (tvFlxOverviewUserId == null) {
        break missingId;
      }

      id = R.id.clgFlxProgress;
      LinearLayout clgFlxProgress = rootView.findViewById(id);
      if (clgFlxProgress == null) {
        break missingId;
      }

      id = R.id.tvPointsProgress;
      TextView tvPointsProgress = rootView.findViewById(id);
      if (tvPointsProgress == null) {
        break missingId;
      }

      id = R.id.pbFlxStatus;
      ProgressBar pbFlxStatus = rootView.findViewById(id);
      if (pbFlxStatus == null) {
        break missingId;
      }

      id = R.id.tvFlxPointsToNextTier;
      TextView tvFlxPointsToNextTier = rootView.findViewById(id);
      if (tvFlxPointsToNextTier == null) {
        break missingId;
      }

      id = R.id.btnFlxLearnMore;
      Button btnFlxLearnMore = rootView.findViewById(id);
      if (btnFlxLearnMore == null) {
        break missingId;
      }

      id = R.id.btnLoyaltyDashboard;
      Button btnLoyaltyDashboard = rootView.findViewById(id);
      if (btnLoyaltyDashboard == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. Any other root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new CardViewAccountBannerLoyaltyBinding((LinearLayout) rootView, ivStartFlxLogo, clgFlxNotEnrolled, tvFlxTitle, tvFlxDesc, clgFlxEnrolled, clgFlxOverview, tvFlxPointsBalance, tvFlxOverviewUserId, clgFlxProgress, tvPointsProgress, pbFlxStatus, tvFlxPointsToNextTier, btnFlxLearnMore, btnLoyaltyDashboard);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception thrown is a NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
