/*
 * Holds typed references to the views of the fragment_rewards_offers layout: five text views for
 * the reward amount, promo description, promo code, start date and expiry date, plus an image view
 * for the barcode. It implements ViewBinding, so getRoot can be used wherever that interface is
 * expected. The inflate overloads inflate the layout detached and hand the root to bind. bind
 * looks up the six ids in field order and returns a holder only when none is missing. A missing
 * view ends the lookup with a NullPointerException carrying that view's resource name.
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

/**
 * Instances exist only through bind, since the constructor is private; once bind returns, every
 * field is set and stays fixed because all of them are final.
 */
public final class FragmentRewardsOffersBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvRewardAmount;
  public final AppCompatTextView tvRewardPromoDesc;
  public final AppCompatTextView tvRewardPromoCode;
  public final AppCompatTextView tvRewardStartDate;
  public final AppCompatTextView tvRewardExpiryDate;
  public final AppCompatImageView ivRewardBarcodeView;

  private FragmentRewardsOffersBinding(LinearLayout rootView, AppCompatTextView tvRewardAmount, AppCompatTextView tvRewardPromoDesc, AppCompatTextView tvRewardPromoCode, AppCompatTextView tvRewardStartDate, AppCompatTextView tvRewardExpiryDate, AppCompatImageView ivRewardBarcodeView) {
    this.rootView = rootView;
    this.tvRewardAmount = tvRewardAmount;
    this.tvRewardPromoDesc = tvRewardPromoDesc;
    this.tvRewardPromoCode = tvRewardPromoCode;
    this.tvRewardStartDate = tvRewardStartDate;
    this.tvRewardExpiryDate = tvRewardExpiryDate;
    this.ivRewardBarcodeView = ivRewardBarcodeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRewardsOffersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRewardsOffersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout's own root; with true the
    // inflater would return the parent, and the LinearLayout cast in bind would apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_rewards_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRewardsOffersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_reward_amount;
      AppCompatTextView tvRewardAmount = rootView.findViewById(id);
      if (tvRewardAmount == null) {
        break missingId;
      }
      id = R.id.tv_reward_promo_desc;
      AppCompatTextView tvRewardPromoDesc = rootView.findViewById(id);
      if (tvRewardPromoDesc == null) {
        break missingId;
      }
      id = R.id.tv_reward_promo_code;
      AppCompatTextView tvRewardPromoCode = rootView.findViewById(id);
      if (tvRewardPromoCode == null) {
        break missingId;
      }
      id = R.id.tv_reward_start_date;
      AppCompatTextView tvRewardStartDate = rootView.findViewById(id);
      if (tvRewardStartDate == null) {
        break missingId;
      }
      id = R.id.tv_reward_expiry_date;
      AppCompatTextView tvRewardExpiryDate = rootView.findViewById(id);
      if (tvRewardExpiryDate == null) {
        break missingId;
      }
      id = R.id.iv_reward_barcode_view;
      AppCompatImageView ivRewardBarcodeView = rootView.findViewById(id);
      if (ivRewardBarcodeView == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException even after all six views were found.
      return new FragmentRewardsOffersBinding((LinearLayout) rootView, tvRewardAmount, tvRewardPromoDesc, tvRewardPromoCode, tvRewardStartDate, tvRewardExpiryDate, ivRewardBarcodeView);
    }
    // getResourceName turns the int id of the failed lookup into its package:type/entry form, so
    // the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
