/*
 * Binds the checkout order-summary layout and exposes nineteen views. Most are text views in
 * name/value pairs such as tvProductTax and tvProductTaxValue. There are also a nested
 * LinearLayout with a button, two delivery-fee text views and a VAT text view. inflate produces
 * the tree, and bind resolves every child in declaration order, returning a binding only when all
 * nineteen exist. At the first absent id, bind stops, skips the rest, and throws with that id's
 * resource name. Fields are final and set once in the private constructor, so a binding always
 * reflects the single tree it was built from.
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

/** Binding for layout_ccore_checkout_order_summary. */
public final class LayoutCcoreCheckoutOrderSummaryBinding implements ViewBinding {
  /**
   * The root of the inflated tree is held privately and returned by getRoot. Unlike the public
   * fields, it is not looked up; it is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvProductItems;

  @NonNull
  public final AppCompatTextView tvProductSubTotalValue;

  @NonNull
  public final AppCompatTextView tvProductShippingHandling;

  @NonNull
  public final AppCompatTextView tvProductShippingHandlingValue;

  /**
   * This LinearLayout is found by id within the root. btnJoinFlx is also looked up from the root,
   * not from inside this container, so the button is found wherever it sits in the tree.
   */
  @NonNull
  public final LinearLayout clgJoinFlx;

  @NonNull
  public final AppCompatButton btnJoinFlx;

  @NonNull
  public final AppCompatTextView tvProductTax;

  @NonNull
  public final AppCompatTextView tvProductTaxValue;

  @NonNull
  public final AppCompatTextView tvProductGiftCards;

  @NonNull
  public final AppCompatTextView tvProductGiftCardsValue;

  @NonNull
  public final AppCompatTextView tvProductDiscounts;

  @NonNull
  public final AppCompatTextView tvProductDiscountsValue;

  @NonNull
  public final AppCompatTextView tvFlxCash;

  @NonNull
  public final AppCompatTextView tvFlxCashValue;

  @NonNull
  public final AppCompatTextView tvIncludesRetailDeliveryFee;

  @NonNull
  public final AppCompatTextView tvRetailDeliveryChargeInfo;

  @NonNull
  public final AppCompatTextView tvProductTotal;

  @NonNull
  public final AppCompatTextView tvProductTotalValue;

  @NonNull
  public final AppCompatTextView tvVatIncluded;

