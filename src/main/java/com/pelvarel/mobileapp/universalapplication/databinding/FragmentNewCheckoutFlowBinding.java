/*
 * Binds the checkout flow layout to typed references: a scrolling root holding a checkout
 * container, a fulfillment list and three included sections. Each included section is found as a
 * plain view and then wrapped by its own binding class's bind method, so the result nests three
 * child bindings. The inflate methods feed the inflated root to bind, which throws rather than
 * return a binding with a missing view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.mobileapp.universalapplication.R;

public final class FragmentNewCheckoutFlowBinding implements ViewBinding {
  /**
   * The scrolling root of the layout; svCheckoutFlow holds this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clCoreCheckout;

  /**
   * Nested bindings for the included layouts; the views inside each included section are reached
   * through these objects rather than through fields of this class.
   */
  @NonNull
  public final ItemPaymentSectionCoreCheckoutFlowBinding clPaymentSection;

  @NonNull
  public final LayoutApplyPromocodeBinding includeCoreApplyPromo;

  @NonNull
  public final LayoutCoreOrderSummaryBinding includeCoreOrderSummary;

  @NonNull
  public final RecyclerView rvFulfillmentItems;

  @NonNull
  public final ScrollView svCheckoutFlow;

  private FragmentNewCheckoutFlowBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clCoreCheckout,
      @NonNull ItemPaymentSectionCoreCheckoutFlowBinding clPaymentSection,
      @NonNull LayoutApplyPromocodeBinding includeCoreApplyPromo,
      @NonNull LayoutCoreOrderSummaryBinding includeCoreOrderSummary,
      @NonNull RecyclerView rvFulfillmentItems, @NonNull ScrollView svCheckoutFlow) {
    this.rootView = rootView;
    this.clCoreCheckout = clCoreCheckout;
    this.clPaymentSection = clPaymentSection;
    this.includeCoreApplyPromo = includeCoreApplyPromo;
    this.includeCoreOrderSummary = includeCoreOrderSummary;
    this.rvFulfillmentItems = rvFulfillmentItems;
    this.svCheckoutFlow = svCheckoutFlow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflated root is what bind receives; a requested
    // attachment is done below, and it throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_new_checkout_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCheckoutFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.cl_core_checkout;
      ConstraintLayout clCoreCheckout = rootView.findViewById(id);
      if (clCoreCheckout == null) {
        break missingId;
      }

      id = R.id.cl_payment_section;
      // Looked up as a plain View because it is the root of an included layout; its children are
      // bound by the nested binding on the next step.
      View clPaymentSection = rootView.findViewById(id);
      if (clPaymentSection == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws with its own missing id, so a failure here
      // names an id inside the included layout, not this one.
      ItemPaymentSectionCoreCheckoutFlowBinding binding_clPaymentSection = ItemPaymentSectionCoreCheckoutFlowBinding.bind(clPaymentSection);

      id = R.id.include_core_apply_promo;
      View includeCoreApplyPromo = rootView.findViewById(id);
      if (includeCoreApplyPromo == null) {
        break missingId;
      }
      LayoutApplyPromocodeBinding binding_includeCoreApplyPromo = LayoutApplyPromocodeBinding.bind(includeCoreApplyPromo);

      id = R.id.include_core_order_summary;
      View includeCoreOrderSummary = rootView.findViewById(id);
      if (includeCoreOrderSummary == null) {
        break missingId;
      }
      LayoutCoreOrderSummaryBinding binding_includeCoreOrderSummary = LayoutCoreOrderSummaryBinding.bind(includeCoreOrderSummary);

      id = R.id.rv_fulfillment_items;
      RecyclerView rvFulfillmentItems = rootView.findViewById(id);
      if (rvFulfillmentItems == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a root that is not a ScrollView throws a
      // ClassCastException here, after all lookups have succeeded.
      ScrollView svCheckoutFlow = (ScrollView) rootView;

      return new FragmentNewCheckoutFlowBinding((ScrollView) rootView, clCoreCheckout,
          binding_clPaymentSection, binding_includeCoreApplyPromo, binding_includeCoreOrderSummary,
          rvFulfillmentItems, svCheckoutFlow);
    }
    // Only reached when a lookup in this layout returned null; id then holds the view id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
