/*
 * Binds the VIP offer reward card: a discount text and a description text under a LinearLayout
 * root, exposed through ViewBinding. bind requires both views, and the inflate overloads produce
 * the root from card_vip_offer_reward before calling it.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class CardVipOfferRewardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvVipOfferDiscount;
  public final AppCompatTextView tvVipOfferDescription;

  private CardVipOfferRewardBinding(LinearLayout rootView, AppCompatTextView tvVipOfferDiscount, AppCompatTextView tvVipOfferDescription) {
    this.rootView = rootView;
    this.tvVipOfferDiscount = tvVipOfferDiscount;
    this.tvVipOfferDescription = tvVipOfferDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardVipOfferRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardVipOfferRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent then calls addView on it,
    // so it must be non-null.
    View root = inflater.inflate(R.layout.card_vip_offer_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardVipOfferRewardBinding bind(View rootView) {
    int id;
    // The discount text is searched first. If both views are missing, the exception names
    // tv_vip_offer_discount, since the search stops at the first null.
    missingId: {
      id = R.id.tv_vip_offer_discount;
      AppCompatTextView tvVipOfferDiscount = rootView.findViewById(id);
      if (tvVipOfferDiscount == null) {
        break missingId;
      }
      id = R.id.tv_vip_offer_description;
      AppCompatTextView tvVipOfferDescription = rootView.findViewById(id);
      if (tvVipOfferDescription == null) {
        break missingId;
      }
      // Built only when both texts exist. The root must be a LinearLayout for this cast.
      return new CardVipOfferRewardBinding((LinearLayout) rootView, tvVipOfferDiscount, tvVipOfferDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
