/*
 * Resolves the ten views of layout_my_account_user_loyality once and keeps them in final fields
 * for the screen code to fill. inflate creates the layout, optionally attaches it, and passes it
 * to bind. bind looks up each id in the same order as the constructor's parameters and breaks out
 * at the first one that is absent. The thrown NullPointerException names that id, and the binding
 * is only built once every view has been found.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class LayoutMyAccountUserLoyalityBinding {
  /**
   * The view that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clLoyalityBanner;

  @NonNull
  public final LinearLayout clUserLoyalty;

  @NonNull
  public final TextView tvFlxRewards;

  @NonNull
  public final ImageView ivFlxLogo;

  @NonNull
  public final TextView tvFlxRewardsDesc;

  @NonNull
  public final TextView tvLoyaltyXpointsLabel;

  @NonNull
  public final TextView tvLoyaltyXpointsValue;

  @NonNull
  public final TextView tvLoyaltyEarnActivitiesLabel;

  @NonNull
  public final TextView tvLoyaltyMyTierValue;

  @NonNull
  public final Button btnShowFlxCard;

  private LayoutMyAccountUserLoyalityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clLoyalityBanner, @NonNull LinearLayout clUserLoyalty, @NonNull TextView tvFlxRewards, @NonNull ImageView ivFlxLogo, @NonNull TextView tvFlxRewardsDesc, @NonNull TextView tvLoyaltyXpointsLabel, @NonNull TextView tvLoyaltyXpointsValue, @NonNull TextView tvLoyaltyEarnActivitiesLabel, @NonNull TextView tvLoyaltyMyTierValue, @NonNull Button btnShowFlxCard) {
    this.rootView = rootView;
    this.clLoyalityBanner = clLoyalityBanner;
    this.clUserLoyalty = clUserLoyalty;
    this.tvFlxRewards = tvFlxRewards;
    this.ivFlxLogo = ivFlxLogo;
    this.tvFlxRewardsDesc = tvFlxRewardsDesc;
    this.tvLoyaltyXpointsLabel = tvLoyaltyXpointsLabel;
    this.tvLoyaltyXpointsValue = tvLoyaltyXpointsValue;
    this.tvLoyaltyEarnActivitiesLabel = tvLoyaltyEarnActivitiesLabel;
    this.tvLoyaltyMyTierValue = tvLoyaltyMyTierValue;
    this.btnShowFlxCard = btnShowFlxCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAccountUserLoyalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAccountUserLoyalityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is always passed to the inflater; attachment, when requested, is done by addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_my_account_user_loyality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAccountUserLoyalityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it holds the id that was not found.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw below.
    missingId: {
      // Lookups stop at the first absence, so only one id is ever reported: if both
      // tvLoyaltyXpointsLabel and btnShowFlxCard are missing, the message names
      // tvLoyaltyXpointsLabel, and a second run after fixing it would name btnShowFlxCard.
      id = R.id.clLoyalityBanner;
      LinearLayout clLoyalityBanner = rootView.findViewById(id);
      if (clLoyalityBanner == null) {
        break missingId;
      }

      id = R.id.clUserLoyalty;
      LinearLayout clUserLoyalty = rootView.findViewById(id);
      if (clUserLoyalty == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so an id of the same name
      // elsewhere in the window is not matched from here.
      id = R.id.tvFlxRewards;
      TextView tvFlxRewards = rootView.findViewById(id);
      if (tvFlxRewards == null) {
        break missingId;
      }

      id = R.id.ivFlxLogo;
      ImageView ivFlxLogo = rootView.findViewById(id);
      if (ivFlxLogo == null) {
        break missingId;
      }

      id = R.id.tvFlxRewardsDesc;
      TextView tvFlxRewardsDesc = rootView.findViewById(id);
      if (tvFlxRewardsDesc == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyXpointsLabel;
      TextView tvLoyaltyXpointsLabel = rootView.findViewById(id);
      if (tvLoyaltyXpointsLabel == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyXpointsValue;
      TextView tvLoyaltyXpointsValue = rootView.findViewById(id);
      if (tvLoyaltyXpointsValue == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyEarnActivitiesLabel;
      TextView tvLoyaltyEarnActivitiesLabel = rootView.findViewById(id);
      if (tvLoyaltyEarnActivitiesLabel == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyMyTierValue;
      TextView tvLoyaltyMyTierValue = rootView.findViewById(id);
      if (tvLoyaltyMyTierValue == null) {
        break missingId;
      }

      id = R.id.btnShowFlxCard;
      Button btnShowFlxCard = rootView.findViewById(id);
      if (btnShowFlxCard == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // though every lookup has succeeded.
      return new LayoutMyAccountUserLoyalityBinding((LinearLayout) rootView, clLoyalityBanner, clUserLoyalty, tvFlxRewards, ivFlxLogo, tvFlxRewardsDesc, tvLoyaltyXpointsLabel, tvLoyaltyXpointsValue, tvLoyaltyEarnActivitiesLabel, tvLoyaltyMyTierValue, btnShowFlxCard);
    }
    // getResourceName converts the numeric id into its full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
