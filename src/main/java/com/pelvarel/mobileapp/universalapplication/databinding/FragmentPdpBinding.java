/*
 * Gives typed references to every view of the fragment_pdp layout, so callers look each one up
 * only once. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves fifteen ids below that root in a fixed order and calls the private constructor only
 * after all of them are found, so no instance ever holds a missing view. The first id that finds
 * nothing ends the lookup, and a NullPointerException reports it by resource name. The root must
 * be a LinearLayout, and getRoot returns that same object.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the fragment_pdp layout. */
public final class FragmentPdpBinding {
  /**
   * The object passed to bind. It is kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbarPdp;

  @NonNull
  public final RecyclerView rvPdpImages;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshPdp;

  @NonNull
  public final TextView tvPdpProductName;

  @NonNull
  public final TextView tvPdpProductPrice;

  @NonNull
  public final TextView tvPdpProductColor;

  @NonNull
  public final TextView tvPdpMessage;

  @NonNull
  public final TextView tvPdpLoyaltyPoints;

  @NonNull
  public final RecyclerView rvPdpSizes;

  @NonNull
  public final Button btnPdpAddToCart;

  @NonNull
  public final Button btnPdpBarcode;

  @NonNull
  public final ProgressBar pbPdpStores;

  @NonNull
  public final RecyclerView rvPdpStores;

  @NonNull
  public final RecyclerView rvPdpRecommendations;

  /**
   * Receives references that bind has already checked. Because the constructor is private, bind is
   * the only way to create an instance, so every public field is non-null.
   */
  private FragmentPdpBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbarPdp, @NonNull RecyclerView rvPdpImages, @NonNull SwipeRefreshLayout swipeRefreshPdp, @NonNull TextView tvPdpProductName, @NonNull TextView tvPdpProductPrice, @NonNull TextView tvPdpProductColor, @NonNull TextView tvPdpMessage, @NonNull TextView tvPdpLoyaltyPoints, @NonNull RecyclerView rvPdpSizes, @NonNull Button btnPdpAddToCart, @NonNull Button btnPdpBarcode, @NonNull ProgressBar pbPdpStores, @NonNull RecyclerView rvPdpStores, @NonNull RecyclerView rvPdpRecommendations) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarPdp = toolbarPdp;
    this.rvPdpImages = rvPdpImages;
    this.swipeRefreshPdp = swipeRefreshPdp;
    this.tvPdpProductName = tvPdpProductName;
    this.tvPdpProductPrice = tvPdpProductPrice;
    this.tvPdpProductColor = tvPdpProductColor;
    this.tvPdpMessage = tvPdpMessage;
    this.tvPdpLoyaltyPoints = tvPdpLoyaltyPoints;
    this.rvPdpSizes = rvPdpSizes;
    this.btnPdpAddToCart = btnPdpAddToCart;
    this.btnPdpBarcode = btnPdpBarcode;
    this.pbPdpStores = pbPdpStores;
    this.rvPdpStores = rvPdpStores;
    this.rvPdpRecommendations = rvPdpRecommendations;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params for the
    // root, so the root's layout_ attributes in the XML do not take effect until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so the inflater can use it to build the root's
    // layout params without adding the view. Attaching, when asked for, happens in the next step,
    // and bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_pdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the last id tried when a
    // break leaves the block. The throw after the block depends on this.
    int id;
    // Each step sets id before its lookup and breaks on null. findViewById searches the root and
    // all its descendants, so a view may sit at any depth. The order decides which id is reported:
    // if both toolbar_pdp and rv_pdp_sizes are absent, the break happens at toolbar_pdp and that
    // name appears in the message.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_pdp;
      Toolbar toolbarPdp = rootView.findViewById(id);
      if (toolbarPdp == null) {
        break missingId;
      }

      id = R.id.rv_pdp_images;
      RecyclerView rvPdpImages = rootView.findViewById(id);
      if (rvPdpImages == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_pdp;
      SwipeRefreshLayout swipeRefreshPdp = rootView.findViewById(id);
      if (swipeRefreshPdp == null) {
        break missingId;
      }

      id = R.id.tv_pdp_product_name;
      TextView tvPdpProductName = rootView.findViewById(id);
      if (tvPdpProductName == null) {
        break missingId;
      }

      id = R.id.tv_pdp_product_price;
      TextView tvPdpProductPrice = rootView.findViewById(id);
      if (tvPdpProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_pdp_product_color;
      TextView tvPdpProductColor = rootView.findViewById(id);
      if (tvPdpProductColor == null) {
        break missingId;
      }

      id = R.id.tv_pdp_message;
      TextView tvPdpMessage = rootView.findViewById(id);
      if (tvPdpMessage == null) {
        break missingId;
      }

      id = R.id.tv_pdp_loyalty_points;
      TextView tvPdpLoyaltyPoints = rootView.findViewById(id);
      if (tvPdpLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.rv_pdp_sizes;
      RecyclerView rvPdpSizes = rootView.findViewById(id);
      if (rvPdpSizes == null) {
        break missingId;
      }

      id = R.id.btn_pdp_add_to_cart;
      Button btnPdpAddToCart = rootView.findViewById(id);
      if (btnPdpAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_pdp_barcode;
      Button btnPdpBarcode = rootView.findViewById(id);
      if (btnPdpBarcode == null) {
        break missingId;
      }

      id = R.id.pb_pdp_stores;
      ProgressBar pbPdpStores = rootView.findViewById(id);
      if (pbPdpStores == null) {
        break missingId;
      }

      id = R.id.rv_pdp_stores;
      RecyclerView rvPdpStores = rootView.findViewById(id);
      if (rvPdpStores == null) {
        break missingId;
      }

      id = R.id.rv_pdp_recommendations;
      RecyclerView rvPdpRecommendations = rootView.findViewById(id);
      if (rvPdpRecommendations == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view message.
      return new FragmentPdpBinding((LinearLayout) rootView, appBarLayout, toolbarPdp, rvPdpImages, swipeRefreshPdp, tvPdpProductName, tvPdpProductPrice, tvPdpProductColor, tvPdpMessage, tvPdpLoyaltyPoints, rvPdpSizes, btnPdpAddToCart, btnPdpBarcode, pbPdpStores, rvPdpStores, rvPdpRecommendations);
    }
    // This line is reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
