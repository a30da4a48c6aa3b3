/*
 * Binds item_ccore_checkout_billing_address: a LinearLayout root with a LinearLayout, three
 * AppCompatTextViews and an AppCompatButton found under it. Implementing ViewBinding lets code
 * that takes any binding reach the root through getRoot. bind looks the five children up by id in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. inflate
 * only builds the tree and hands it to bind.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for item_ccore_checkout_billing_address. */
public final class ItemCcoreCheckoutBillingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id rather than taken from rootView, so it can be a different view than the
   * one getRoot returns.
   */
  @NonNull
  public final LinearLayout clRootBillingAddress;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvAddressLine1;

  @NonNull
  public final AppCompatTextView tvCityStateZip;

  @NonNull
  public final AppCompatButton btnAddOrEditBillingAddress;

  private ItemCcoreCheckoutBillingAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRootBillingAddress, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvAddressLine1, @NonNull AppCompatTextView tvCityStateZip, @NonNull AppCompatButton btnAddOrEditBillingAddress) {
    this.rootView = rootView;
    this.clRootBillingAddress = clRootBillingAddress;
    this.tvName = tvName;
    this.tvAddressLine1 = tvAddressLine1;
    this.tvCityStateZip = tvCityStateZip;
    this.btnAddOrEditBillingAddress = btnAddOrEditBillingAddress;
  }

  /**
   * Returns the LinearLayout that bind received, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCcoreCheckoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is passed to the inflater only for layout params. Attaching is done
   * separately so that bind gets the new root. attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemCcoreCheckoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ccore_checkout_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcoreCheckoutBillingAddressBinding bind(@NonNull View rootView) {
    // Lookups run in declared order. If tv_name and tv_city_state_zip are both absent, only
    // tv_name is reported, since the first break ends the search.
    int id;
    missingId: {
      id = R.id.cl_root_billing_address;
      LinearLayout clRootBillingAddress = rootView.findViewById(id);
      if (clRootBillingAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_address_line1;
      AppCompatTextView tvAddressLine1 = rootView.findViewById(id);
      if (tvAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tv_city_state_zip;
      AppCompatTextView tvCityStateZip = rootView.findViewById(id);
      if (tvCityStateZip == null) {
        break missingId;
      }

      id = R.id.btn_add_or_edit_billing_address;
      AppCompatButton btnAddOrEditBillingAddress = rootView.findViewById(id);
      if (btnAddOrEditBillingAddress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new ItemCcoreCheckoutBillingAddressBinding((LinearLayout) rootView, clRootBillingAddress, tvName, tvAddressLine1, tvCityStateZip, btnAddOrEditBillingAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
