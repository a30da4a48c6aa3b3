/*
 * Gives typed access to three text views and a share image of the include_upcoming_product_info
 * layout, plus its root. Both inflate overloads end in bind, which looks the four children up in
 * order and either returns a complete binding or throws on the first absent id. All fields are
 * final and set once.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_product_info.xml that the upcoming product page reaches. */
public final class IncludeUpcomingProductInfoBinding {
  /**
   * This is the same instance as clUpcomingProductInfo, because bind passes the one cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUpcomingProductInfo;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final ImageView imgPdpShare;

  private IncludeUpcomingProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUpcomingProductInfo, @NonNull TextView tvProductTitle, @NonNull TextView tvProductDescription, @NonNull TextView tvProductPrice, @NonNull ImageView imgPdpShare) {
    this.rootView = rootView;
    this.clUpcomingProductInfo = clUpcomingProductInfo;
    this.tvProductTitle = tvProductTitle;
    this.tvProductDescription = tvProductDescription;
    this.tvProductPrice = tvProductPrice;
    this.imgPdpShare = imgPdpShare;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpcomingProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-typed layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUpcomingProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_upcoming_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_product_title, tv_product_description, tv_product_price, then img_pdp_share,
    // and the first absence ends the search.
    missingId: {
      id = R.id.tv_product_title;
      TextView tvProductTitle = rootView.findViewById(id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      TextView tvProductDescription = rootView.findViewById(id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.img_pdp_share;
      // If img_pdp_share names a view that is not an ImageView, the assignment throws
      // ClassCastException rather than reaching the missing-id path.
      ImageView imgPdpShare = rootView.findViewById(id);
      if (imgPdpShare == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new IncludeUpcomingProductInfoBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvProductTitle, tvProductDescription, tvProductPrice, imgPdpShare);
    }
    // Example: if tv_product_price is absent, img_pdp_share is not searched and the message
    // carries the full resource name of tv_product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
