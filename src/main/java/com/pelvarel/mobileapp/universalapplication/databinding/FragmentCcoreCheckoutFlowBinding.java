/*
 * Binds the checkout flow screen from R.layout.fragment_ccore_checkout_flow: a scroll view, twelve
 * included sections each wrapped in its own binding class, the terms and conditions row with its
 * checkbox, text and error message, a privacy notice text, and the place-order, Google Pay and
 * Klarna buttons. inflate inflates the layout and hands the root to bind. bind finds each plain
 * view directly. For each included section it finds the include's root view and passes it to that
 * section's own bind, so the result gives nested access to every section. An instance is built
 * only after all twenty-one lookups and every nested bind succeed.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for fragment_ccore_checkout_flow. */
public final class FragmentCcoreCheckoutFlowBinding implements ViewBinding {
  /**
   * Must be the layout root itself, because bind casts rootView to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The scroll view is looked up first, so a layout lacking it fails before any section is bound.
   */
  @NonNull
  public final ScrollView svCheckoutFlow;

  /**
   * Nested binding for the include with id include_layout_flx_cash_banner; its views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutCcoreCheckoutFlxBannerBinding includeLayoutFlxCashBanner;

  @NonNull
  public final ItemCcoreCheckoutDeliverySectionBinding includeDeliverySection;

  @NonNull
  public final ItemCcoreCheckoutPickupSectionBinding includePickupSection;

  @NonNull
  public final ItemCcoreCheckoutElectronicSectionBinding includeElectronicSection;

  @NonNull
  public final ItemCcoreCheckoutPaymentSectionBinding includePaymentSection;

  @NonNull
  public final ItemCcoreCheckoutBillingAddressBinding includeBillingAddressSection;

  @NonNull
  public final LayoutCcoreAddBillingAddressBinding includeCoreAddBillingAddress;

  /**
   * includeFlxCashGrid and includeFlxCashDiscountGrid share one binding class but wrap two
   * separate included views, so each holds its own set of child views.
   */
  @NonNull
  public final LayoutCcoreCheckoutFlxCashBinding includeFlxCashGrid;

  @NonNull
  public final LayoutCcoreCheckoutFlxCashBinding includeFlxCashDiscountGrid;

  @NonNull
  public final LayoutApplyPromocodeBinding includeCoreApplyPromo;

  @NonNull
  public final LayoutCcoreCheckoutOrderSummaryBinding includeCoreOrderSummary;

  @NonNull
  public final LayoutCcoreCheckoutFlxRegistrationBinding includeFLXRegistration;

  @NonNull
  public final LinearLayout termsAndConditions;

  @NonNull
  public final AppCompatCheckBox cbTermsCondition;

  @NonNull
  public final AppCompatTextView tvTermsCondition;

  @NonNull
  public final AppCompatTextView errorTermsAndConditionsNotChecked;

  @NonNull
  public final AppCompatTextView ccorePrivacyNoticeGiftCard;

  @NonNull
  public final AppCompatButton btnPlaceOrder;

  @NonNull
  public final AppCompatButton btnCheckoutGooglePay;

  @NonNull
  public final AppCompatButton btnCheckoutKlarna;

