/*
 * Binds the views of the checkout payment-section layout to typed fields. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each required child by ID, then
 * either builds the binding or throws naming the first ID it could not find. The root must be a
 * ConstraintLayout. getRoot returns it, and it is also stored as clRootPayment, so both refer to
 * the same view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.mobileapp.universalapplication.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemPaymentSectionCoreCheckoutFlowBinding implements ViewBinding {
  /**
   * Holds the same view as clRootPayment; this is what getRoot returns.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final AppCompatButton btnAddOrEditPayment;

  public final ConstraintLayout clPaymentSection;

  public final ConstraintLayout clRootPayment;

  public final Group clgPaymentSelection;

  public final Group clgSelectedPayment;

  public final FlexboxLayout fbLineItems;

  public final AppCompatImageView ivCredit;

  public final AppCompatImageView ivGooglePay;

  public final AppCompatImageView ivKlarnaPay;

  public final AppCompatImageView ivPaypal;

  public final AppCompatImageView ivSelectedPayment;

  public final AppCompatTextView tvPaymentMethodDescription;

  public final AppCompatTextView tvPaymentMethodDescriptionLine2;

  public final AppCompatTextView tvSectionTitle;

  private ItemPaymentSectionCoreCheckoutFlowBinding(ConstraintLayout rootView,
      Barrier barrier, AppCompatButton btnAddOrEditPayment,
      ConstraintLayout clPaymentSection, ConstraintLayout clRootPayment,
      Group clgPaymentSelection, Group clgSelectedPayment,
      FlexboxLayout fbLineItems, AppCompatImageView ivCredit,
      AppCompatImageView ivGooglePay, AppCompatImageView ivKlarnaPay,
      AppCompatImageView ivPaypal, AppCompatImageView ivSelectedPayment,
      AppCompatTextView tvPaymentMethodDescription,
      AppCompatTextView tvPaymentMethodDescriptionLine2,
      AppCompatTextView tvSectionTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAddOrEditPayment = btnAddOrEditPayment;
    this.clPaymentSection = clPaymentSection;
    this.clRootPayment = clRootPayment;
    this.clgPaymentSelection = clgPaymentSelection;
    this.clgSelectedPayment = clgSelectedPayment;
    this.fbLineItems = fbLineItems;
    this.ivCredit = ivCredit;
    this.ivGooglePay = ivGooglePay;
    this.ivKlarnaPay = ivKlarnaPay;
    this.ivPaypal = ivPaypal;
    this.ivSelectedPayment = ivSelectedPayment;
    this.tvPaymentMethodDescription = tvPaymentMethodDescription;
    this.tvPaymentMethodDescriptionLine2 = tvPaymentMethodDescriptionLine2;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPaymentSectionCoreCheckoutFlowBinding inflate(
      LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout
    // root's own layout_ attributes take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  public static ItemPaymentSectionCoreCheckoutFlowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout root rather than the
    // parent, which is what bind needs; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_payment_section_core_checkout_flow, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view, so only one ID is reported even
   * when several are absent.
   */
  public static ItemPaymentSectionCoreCheckoutFlowBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before calling findViewById. When a null result breaks out
    // of this block, id still names the missing view, so the code after the block can report it.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_add_or_edit_payment;
      AppCompatButton btnAddOrEditPayment = (AppCompatButton) rootView.findViewById(id);
      if (btnAddOrEditPayment == null) {
        break missingId;
      }

      id = R.id.cl_payment_section;
      ConstraintLayout clPaymentSection = (ConstraintLayout) rootView.findViewById(id);
      if (clPaymentSection == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root of any other type fails with
      // ClassCastException after the first three lookups and before the rest.
      ConstraintLayout clRootPayment = (ConstraintLayout) rootView;

      id = R.id.clg_payment_selection;
      Group clgPaymentSelection = (Group) rootView.findViewById(id);
      if (clgPaymentSelection == null) {
        break missingId;
      }

      id = R.id.clg_selected_payment;
      Group clgSelectedPayment = (Group) rootView.findViewById(id);
      if (clgSelectedPayment == null) {
        break missingId;
      }

      id = R.id.fb_line_items;
      FlexboxLayout fbLineItems = (FlexboxLayout) rootView.findViewById(id);
      if (fbLineItems == null) {
        break missingId;
      }

      id = R.id.iv_credit;
      AppCompatImageView ivCredit = (AppCompatImageView) rootView.findViewById(id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_google_pay;
      AppCompatImageView ivGooglePay = (AppCompatImageView) rootView.findViewById(id);
      if (ivGooglePay == null) {
        break missingId;
      }

      id = R.id.iv_klarna_pay;
      AppCompatImageView ivKlarnaPay = (AppCompatImageView) rootView.findViewById(id);
      if (ivKlarnaPay == null) {
        break missingId;
      }

      id = R.id.iv_paypal;
      AppCompatImageView ivPaypal = (AppCompatImageView) rootView.findViewById(id);
      if (ivPaypal == null) {
        break missingId;
      }

      id = R.id.iv_selected_payment;
      AppCompatImageView ivSelectedPayment = (AppCompatImageView) rootView.findViewById(id);
      if (ivSelectedPayment == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.tv_payment_method_description;
      AppCompatTextView tvPaymentMethodDescription = (AppCompatTextView) rootView.findViewById(id);
      if (tvPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_description_line2;
      AppCompatTextView tvPaymentMethodDescriptionLine2 = (AppCompatTextView) rootView.findViewById(id);
      if (tvPaymentMethodDescriptionLine2 == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.tv_section_title;
      AppCompatTextView tvSectionTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as clRootPayment.
      return new ItemPaymentSectionCoreCheckoutFlowBinding((ConstraintLayout) rootView, barrier,
          btnAddOrEditPayment, clPaymentSection, clRootPayment, clgPaymentSelection,
          clgSelectedPayment, fbLineItems, ivCredit, ivGooglePay, ivKlarnaPay, ivPaypal,
          ivSelectedPayment, tvPaymentMethodDescription, tvPaymentMethodDescriptionLine2,
          tvSectionTitle);
    }
    // Reached only through a break. For example, if iv_paypal is absent, id equals R.id.iv_paypal
    // here and the message ends with its full resource name, of the form package:id/iv_paypal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
