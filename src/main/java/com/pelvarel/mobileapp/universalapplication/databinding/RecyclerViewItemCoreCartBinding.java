/*
 * Gives typed access to the 25 child views of one recycler_view_item_core_cart row, whose root is
 * a LinearLayout. The inflate overloads create the row and pass it to bind. bind looks up every
 * child in a fixed order and either returns a complete instance or throws, naming the first id it
 * could not find. Because the class implements ViewBinding, generic code can take any instance and
 * reach the row through getRoot.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for recycler_view_item_core_cart. */
public final class RecyclerViewItemCoreCartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView excludedFromDiscountText;

  @NonNull
  public final AppCompatTextView freeShippingText;

  @NonNull
  public final AppCompatImageView ivItemImage;

  @NonNull
  public final AppCompatTextView tvItemName;

  /**
   * Typed as LinearLayout, so it takes layout and visibility calls but no setText.
   */
  @NonNull
  public final LinearLayout clgSalePrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSalePrice;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvProductColorway;

  @NonNull
  public final AppCompatTextView tvAppliedPromotionDescription;

  @NonNull
  public final AppCompatButton editPickupButton;

  @NonNull
  public final LinearLayout qtySection;

  @NonNull
  public final AppCompatTextView qtyText;

  @NonNull
  public final AppCompatTextView tvProductGenderSizeQty;

  /**
   * Typed as LinearLayout, so it offers no setText; text goes into the AppCompatTextView fields.
   */
  @NonNull
  public final LinearLayout description;

  @NonNull
  public final AppCompatButton btnRemove;

  @NonNull
  public final AppCompatTextView electronicArrivalText;

  /**
   * Typed as LinearLayout, unlike the AppCompatTextView electronicArrivalText, so it cannot take
   * setText, and assigning it to a TextView variable does not compile.
   */
  @NonNull
  public final LinearLayout nonElectronicArrivalText;

  @NonNull
  public final AppCompatTextView shipOrPickupLabel;

  @NonNull
  public final AppCompatTextView shipOrPickupText;

  @NonNull
  public final LinearLayout pickupDetailsSection;

  @NonNull
  public final AppCompatTextView storeName;

  @NonNull
  public final LinearLayout addrSection;

  @NonNull
  public final AppCompatTextView addressFirstLine;

  @NonNull
  public final AppCompatTextView addressSecondLine;

  /**
   * Private and called only from bind after all 25 lookups succeed, so every field is non-null for
   * the life of the object. The argument order must match the call in bind, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private RecyclerViewItemCoreCartBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView excludedFromDiscountText, @NonNull AppCompatTextView freeShippingText, @NonNull AppCompatImageView ivItemImage, @NonNull AppCompatTextView tvItemName, @NonNull LinearLayout clgSalePrice, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvSalePrice, @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvProductColorway, @NonNull AppCompatTextView tvAppliedPromotionDescription, @NonNull AppCompatButton editPickupButton, @NonNull LinearLayout qtySection, @NonNull AppCompatTextView qtyText, @NonNull AppCompatTextView tvProductGenderSizeQty, @NonNull LinearLayout description, @NonNull AppCompatButton btnRemove, @NonNull AppCompatTextView electronicArrivalText, @NonNull LinearLayout nonElectronicArrivalText, @NonNull AppCompatTextView shipOrPickupLabel, @NonNull AppCompatTextView shipOrPickupText, @NonNull LinearLayout pickupDetailsSection, @NonNull AppCompatTextView storeName, @NonNull LinearLayout addrSection, @NonNull AppCompatTextView addressFirstLine, @NonNull AppCompatTextView addressSecondLine) {
    this.rootView = rootView;
    this.excludedFromDiscountText = excludedFromDiscountText;
    this.freeShippingText = freeShippingText;
    this.ivItemImage = ivItemImage;
    this.tvItemName = tvItemName;
    this.clgSalePrice = clgSalePrice;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvProductColorway = tvProductColorway;
    this.tvAppliedPromotionDescription = tvAppliedPromotionDescription;
    this.editPickupButton = editPickupButton;
    this.qtySection = qtySection;
    this.qtyText = qtyText;
    this.tvProductGenderSizeQty = tvProductGenderSizeQty;
    this.description = description;
    this.btnRemove = btnRemove;
    this.electronicArrivalText = electronicArrivalText;
    this.nonElectronicArrivalText = nonElectronicArrivalText;
    this.shipOrPickupLabel = shipOrPickupLabel;
    this.shipOrPickupText = shipOrPickupText;
    this.pickupDetailsSection = pickupDetailsSection;
    this.storeName = storeName;
    this.addrSection = addrSection;
    this.addressFirstLine = addressFirstLine;
    this.addressSecondLine = addressSecondLine;
  }

  /**
   * Implements ViewBinding.getRoot, returning the same LinearLayout that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemCoreCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemCoreCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself, not parent, while parent still
    // supplies LayoutParams for the row's layout attributes. Attaching happens afterwards with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_item_core_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemCoreCartBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block holds the lookups: any null breaks out to the throw below. id still holds
    // the id being looked up, so the message names the first missing view in this order even if
    // later ones are missing too.
    missingId: {
      id = R.id.excluded_from_discount_text;
      // findViewById is generic, so assigning to an AppCompatTextView inserts a cast. A view with
      // this id but another class fails here with ClassCastException rather than with the
      // missing-view error.
      AppCompatTextView excludedFromDiscountText = rootView.findViewById(id);
      if (excludedFromDiscountText == null) {
        break missingId;
      }

      id = R.id.free_shipping_text;
      AppCompatTextView freeShippingText = rootView.findViewById(id);
      if (freeShippingText == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      AppCompatImageView ivItemImage = rootView.findViewById(id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.clg_sale_price;
      LinearLayout clgSalePrice = rootView.findViewById(id);
      if (clgSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      AppCompatTextView tvSalePrice = rootView.findViewById(id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_colorway;
      AppCompatTextView tvProductColorway = rootView.findViewById(id);
      if (tvProductColorway == null) {
        break missingId;
      }

      id = R.id.tv_applied_promotion_description;
      AppCompatTextView tvAppliedPromotionDescription = rootView.findViewById(id);
      if (tvAppliedPromotionDescription == null) {
        break missingId;
      }

      // No listeners are set in this class; this button and btnRemove are only resolved and stored
      // like the text views.
      id = R.id.edit_pickup_button;
      AppCompatButton editPickupButton = rootView.findViewById(id);
      if (editPickupButton == null) {
        break missingId;
      }

      id = R.id.qty_section;
      LinearLayout qtySection = rootView.findViewById(id);
      if (qtySection == null) {
        break missingId;
      }

      id = R.id.qty_text;
      AppCompatTextView qtyText = rootView.findViewById(id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.tv_product_gender_size_qty;
      AppCompatTextView tvProductGenderSizeQty = rootView.findViewById(id);
      if (tvProductGenderSizeQty == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.electronic_arrival_text;
      AppCompatTextView electronicArrivalText = rootView.findViewById(id);
      if (electronicArrivalText == null) {
        break missingId;
      }

      id = R.id.non_electronic_arrival_text;
      LinearLayout nonElectronicArrivalText = rootView.findViewById(id);
      if (nonElectronicArrivalText == null) {
        break missingId;
      }

      id = R.id.ship_or_pickup_label;
      AppCompatTextView shipOrPickupLabel = rootView.findViewById(id);
      if (shipOrPickupLabel == null) {
        break missingId;
      }

      id = R.id.ship_or_pickup_text;
      AppCompatTextView shipOrPickupText = rootView.findViewById(id);
      if (shipOrPickupText == null) {
        break missingId;
      }

      id = R.id.pickup_details_section;
      LinearLayout pickupDetailsSection = rootView.findViewById(id);
      if (pickupDetailsSection == null) {
        break missingId;
      }

      id = R.id.store_name;
      AppCompatTextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.addr_section;
      LinearLayout addrSection = rootView.findViewById(id);
      if (addrSection == null) {
        break missingId;
      }

      id = R.id.address_first_line;
      AppCompatTextView addressFirstLine = rootView.findViewById(id);
      if (addressFirstLine == null) {
        break missingId;
      }

      id = R.id.address_second_line;
      AppCompatTextView addressSecondLine = rootView.findViewById(id);
      if (addressSecondLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout,
      // and it is reached only after every child was found.
      return new RecyclerViewItemCoreCartBinding((LinearLayout) rootView, excludedFromDiscountText, freeShippingText, ivItemImage, tvItemName, clgSalePrice, tvPrice, tvSalePrice, tvOriginalPrice, tvProductColorway, tvAppliedPromotionDescription, editPickupButton, qtySection, qtyText, tvProductGenderSizeQty, description, btnRemove, electronicArrivalText, nonElectronicArrivalText, shipOrPickupLabel, shipOrPickupText, pickupDetailsSection, storeName, addrSection, addressFirstLine, addressSecondLine);
    }
    // getResourceName turns the int id into package:type/entry form, so a row lacking
    // address_second_line throws with a message ending in id/address_second_line. The local String
    // reuses the label's name, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