  /**
   * Private; bind passes only views and nested bindings it has already obtained, so none of the
   * fields is null.
   */
  private FragmentCcoreCheckoutFlowBinding(@NonNull LinearLayout rootView, @NonNull ScrollView svCheckoutFlow, @NonNull LayoutCcoreCheckoutFlxBannerBinding includeLayoutFlxCashBanner, @NonNull ItemCcoreCheckoutDeliverySectionBinding includeDeliverySection, @NonNull ItemCcoreCheckoutPickupSectionBinding includePickupSection, @NonNull ItemCcoreCheckoutElectronicSectionBinding includeElectronicSection, @NonNull ItemCcoreCheckoutPaymentSectionBinding includePaymentSection, @NonNull ItemCcoreCheckoutBillingAddressBinding includeBillingAddressSection, @NonNull LayoutCcoreAddBillingAddressBinding includeCoreAddBillingAddress, @NonNull LayoutCcoreCheckoutFlxCashBinding includeFlxCashGrid, @NonNull LayoutCcoreCheckoutFlxCashBinding includeFlxCashDiscountGrid, @NonNull LayoutApplyPromocodeBinding includeCoreApplyPromo, @NonNull LayoutCcoreCheckoutOrderSummaryBinding includeCoreOrderSummary, @NonNull LayoutCcoreCheckoutFlxRegistrationBinding includeFLXRegistration, @NonNull LinearLayout termsAndConditions, @NonNull AppCompatCheckBox cbTermsCondition, @NonNull AppCompatTextView tvTermsCondition, @NonNull AppCompatTextView errorTermsAndConditionsNotChecked, @NonNull AppCompatTextView ccorePrivacyNoticeGiftCard, @NonNull AppCompatButton btnPlaceOrder, @NonNull AppCompatButton btnCheckoutGooglePay, @NonNull AppCompatButton btnCheckoutKlarna) {
    this.rootView = rootView;
    this.svCheckoutFlow = svCheckoutFlow;
    this.includeLayoutFlxCashBanner = includeLayoutFlxCashBanner;
    this.includeDeliverySection = includeDeliverySection;
    this.includePickupSection = includePickupSection;
    this.includeElectronicSection = includeElectronicSection;
    this.includePaymentSection = includePaymentSection;
    this.includeBillingAddressSection = includeBillingAddressSection;
    this.includeCoreAddBillingAddress = includeCoreAddBillingAddress;
    this.includeFlxCashGrid = includeFlxCashGrid;
    this.includeFlxCashDiscountGrid = includeFlxCashDiscountGrid;
    this.includeCoreApplyPromo = includeCoreApplyPromo;
    this.includeCoreOrderSummary = includeCoreOrderSummary;
    this.includeFLXRegistration = includeFLXRegistration;
    this.termsAndConditions = termsAndConditions;
    this.cbTermsCondition = cbTermsCondition;
    this.tvTermsCondition = tvTermsCondition;
    this.errorTermsAndConditionsNotChecked = errorTermsAndConditionsNotChecked;
    this.ccorePrivacyNoticeGiftCard = ccorePrivacyNoticeGiftCard;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnCheckoutGooglePay = btnCheckoutGooglePay;
    this.btnCheckoutKlarna = btnCheckoutKlarna;
  }

