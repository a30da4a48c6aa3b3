/*
 * Binds the fragment_loyalty_card layout, exposing the name, number and tier text views and the
 * barcode image under a LinearLayout root. Either inflate overload builds the tree and hands its
 * root to bind. bind can also be called on an already inflated view, and it checks the four views
 * in declaration order before constructing the binding.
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

public final class FragmentLoyaltyCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvLoyaltyCardName;
  public final AppCompatTextView tvLoyaltyCardNumber;
  public final AppCompatImageView ivLoyaltyCardBarcode;
  public final AppCompatTextView tvLoyaltyCardTier;

  private FragmentLoyaltyCardBinding(LinearLayout rootView, AppCompatTextView tvLoyaltyCardName, AppCompatTextView tvLoyaltyCardNumber, AppCompatImageView ivLoyaltyCardBarcode, AppCompatTextView tvLoyaltyCardTier) {
    this.rootView = rootView;
    this.tvLoyaltyCardName = tvLoyaltyCardName;
    this.tvLoyaltyCardNumber = tvLoyaltyCardNumber;
    this.ivLoyaltyCardBarcode = ivLoyaltyCardBarcode;
    this.tvLoyaltyCardTier = tvLoyaltyCardTier;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLoyaltyCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. Attaching happens through
   * addView, so attachToParent true with a null parent fails there.
   */
  public static FragmentLoyaltyCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoyaltyCardBinding bind(View rootView) {
    int id;
    // For example, if only tv_loyalty_card_tier is absent, the first three lookups pass and id is
    // left at R.id.tv_loyalty_card_tier. The break then leads to an exception naming that
    // resource.
    missingId: {
      id = R.id.tv_loyalty_card_name;
      AppCompatTextView tvLoyaltyCardName = rootView.findViewById(id);
      if (tvLoyaltyCardName == null) {
        break missingId;
      }
      id = R.id.tv_loyalty_card_number;
      AppCompatTextView tvLoyaltyCardNumber = rootView.findViewById(id);
      if (tvLoyaltyCardNumber == null) {
        break missingId;
      }
      id = R.id.iv_loyalty_card_barcode;
      // The barcode is an AppCompatImageView here, so the view under iv_loyalty_card_barcode must
      // be of that class or a subclass, or the generic findViewById cast throws.
      AppCompatImageView ivLoyaltyCardBarcode = rootView.findViewById(id);
      if (ivLoyaltyCardBarcode == null) {
        break missingId;
      }
      id = R.id.tv_loyalty_card_tier;
      AppCompatTextView tvLoyaltyCardTier = rootView.findViewById(id);
      if (tvLoyaltyCardTier == null) {
        break missingId;
      }
      // Constructed only after all four checks pass. The root cast requires a LinearLayout, the
      // type getRoot returns.
      return new FragmentLoyaltyCardBinding((LinearLayout) rootView, tvLoyaltyCardName, tvLoyaltyCardNumber, ivLoyaltyCardBarcode, tvLoyaltyCardTier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
