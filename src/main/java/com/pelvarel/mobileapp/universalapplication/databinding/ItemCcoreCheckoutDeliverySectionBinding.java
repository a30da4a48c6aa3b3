/*
 * Binds item_ccore_checkout_delivery_section, a LinearLayout root whose children include text
 * views, a button, two LinearLayout containers and four included layouts. bind looks up each child
 * by id in declared order. For each include it finds the include's root view and hands it to that
 * layout's own bind. The two address includes share LayoutCcoreCheckoutAddressBinding and the two
 * image includes share LayoutFlexboxProductImagesBinding, each instance scoped to its own subtree.
 * The first missing view, here or inside an include, ends binding with a NullPointerException.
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

/** Binding for item_ccore_checkout_delivery_section. */
public final class ItemCcoreCheckoutDeliverySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * A separate binding object from includeExcludedAddress, though the type is the same; each wraps
   * the subtree found under its own include id.
   */
  @NonNull
  public final LayoutCcoreCheckoutAddressBinding includeAddress;

  @NonNull
  public final AppCompatButton btnAddOrEditShippingAddress;

  @NonNull
  public final AppCompatTextView tvArrivalTime;

  @NonNull
  public final AppCompatTextView tvNotEligibleShipping;

  @NonNull
  public final LinearLayout clDeliverySpeed;

  @NonNull
  public final AppCompatTextView tvDeliverySpeed;

  @NonNull
  public final LinearLayout clExcludedItems;

  @NonNull
  public final AppCompatTextView tvExcludedArrivalTime;

  @NonNull
  public final LayoutCcoreCheckoutAddressBinding includeExcludedAddress;

  @NonNull
  public final LayoutFlexboxProductImagesBinding includeExcludedProductImages;

  @NonNull
  public final LayoutFlexboxProductImagesBinding includeProductImages;

  /**
   * Only stores the references; every null check has already been made by bind.
   */
  private ItemCcoreCheckoutDeliverySectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvError, @NonNull LayoutCcoreCheckoutAddressBinding includeAddress, @NonNull AppCompatButton btnAddOrEditShippingAddress, @NonNull AppCompatTextView tvArrivalTime, @NonNull AppCompatTextView tvNotEligibleShipping, @NonNull LinearLayout clDeliverySpeed, @NonNull AppCompatTextView tvDeliverySpeed, @NonNull LinearLayout clExcludedItems, @NonNull AppCompatTextView tvExcludedArrivalTime, @NonNull LayoutCcoreCheckoutAddressBinding includeExcludedAddress, @NonNull LayoutFlexboxProductImagesBinding includeExcludedProductImages, @NonNull LayoutFlexboxProductImagesBinding includeProductImages) {
    this.rootView = rootView;
    this.tvError = tvError;
    this.includeAddress = includeAddress;
    this.btnAddOrEditShippingAddress = btnAddOrEditShippingAddress;
    this.tvArrivalTime = tvArrivalTime;
    this.tvNotEligibleShipping = tvNotEligibleShipping;
    this.clDeliverySpeed = clDeliverySpeed;
    this.tvDeliverySpeed = tvDeliverySpeed;
    this.clExcludedItems = clExcludedItems;
    this.tvExcludedArrivalTime = tvExcludedArrivalTime;
    this.includeExcludedAddress = includeExcludedAddress;
    this.includeExcludedProductImages = includeExcludedProductImages;
    this.includeProductImages = includeProductImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCcoreCheckoutDeliverySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false still lets the inflater build layout params for that
   * parent, yet leaves the view detached. With true, the view is added by addView after inflating,
   * and parent must then be non-null.
   */
  @NonNull
  public static ItemCcoreCheckoutDeliverySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ccore_checkout_delivery_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcoreCheckoutDeliverySectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // An included layout's views are reached through the include's own root. Searching from
      // includeAddressView means the ids that recur in both address includes resolve to this copy,
      // not to the first match in the whole tree.
      id = R.id.include_address;
      View includeAddressView = rootView.findViewById(id);
      if (includeAddressView == null) {
        break missingId;
      }
      // If this nested bind throws, the exception names the view missing inside the include, and
      // the lookups after it, from btn_add_or_edit_shipping_address on, never run.
      LayoutCcoreCheckoutAddressBinding includeAddress = LayoutCcoreCheckoutAddressBinding.bind(includeAddressView);

      id = R.id.btn_add_or_edit_shipping_address;
      AppCompatButton btnAddOrEditShippingAddress = rootView.findViewById(id);
      if (btnAddOrEditShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      AppCompatTextView tvArrivalTime = rootView.findViewById(id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_not_eligible_shipping;
      AppCompatTextView tvNotEligibleShipping = rootView.findViewById(id);
      if (tvNotEligibleShipping == null) {
        break missingId;
      }

      id = R.id.cl_delivery_speed;
      LinearLayout clDeliverySpeed = rootView.findViewById(id);
      if (clDeliverySpeed == null) {
        break missingId;
      }

      id = R.id.tv_delivery_speed;
      AppCompatTextView tvDeliverySpeed = rootView.findViewById(id);
      if (tvDeliverySpeed == null) {
        break missingId;
      }

      id = R.id.cl_excluded_items;
      LinearLayout clExcludedItems = rootView.findViewById(id);
      if (clExcludedItems == null) {
        break missingId;
      }

      id = R.id.tv_excluded_arrival_time;
      AppCompatTextView tvExcludedArrivalTime = rootView.findViewById(id);
      if (tvExcludedArrivalTime == null) {
        break missingId;
      }

      // Same binding type as include_address, bound again over a separate subtree, so each
      // instance sees only its own address views.
      id = R.id.include_excluded_address;
      View includeExcludedAddressView = rootView.findViewById(id);
      if (includeExcludedAddressView == null) {
        break missingId;
      }
      LayoutCcoreCheckoutAddressBinding includeExcludedAddress = LayoutCcoreCheckoutAddressBinding.bind(includeExcludedAddressView);

      id = R.id.include_excluded_product_images;
      View includeExcludedProductImagesView = rootView.findViewById(id);
      if (includeExcludedProductImagesView == null) {
        break missingId;
      }
      // Like the address pair, the excluded and main product image includes each get a
      // LayoutFlexboxProductImagesBinding over their own subtree.
      LayoutFlexboxProductImagesBinding includeExcludedProductImages = LayoutFlexboxProductImagesBinding.bind(includeExcludedProductImagesView);

      id = R.id.include_product_images;
      View includeProductImagesView = rootView.findViewById(id);
      if (includeProductImagesView == null) {
        break missingId;
      }
      // include_product_images is checked last, so it is reported only when every earlier view,
      // nested ones included, was found.
      LayoutFlexboxProductImagesBinding includeProductImages = LayoutFlexboxProductImagesBinding.bind(includeProductImagesView);

      return new ItemCcoreCheckoutDeliverySectionBinding((LinearLayout) rootView, tvError, includeAddress, btnAddOrEditShippingAddress, tvArrivalTime, tvNotEligibleShipping, clDeliverySpeed, tvDeliverySpeed, clExcludedItems, tvExcludedArrivalTime, includeExcludedAddress, includeExcludedProductImages, includeProductImages);
    }
    // id still holds the last id assigned before the break, so the message names the outer include
    // id when the include itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
