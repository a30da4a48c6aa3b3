/*
 * Wraps one inflated brand-item layout and holds its image and its name text view. inflate creates
 * the views and passes the root to bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvarel.europe.uk.R;

/** Holds one brand of the shop tab: its logo and name. */
public final class ItemShopNavBrandBinding {
  /**
   * Root returned by getRoot; it is the view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBrandImage;

  @NonNull
  public final AppCompatTextView tvBrandName;

  private ItemShopNavBrandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBrandImage,
      @NonNull AppCompatTextView tvBrandName) {
    this.rootView = rootView;
    this.ivBrandImage = ivBrandImage;
    this.tvBrandName = tvBrandName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopNavBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopNavBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params apply while the root itself is
    // returned. Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_nav_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopNavBrandBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it names the view that was not found when the block is left
    // early.
    int id;
    // iv_brand_image is checked first. If both views are missing, the exception names
    // iv_brand_image and tv_brand_name is never searched.
    missingId: {
      id = R.id.iv_brand_image;
      AppCompatImageView ivBrandImage = rootView.findViewById(id);
      if (ivBrandImage == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      AppCompatTextView tvBrandName = rootView.findViewById(id);
      if (tvBrandName == null) {
        break missingId;
      }

      // Both views exist here; a root that is not a LinearLayout throws ClassCastException at this
      // cast.
      return new ItemShopNavBrandBinding((LinearLayout) rootView, ivBrandImage, tvBrandName);
    }
    // Resolves the int ID to its resource name, so the failure names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
