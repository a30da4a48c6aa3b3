/*
 * Turns the product page layout into one object holding fifteen typed views: the included app bar
 * as a nested AppBarBinding, and the rest as text views, recycler views, buttons and one image
 * view. Both inflate overloads create the tree and call bind. bind resolves the views in a fixed
 * order and hands them to the private constructor only when every one was found. The first absent
 * ID stops the search and is reported in a NullPointerException, so later IDs are not checked and
 * a built binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/**
 * Holds the views of the product page: its images, name, price, reviews, points, launch and Klarna
 * lines, sizes, the add-to-cart button, the stores that have it and the barcode to show in store.
 */
public final class ActivityProductCorePdpBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This include is looked up as appbar rather than include_app_bar as in the other bindings here,
   * so the layout's ID has to use this spelling.
   */
  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductMessage;

  /**
   * This binding only finds rvSizes and rvPdpImages; it sets no adapter or layout manager on
   * either of them.
   */
  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final RecyclerView rvPdpImages;

  @NonNull
  public final TextView tvPdpReviews;

  @NonNull
  public final TextView tvPdpLoyaltyPoints;

  @NonNull
  public final TextView tvPdpLaunch;

  @NonNull
  public final TextView tvPdpKlarna;

  @NonNull
  public final Button btnPdpNearbyStores;

  @NonNull
  public final TextView tvPdpStores;

  @NonNull
  public final Button btnPdpBarcode;

  @NonNull
  public final ImageView ivPdpBarcode;

  /**
   * The parameter order matches the field list and the call at the end of bind. Since many
   * parameters share the TextView type, swapping two arguments would still compile but wire the
   * wrong views.
   */
  private ActivityProductCorePdpBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductMessage, @NonNull RecyclerView rvSizes,
      @NonNull Button btnAddToCart, @NonNull RecyclerView rvPdpImages, @NonNull TextView tvPdpReviews, @NonNull TextView tvPdpLoyaltyPoints, @NonNull TextView tvPdpLaunch, @NonNull TextView tvPdpKlarna, @NonNull Button btnPdpNearbyStores, @NonNull TextView tvPdpStores, @NonNull Button btnPdpBarcode, @NonNull ImageView ivPdpBarcode) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductMessage = tvProductMessage;
    this.rvSizes = rvSizes;
    this.btnAddToCart = btnAddToCart;
    this.rvPdpImages = rvPdpImages;
    this.tvPdpReviews = tvPdpReviews;
    this.tvPdpLoyaltyPoints = tvPdpLoyaltyPoints;
    this.tvPdpLaunch = tvPdpLaunch;
    this.tvPdpKlarna = tvPdpKlarna;
    this.btnPdpNearbyStores = btnPdpNearbyStores;
    this.tvPdpStores = tvPdpStores;
    this.btnPdpBarcode = btnPdpBarcode;
    this.ivPdpBarcode = ivPdpBarcode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCorePdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductCorePdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from the fully qualified R of the universalapplication package,
    // while bind reads IDs from the imported R. The lookups succeed only if those IDs are the ones
    // present in this inflated layout.
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_product_core_pdp, parent, false);
    // With attachToParent true, the parent has to be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductCorePdpBinding bind(@NonNull View rootView) {
    // Each ID is assigned to id before its lookup, so a break leaves id at the missing view. For
    // example, if tv_pdp_stores is absent, the twelve lookups before it succeed, the two after it
    // are skipped, and the message names tv_pdp_stores.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is discarded if a later
      // view is missing.
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_message;
      TextView tvProductMessage = rootView.findViewById(id);
      if (tvProductMessage == null) {
        break missingId;
      }

      id = R.id.rv_sizes;
      RecyclerView rvSizes = rootView.findViewById(id);
      if (rvSizes == null) {
        break missingId;
      }

      id = R.id.btn_add_to_cart;
      Button btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.rv_pdp_images;
      RecyclerView rvPdpImages = rootView.findViewById(id);
      if (rvPdpImages == null) {
        break missingId;
      }

      id = R.id.tv_pdp_reviews;
      TextView tvPdpReviews = rootView.findViewById(id);
      if (tvPdpReviews == null) {
        break missingId;
      }

      id = R.id.tv_pdp_loyalty_points;
      TextView tvPdpLoyaltyPoints = rootView.findViewById(id);
      if (tvPdpLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.tv_pdp_launch;
      TextView tvPdpLaunch = rootView.findViewById(id);
      if (tvPdpLaunch == null) {
        break missingId;
      }

      id = R.id.tv_pdp_klarna;
      TextView tvPdpKlarna = rootView.findViewById(id);
      if (tvPdpKlarna == null) {
        break missingId;
      }

      id = R.id.btn_pdp_nearby_stores;
      Button btnPdpNearbyStores = rootView.findViewById(id);
      if (btnPdpNearbyStores == null) {
        break missingId;
      }

      id = R.id.tv_pdp_stores;
      TextView tvPdpStores = rootView.findViewById(id);
      if (tvPdpStores == null) {
        break missingId;
      }

      id = R.id.btn_pdp_barcode;
      Button btnPdpBarcode = rootView.findViewById(id);
      if (btnPdpBarcode == null) {
        break missingId;
      }

      id = R.id.iv_pdp_barcode;
      ImageView ivPdpBarcode = rootView.findViewById(id);
      if (ivPdpBarcode == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout fails with a ClassCastException
      // only after all fifteen views were found.
      return new ActivityProductCorePdpBinding((LinearLayout) rootView, binding_appbar,
          tvProductName, tvProductPrice, tvProductMessage, rvSizes, btnAddToCart, rvPdpImages, tvPdpReviews, tvPdpLoyaltyPoints, tvPdpLaunch, tvPdpKlarna, btnPdpNearbyStores, tvPdpStores, btnPdpBarcode, ivPdpBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
