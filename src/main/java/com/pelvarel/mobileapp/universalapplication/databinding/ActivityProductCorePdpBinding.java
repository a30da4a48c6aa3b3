package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** Holds the views of the product page: its name, price, sizes and the add-to-cart button. */
public final class ActivityProductCorePdpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductMessage;

  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final Button btnAddToCart;

  private ActivityProductCorePdpBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductMessage, @NonNull RecyclerView rvSizes,
      @NonNull Button btnAddToCart) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductMessage = tvProductMessage;
    this.rvSizes = rvSizes;
    this.btnAddToCart = btnAddToCart;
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
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_product_core_pdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductCorePdpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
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

      return new ActivityProductCorePdpBinding((LinearLayout) rootView, binding_appbar,
          tvProductName, tvProductPrice, tvProductMessage, rvSizes, btnAddToCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