  /**
   * Implements ViewBinding.getRoot, returning the LinearLayout at the top of the checkout layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcoreCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcoreCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, so bind receives the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_ccore_checkout_flow, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcoreCheckoutFlowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this labeled block leaves the id of
    // the first missing view for the exception message below.
    missingId: {
      id = R.id.sv_checkout_flow;
      ScrollView svCheckoutFlow = rootView.findViewById(id);
      if (svCheckoutFlow == null) {
        break missingId;
      }

      id = R.id.include_layout_flx_cash_banner;
      // Included layouts are first found as plain views by their include id, and only once that
      // view is known to exist is it handed to the section's own bind.
      View includeLayoutFlxCashBannerView = rootView.findViewById(id);
      if (includeLayoutFlxCashBannerView == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws propagates out
      // of this method and the remaining sections are not looked up.
      LayoutCcoreCheckoutFlxBannerBinding includeLayoutFlxCashBanner = LayoutCcoreCheckoutFlxBannerBinding.bind(includeLayoutFlxCashBannerView);

      id = R.id.include_delivery_section;
      View includeDeliverySectionView = rootView.findViewById(id);
      if (includeDeliverySectionView == null) {
        break missingId;
      }
      ItemCcoreCheckoutDeliverySectionBinding includeDeliverySection = ItemCcoreCheckoutDeliverySectionBinding.bind(includeDeliverySectionView);

      id = R.id.include_pickup_section;
      View includePickupSectionView = rootView.findViewById(id);
      if (includePickupSectionView == null) {
        break missingId;
      }
      ItemCcoreCheckoutPickupSectionBinding includePickupSection = ItemCcoreCheckoutPickupSectionBinding.bind(includePickupSectionView);

      id = R.id.include_electronic_section;
      View includeElectronicSectionView = rootView.findViewById(id);
      if (includeElectronicSectionView == null) {
        break missingId;
      }
      ItemCcoreCheckoutElectronicSectionBinding includeElectronicSection = ItemCcoreCheckoutElectronicSectionBinding.bind(includeElectronicSectionView);

      id = R.id.include_payment_section;
      View includePaymentSectionView = rootView.findViewById(id);
      if (includePaymentSectionView == null) {
        break missingId;
      }
      ItemCcoreCheckoutPaymentSectionBinding includePaymentSection = ItemCcoreCheckoutPaymentSectionBinding.bind(includePaymentSectionView);

      id = R.id.include_billing_address_section;
      View includeBillingAddressSectionView = rootView.findViewById(id);
      if (includeBillingAddressSectionView == null) {
        break missingId;
      }
      ItemCcoreCheckoutBillingAddressBinding includeBillingAddressSection = ItemCcoreCheckoutBillingAddressBinding.bind(includeBillingAddressSectionView);

      id = R.id.include_core_add_billing_address;
      View includeCoreAddBillingAddressView = rootView.findViewById(id);
      if (includeCoreAddBillingAddressView == null) {
        break missingId;
      }
      LayoutCcoreAddBillingAddressBinding includeCoreAddBillingAddress = LayoutCcoreAddBillingAddressBinding.bind(includeCoreAddBillingAddressView);

      id = R.id.include_flx_cash_grid;
      View includeFlxCashGridView = rootView.findViewById(id);
      if (includeFlxCashGridView == null) {
        break missingId;
      }
      LayoutCcoreCheckoutFlxCashBinding includeFlxCashGrid = LayoutCcoreCheckoutFlxCashBinding.bind(includeFlxCashGridView);

      // Example: if the layout has include_flx_cash_grid but not include_flx_cash_discount_grid,
      // the grid above binds, this lookup returns null, and the exception names
      // include_flx_cash_discount_grid.
      id = R.id.include_flx_cash_discount_grid;
      View includeFlxCashDiscountGridView = rootView.findViewById(id);
      if (includeFlxCashDiscountGridView == null) {
        break missingId;
      }
      LayoutCcoreCheckoutFlxCashBinding includeFlxCashDiscountGrid = LayoutCcoreCheckoutFlxCashBinding.bind(includeFlxCashDiscountGridView);

      id = R.id.include_core_apply_promo;
      View includeCoreApplyPromoView = rootView.findViewById(id);
      if (includeCoreApplyPromoView == null) {
        break missingId;
      }
      LayoutApplyPromocodeBinding includeCoreApplyPromo = LayoutApplyPromocodeBinding.bind(includeCoreApplyPromoView);

      id = R.id.include_core_order_summary;
      View includeCoreOrderSummaryView = rootView.findViewById(id);
      if (includeCoreOrderSummaryView == null) {
        break missingId;
      }
      LayoutCcoreCheckoutOrderSummaryBinding includeCoreOrderSummary = LayoutCcoreCheckoutOrderSummaryBinding.bind(includeCoreOrderSummaryView);

      id = R.id.include_flx_registration;
      View includeFLXRegistrationView = rootView.findViewById(id);
      if (includeFLXRegistrationView == null) {
        break missingId;
      }
      // This is the last nested section; everything after it is a plain view looked up directly.
      LayoutCcoreCheckoutFlxRegistrationBinding includeFLXRegistration = LayoutCcoreCheckoutFlxRegistrationBinding.bind(includeFLXRegistrationView);

      // bind has no optional views, so every id from here to the Klarna button must exist
      // somewhere in the layout or construction fails.
      id = R.id.terms_and_conditions;
      // The terms container, checkbox, text and error are each searched from rootView, so they
      // only need to be somewhere under the root, not necessarily inside this LinearLayout.
      LinearLayout termsAndConditions = rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.cb_terms_condition;
      AppCompatCheckBox cbTermsCondition = rootView.findViewById(id);
      if (cbTermsCondition == null) {
        break missingId;
      }

      id = R.id.tv_terms_condition;
      AppCompatTextView tvTermsCondition = rootView.findViewById(id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      id = R.id.error_terms_and_conditions_not_checked;
      AppCompatTextView errorTermsAndConditionsNotChecked = rootView.findViewById(id);
      if (errorTermsAndConditionsNotChecked == null) {
        break missingId;
      }

      id = R.id.ccore_privacy_notice_gift_card;
      AppCompatTextView ccorePrivacyNoticeGiftCard = rootView.findViewById(id);
      if (ccorePrivacyNoticeGiftCard == null) {
        break missingId;
      }

      // The three checkout buttons are checked last, so a layout missing one of them fails only
      // after every section has been bound.
      id = R.id.btn_place_order;
      AppCompatButton btnPlaceOrder = rootView.findViewById(id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.btn_checkout_google_pay;
      AppCompatButton btnCheckoutGooglePay = rootView.findViewById(id);
      if (btnCheckoutGooglePay == null) {
        break missingId;
      }

      id = R.id.btn_checkout_klarna;
      AppCompatButton btnCheckoutKlarna = rootView.findViewById(id);
      if (btnCheckoutKlarna == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when every child
      // was found.
      return new FragmentCcoreCheckoutFlowBinding((LinearLayout) rootView, svCheckoutFlow, includeLayoutFlxCashBanner, includeDeliverySection, includePickupSection, includeElectronicSection, includePaymentSection, includeBillingAddressSection, includeCoreAddBillingAddress, includeFlxCashGrid, includeFlxCashDiscountGrid, includeCoreApplyPromo, includeCoreOrderSummary, includeFLXRegistration, termsAndConditions, cbTermsCondition, tvTermsCondition, errorTermsAndConditionsNotChecked, ccorePrivacyNoticeGiftCard, btnPlaceOrder, btnCheckoutGooglePay, btnCheckoutKlarna);
    }
    // Resolves the stored id to its package:id/name string, for example naming
    // include_payment_section when that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