  /**
   * Takes the nineteen children in the same order bind finds them. Because most parameters share
   * the AppCompatTextView type, swapping two arguments would compile and bind the wrong views, so
   * this order and the call in bind must stay matched.
   */
  private LayoutCcoreCheckoutOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvProductItems, @NonNull AppCompatTextView tvProductSubTotalValue, @NonNull AppCompatTextView tvProductShippingHandling, @NonNull AppCompatTextView tvProductShippingHandlingValue, @NonNull LinearLayout clgJoinFlx, @NonNull AppCompatButton btnJoinFlx, @NonNull AppCompatTextView tvProductTax, @NonNull AppCompatTextView tvProductTaxValue, @NonNull AppCompatTextView tvProductGiftCards, @NonNull AppCompatTextView tvProductGiftCardsValue, @NonNull AppCompatTextView tvProductDiscounts, @NonNull AppCompatTextView tvProductDiscountsValue, @NonNull AppCompatTextView tvFlxCash, @NonNull AppCompatTextView tvFlxCashValue, @NonNull AppCompatTextView tvIncludesRetailDeliveryFee, @NonNull AppCompatTextView tvRetailDeliveryChargeInfo, @NonNull AppCompatTextView tvProductTotal, @NonNull AppCompatTextView tvProductTotalValue, @NonNull AppCompatTextView tvVatIncluded) {
    this.rootView = rootView;
    this.tvProductItems = tvProductItems;
    this.tvProductSubTotalValue = tvProductSubTotalValue;
    this.tvProductShippingHandling = tvProductShippingHandling;
    this.tvProductShippingHandlingValue = tvProductShippingHandlingValue;
    this.clgJoinFlx = clgJoinFlx;
    this.btnJoinFlx = btnJoinFlx;
    this.tvProductTax = tvProductTax;
    this.tvProductTaxValue = tvProductTaxValue;
    this.tvProductGiftCards = tvProductGiftCards;
    this.tvProductGiftCardsValue = tvProductGiftCardsValue;
    this.tvProductDiscounts = tvProductDiscounts;
    this.tvProductDiscountsValue = tvProductDiscountsValue;
    this.tvFlxCash = tvFlxCash;
    this.tvFlxCashValue = tvFlxCashValue;
    this.tvIncludesRetailDeliveryFee = tvIncludesRetailDeliveryFee;
    this.tvRetailDeliveryChargeInfo = tvRetailDeliveryChargeInfo;
    this.tvProductTotal = tvProductTotal;
    this.tvProductTotalValue = tvProductTotalValue;
    this.tvVatIncluded = tvVatIncluded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience overload has no parent. The root's layout_ attributes have no parent to be
   * read against, and the view is attached nowhere, so the caller must add it later if needed.
   */
  @NonNull
  public static LayoutCcoreCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcoreCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the new root, which is what bind must
    // receive. Attachment is done below only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_ccore_checkout_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcoreCheckoutOrderSummaryBinding bind(@NonNull View rootView) {
    int id;
    // All nineteen lookups share this labeled block. For example, if tv_product_tax_value is
    // absent, the seven lookups before it succeed, id is set to tv_product_tax_value, the null
    // check breaks, and the eleven lookups after it never run.
    missingId: {
      id = R.id.tv_product_items;
      AppCompatTextView tvProductItems = rootView.findViewById(id);
      if (tvProductItems == null) {
        break missingId;
      }

      id = R.id.tv_product_sub_total_value;
      AppCompatTextView tvProductSubTotalValue = rootView.findViewById(id);
      if (tvProductSubTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_product_shipping_handling;
      AppCompatTextView tvProductShippingHandling = rootView.findViewById(id);
      if (tvProductShippingHandling == null) {
        break missingId;
      }

      id = R.id.tv_product_shipping_handling_value;
      AppCompatTextView tvProductShippingHandlingValue = rootView.findViewById(id);
      if (tvProductShippingHandlingValue == null) {
        break missingId;
      }

      // findViewById returns whatever view holds this id. If that view is not a LinearLayout, the
      // assignment throws ClassCastException rather than yielding null.
      id = R.id.clg_join_flx;
      LinearLayout clgJoinFlx = rootView.findViewById(id);
      if (clgJoinFlx == null) {
        break missingId;
      }

      id = R.id.btn_join_flx;
      AppCompatButton btnJoinFlx = rootView.findViewById(id);
      if (btnJoinFlx == null) {
        break missingId;
      }

      id = R.id.tv_product_tax;
      AppCompatTextView tvProductTax = rootView.findViewById(id);
      if (tvProductTax == null) {
        break missingId;
      }

      id = R.id.tv_product_tax_value;
      AppCompatTextView tvProductTaxValue = rootView.findViewById(id);
      if (tvProductTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_product_gift_cards;
      AppCompatTextView tvProductGiftCards = rootView.findViewById(id);
      if (tvProductGiftCards == null) {
        break missingId;
      }

      id = R.id.tv_product_gift_cards_value;
      AppCompatTextView tvProductGiftCardsValue = rootView.findViewById(id);
      if (tvProductGiftCardsValue == null) {
        break missingId;
      }

      id = R.id.tv_product_discounts;
      AppCompatTextView tvProductDiscounts = rootView.findViewById(id);
      if (tvProductDiscounts == null) {
        break missingId;
      }

      id = R.id.tv_product_discounts_value;
      AppCompatTextView tvProductDiscountsValue = rootView.findViewById(id);
      if (tvProductDiscountsValue == null) {
        break missingId;
      }

      // The tv_flx_cash pair is required just like the price rows. A layout without it makes bind
      // throw instead of leaving these fields null.
      id = R.id.tv_flx_cash;
      AppCompatTextView tvFlxCash = rootView.findViewById(id);
      if (tvFlxCash == null) {
        break missingId;
      }

      id = R.id.tv_flx_cash_value;
      AppCompatTextView tvFlxCashValue = rootView.findViewById(id);
      if (tvFlxCashValue == null) {
        break missingId;
      }

      // The two delivery-fee views are required like the rest, so a layout that omits them causes
      // bind to throw rather than leave the fields null.
      id = R.id.tv_includes_retail_delivery_fee;
      AppCompatTextView tvIncludesRetailDeliveryFee = rootView.findViewById(id);
      if (tvIncludesRetailDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_retail_delivery_charge_info;
      AppCompatTextView tvRetailDeliveryChargeInfo = rootView.findViewById(id);
      if (tvRetailDeliveryChargeInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_total;
      AppCompatTextView tvProductTotal = rootView.findViewById(id);
      if (tvProductTotal == null) {
        break missingId;
      }

      id = R.id.tv_product_total_value;
      AppCompatTextView tvProductTotalValue = rootView.findViewById(id);
      if (tvProductTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_vat_included;
      AppCompatTextView tvVatIncluded = rootView.findViewById(id);
      if (tvVatIncluded == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root class throws
      // ClassCastException after every lookup has succeeded.
      return new LayoutCcoreCheckoutOrderSummaryBinding((LinearLayout) rootView, tvProductItems, tvProductSubTotalValue, tvProductShippingHandling, tvProductShippingHandlingValue, clgJoinFlx, btnJoinFlx, tvProductTax, tvProductTaxValue, tvProductGiftCards, tvProductGiftCardsValue, tvProductDiscounts, tvProductDiscountsValue, tvFlxCash, tvFlxCashValue, tvIncludesRetailDeliveryFee, tvRetailDeliveryChargeInfo, tvProductTotal, tvProductTotalValue, tvVatIncluded);
    }
    // The resource name of the first missing id becomes the message suffix, so a failure names a
    // view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
