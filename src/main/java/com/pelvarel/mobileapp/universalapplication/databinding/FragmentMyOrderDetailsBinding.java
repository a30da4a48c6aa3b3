/*
 * Binds the order-details layout, whose root is a NestedScrollView, to typed fields for the order
 * header, item list, payment method, billing address, price breakdown and in-store return section.
 * Callers go through inflate, which always inflates detached and may then add the root to parent,
 * and inflate hands off to bind. bind finds each of the 29 child views by ID in field order and
 * passes them to the private constructor. A missing ID ends bind with a NullPointerException
 * naming it, so every field of a returned binding is non-null. The class implements ViewBinding,
 * so it can be passed wherever that interface is expected.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binds fragment_my_order_details.xml. */
public final class FragmentMyOrderDetailsBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so the layout's root must be one; getRoot returns
   * this same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumberAndTotal;

  /**
   * bind sets no adapter or layout manager, so the list shows nothing until the caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView rvMyOrdersDetails;

  @NonNull
  public final LinearLayout clOrderDetailsPayment;

  /**
   * The card and gift-card payment containers are separate required views; bind looks up both
   * unconditionally and leaves choosing between them to whoever fills the binding.
   */
  @NonNull
  public final LinearLayout cvCardPayment;

  @NonNull
  public final ImageView ivCardTypeIcon;

  @NonNull
  public final TextView tvPaymentCardNumberType;

  @NonNull
  public final LinearLayout cvGiftCardPayment;

  @NonNull
  public final TextView tvBillingAddress;

  @NonNull
  public final LinearLayout cvBillingAddress;

  @NonNull
  public final TextView tvBillingInfoAddressLine;

  @NonNull
  public final TextView tvBillingInfoAddressCity;

  @NonNull
  public final TextView tvProductItems;

  /**
   * Labels and values are separate TextViews, e.g. tvProductSubTotal and tvProductSubTotalValue;
   * for shipping, tax and total, only the value view is bound, so their labels cannot be reached
   * through this binding.
   */
  @NonNull
  public final TextView tvProductSubTotal;

  @NonNull
  public final TextView tvProductSubTotalValue;

  @NonNull
  public final TextView tvProductDiscounts;

  @NonNull
  public final TextView tvProductDiscountsValue;

  @NonNull
  public final TextView tvProductFlxCashApplied;

  @NonNull
  public final TextView tvProductFlxCashAppliedValue;

  @NonNull
  public final TextView tvProductGiftCards;

  @NonNull
  public final TextView tvProductGiftCardsValue;

  @NonNull
  public final TextView tvProductShippingHandlingValue;

  @NonNull
  public final TextView tvProductTaxValue;

  @NonNull
  public final TextView tvProductTotalValue;

  @NonNull
  public final LinearLayout clInStoreReturn;

  /**
   * Plain ImageView: bind draws nothing into it, so the barcode image has to be set by the caller.
   */
  @NonNull
  public final ImageView ivReturnOrderInPersonBarcode;

  @NonNull
  public final TextView tvOrderNumUnderBarcodeTitle;

  /**
   * Both buttons are only looked up; this class attaches no click listeners.
   */
  @NonNull
  public final Button btnSeeGuidelines;

  @NonNull
  public final Button btnStartReturnExchange;

  /**
   * Parameter order must match the argument order in bind's return statement, since many
   * parameters share the type TextView and a swap would still compile.
   */
  private FragmentMyOrderDetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNumberAndTotal, @NonNull RecyclerView rvMyOrdersDetails, @NonNull LinearLayout clOrderDetailsPayment, @NonNull LinearLayout cvCardPayment, @NonNull ImageView ivCardTypeIcon, @NonNull TextView tvPaymentCardNumberType, @NonNull LinearLayout cvGiftCardPayment, @NonNull TextView tvBillingAddress, @NonNull LinearLayout cvBillingAddress, @NonNull TextView tvBillingInfoAddressLine, @NonNull TextView tvBillingInfoAddressCity, @NonNull TextView tvProductItems, @NonNull TextView tvProductSubTotal, @NonNull TextView tvProductSubTotalValue, @NonNull TextView tvProductDiscounts, @NonNull TextView tvProductDiscountsValue, @NonNull TextView tvProductFlxCashApplied, @NonNull TextView tvProductFlxCashAppliedValue, @NonNull TextView tvProductGiftCards, @NonNull TextView tvProductGiftCardsValue, @NonNull TextView tvProductShippingHandlingValue, @NonNull TextView tvProductTaxValue, @NonNull TextView tvProductTotalValue, @NonNull LinearLayout clInStoreReturn, @NonNull ImageView ivReturnOrderInPersonBarcode, @NonNull TextView tvOrderNumUnderBarcodeTitle, @NonNull Button btnSeeGuidelines, @NonNull Button btnStartReturnExchange) {
    this.rootView = rootView;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumberAndTotal = tvOrderNumberAndTotal;
    this.rvMyOrdersDetails = rvMyOrdersDetails;
    this.clOrderDetailsPayment = clOrderDetailsPayment;
    this.cvCardPayment = cvCardPayment;
    this.ivCardTypeIcon = ivCardTypeIcon;
    this.tvPaymentCardNumberType = tvPaymentCardNumberType;
    this.cvGiftCardPayment = cvGiftCardPayment;
    this.tvBillingAddress = tvBillingAddress;
    this.cvBillingAddress = cvBillingAddress;
    this.tvBillingInfoAddressLine = tvBillingInfoAddressLine;
    this.tvBillingInfoAddressCity = tvBillingInfoAddressCity;
    this.tvProductItems = tvProductItems;
    this.tvProductSubTotal = tvProductSubTotal;
    this.tvProductSubTotalValue = tvProductSubTotalValue;
    this.tvProductDiscounts = tvProductDiscounts;
    this.tvProductDiscountsValue = tvProductDiscountsValue;
    this.tvProductFlxCashApplied = tvProductFlxCashApplied;
    this.tvProductFlxCashAppliedValue = tvProductFlxCashAppliedValue;
    this.tvProductGiftCards = tvProductGiftCards;
    this.tvProductGiftCardsValue = tvProductGiftCardsValue;
    this.tvProductShippingHandlingValue = tvProductShippingHandlingValue;
    this.tvProductTaxValue = tvProductTaxValue;
    this.tvProductTotalValue = tvProductTotalValue;
    this.clInStoreReturn = clInStoreReturn;
    this.ivReturnOrderInPersonBarcode = ivReturnOrderInPersonBarcode;
    this.tvOrderNumUnderBarcodeTitle = tvOrderNumUnderBarcodeTitle;
    this.btnSeeGuidelines = btnSeeGuidelines;
    this.btnStartReturnExchange = btnStartReturnExchange;
  }

  /**
   * Satisfies ViewBinding.getRoot; the narrower NestedScrollView return type lets callers skip a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentMyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no nullability annotation, yet the one-argument overload passes null; it is
   * dereferenced only when attachToParent is true.
   */
  @NonNull
  public static FragmentMyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it; the explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.fragment_my_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderDetailsBinding bind(@NonNull View rootView) {
    // Tracks the ID under test so that a failed lookup can name it after leaving the labelled
    // block.
    int id;
    // Any break jumps past the return to the throw; falling through every check builds the
    // binding.
    missingId: {
      id = R.id.tv_order_date;
      // The typed local casts the found view, so a view of another class under this ID throws
      // ClassCastException rather than the missing-ID error.
      TextView tvOrderDate = rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }
      id = R.id.tv_order_number_and_total;
      TextView tvOrderNumberAndTotal = rootView.findViewById(id);
      if (tvOrderNumberAndTotal == null) {
        break missingId;
      }
      id = R.id.rv_my_orders_details;
      RecyclerView rvMyOrdersDetails = rootView.findViewById(id);
      if (rvMyOrdersDetails == null) {
        break missingId;
      }
      id = R.id.cl_order_details_payment;
      LinearLayout clOrderDetailsPayment = rootView.findViewById(id);
      if (clOrderDetailsPayment == null) {
        break missingId;
      }
      id = R.id.cv_card_payment;
      LinearLayout cvCardPayment = rootView.findViewById(id);
      if (cvCardPayment == null) {
        break missingId;
      }
      id = R.id.iv_card_type_icon;
      ImageView ivCardTypeIcon = rootView.findViewById(id);
      if (ivCardTypeIcon == null) {
        break missingId;
      }
      id = R.id.tv_payment_card_number_type;
      TextView tvPaymentCardNumberType = rootView.findViewById(id);
      if (tvPaymentCardNumberType == null) {
        break missingId;
      }
      id = R.id.cv_gift_card_payment;
      LinearLayout cvGiftCardPayment = rootView.findViewById(id);
      if (cvGiftCardPayment == null) {
        break missingId;
      }
      id = R.id.tv_billing_address;
      TextView tvBillingAddress = rootView.findViewById(id);
      if (tvBillingAddress == null) {
        break missingId;
      }
      id = R.id.cv_billing_address;
      LinearLayout cvBillingAddress = rootView.findViewById(id);
      if (cvBillingAddress == null) {
        break missingId;
      }
      id = R.id.tv_billing_info_address_line;
      TextView tvBillingInfoAddressLine = rootView.findViewById(id);
      if (tvBillingInfoAddressLine == null) {
        break missingId;
      }
      id = R.id.tv_billing_info_address_city;
      TextView tvBillingInfoAddressCity = rootView.findViewById(id);
      if (tvBillingInfoAddressCity == null) {
        break missingId;
      }
      id = R.id.tv_product_items;
      TextView tvProductItems = rootView.findViewById(id);
      if (tvProductItems == null) {
        break missingId;
      }
      id = R.id.tv_product_sub_total;
      TextView tvProductSubTotal = rootView.findViewById(id);
      if (tvProductSubTotal == null) {
        break missingId;
      }
      id = R.id.tv_product_sub_total_value;
      TextView tvProductSubTotalValue = rootView.findViewById(id);
      if (tvProductSubTotalValue == null) {
        break missingId;
      }
      id = R.id.tv_product_discounts;
      TextView tvProductDiscounts = rootView.findViewById(id);
      if (tvProductDiscounts == null) {
        break missingId;
      }
      id = R.id.tv_product_discounts_value;
      TextView tvProductDiscountsValue = rootView.findViewById(id);
      if (tvProductDiscountsValue == null) {
        break missingId;
      }
      id = R.id.tv_product_flx_cash_applied;
      TextView tvProductFlxCashApplied = rootView.findViewById(id);
      if (tvProductFlxCashApplied == null) {
        break missingId;
      }
      id = R.id.tv_product_flx_cash_applied_value;
      TextView tvProductFlxCashAppliedValue = rootView.findViewById(id);
      if (tvProductFlxCashAppliedValue == null) {
        break missingId;
      }
      id = R.id.tv_product_gift_cards;
      TextView tvProductGiftCards = rootView.findViewById(id);
      if (tvProductGiftCards == null) {
        break missingId;
      }
      id = R.id.tv_product_gift_cards_value;
      TextView tvProductGiftCardsValue = rootView.findViewById(id);
      if (tvProductGiftCardsValue == null) {
        break missingId;
      }
      id = R.id.tv_product_shipping_handling_value;
      TextView tvProductShippingHandlingValue = rootView.findViewById(id);
      if (tvProductShippingHandlingValue == null) {
        break missingId;
      }
      id = R.id.tv_product_tax_value;
      TextView tvProductTaxValue = rootView.findViewById(id);
      if (tvProductTaxValue == null) {
        break missingId;
      }
      id = R.id.tv_product_total_value;
      TextView tvProductTotalValue = rootView.findViewById(id);
      if (tvProductTotalValue == null) {
        break missingId;
      }
      id = R.id.cl_in_store_return;
      LinearLayout clInStoreReturn = rootView.findViewById(id);
      if (clInStoreReturn == null) {
        break missingId;
      }
      id = R.id.iv_return_order_in_person_barcode;
      ImageView ivReturnOrderInPersonBarcode = rootView.findViewById(id);
      if (ivReturnOrderInPersonBarcode == null) {
        break missingId;
      }
      id = R.id.tv_order_num_under_barcode_title;
      TextView tvOrderNumUnderBarcodeTitle = rootView.findViewById(id);
      if (tvOrderNumUnderBarcodeTitle == null) {
        break missingId;
      }
      id = R.id.btn_see_guidelines;
      Button btnSeeGuidelines = rootView.findViewById(id);
      if (btnSeeGuidelines == null) {
        break missingId;
      }
      id = R.id.btn_start_return_exchange;
      Button btnStartReturnExchange = rootView.findViewById(id);
      if (btnStartReturnExchange == null) {
        break missingId;
      }
      // Reached only after all 29 lookups succeeded; the cast requires the layout root to be a
      // NestedScrollView.
      return new FragmentMyOrderDetailsBinding((NestedScrollView) rootView, tvOrderDate, tvOrderNumberAndTotal, rvMyOrdersDetails, clOrderDetailsPayment, cvCardPayment, ivCardTypeIcon, tvPaymentCardNumberType, cvGiftCardPayment, tvBillingAddress, cvBillingAddress, tvBillingInfoAddressLine, tvBillingInfoAddressCity, tvProductItems, tvProductSubTotal, tvProductSubTotalValue, tvProductDiscounts, tvProductDiscountsValue, tvProductFlxCashApplied, tvProductFlxCashAppliedValue, tvProductGiftCards, tvProductGiftCardsValue, tvProductShippingHandlingValue, tvProductTaxValue, tvProductTotalValue, clInStoreReturn, ivReturnOrderInPersonBarcode, tvOrderNumUnderBarcodeTitle, btnSeeGuidelines, btnStartReturnExchange);
    }
    // Converts the failing numeric ID into its resource name; a missing btn_start_return_exchange,
    // for example, yields a name ending in id/btn_start_return_exchange.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at the first missing view, so later missing views are not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
