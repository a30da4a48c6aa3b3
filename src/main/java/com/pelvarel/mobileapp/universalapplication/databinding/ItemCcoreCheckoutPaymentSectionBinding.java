/*
 * Binds item_ccore_checkout_payment_section: a LinearLayout root with error and total texts,
 * several LinearLayout containers, two image views, description and email texts, a button, and one
 * included layout bound through LayoutCcoreCheckoutPaymentLogosBinding. bind resolves all fifteen
 * children by id in declared order and calls the nested bind as soon as the include is found. It
 * throws a NullPointerException naming the first id it cannot find. inflate only builds the tree
 * and delegates to bind, and getRoot exposes the root for ViewBinding users.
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

/** Binding for item_ccore_checkout_payment_section. */
public final class ItemCcoreCheckoutPaymentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up from this section's root, so it is this layout's tv_error even when other bindings,
   * such as the delivery section, use the same id.
   */
  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final LinearLayout clGiftCardPayment;

  @NonNull
  public final AppCompatTextView tvGiftCardTotal;

  /**
   * Typed as LinearLayout, so a view with this id of another type makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout clgPaymentSelection;

  /**
   * Holds a binding, not a view; its root is the view found under cl_checkout_payments_container.
   */
  @NonNull
  public final LayoutCcoreCheckoutPaymentLogosBinding clCheckoutPaymentsContainer;

  @NonNull
  public final LinearLayout clgSelectedPayment;

  @NonNull
  public final AppCompatImageView ivSelectedPayment;

  @NonNull
  public final AppCompatTextView tvPaymentMethodDescription;

  @NonNull
  public final AppCompatTextView tvPaymentMethodDescriptionLine2;

  @NonNull
  public final AppCompatTextView tvPaymentMethodDescriptionEmail;

  @NonNull
  public final LinearLayout clgGpay;

  @NonNull
  public final AppCompatImageView ivGooglePay;

  @NonNull
  public final AppCompatTextView tvGpayDescription;

  @NonNull
  public final AppCompatTextView tvGpayEmail;

  @NonNull
  public final AppCompatButton btnAddOrEditPayment;

  /**
   * Takes sixteen references in a fixed order. bind must pass them in that order, since several
   * share a type and would be swapped without any error.
   */
  private ItemCcoreCheckoutPaymentSectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvError, @NonNull LinearLayout clGiftCardPayment, @NonNull AppCompatTextView tvGiftCardTotal, @NonNull LinearLayout clgPaymentSelection, @NonNull LayoutCcoreCheckoutPaymentLogosBinding clCheckoutPaymentsContainer, @NonNull LinearLayout clgSelectedPayment, @NonNull AppCompatImageView ivSelectedPayment, @NonNull AppCompatTextView tvPaymentMethodDescription, @NonNull AppCompatTextView tvPaymentMethodDescriptionLine2, @NonNull AppCompatTextView tvPaymentMethodDescriptionEmail, @NonNull LinearLayout clgGpay, @NonNull AppCompatImageView ivGooglePay, @NonNull AppCompatTextView tvGpayDescription, @NonNull AppCompatTextView tvGpayEmail, @NonNull AppCompatButton btnAddOrEditPayment) {
    this.rootView = rootView;
    this.tvError = tvError;
    this.clGiftCardPayment = clGiftCardPayment;
    this.tvGiftCardTotal = tvGiftCardTotal;
    this.clgPaymentSelection = clgPaymentSelection;
    this.clCheckoutPaymentsContainer = clCheckoutPaymentsContainer;
    this.clgSelectedPayment = clgSelectedPayment;
    this.ivSelectedPayment = ivSelectedPayment;
    this.tvPaymentMethodDescription = tvPaymentMethodDescription;
    this.tvPaymentMethodDescriptionLine2 = tvPaymentMethodDescriptionLine2;
    this.tvPaymentMethodDescriptionEmail = tvPaymentMethodDescriptionEmail;
    this.clgGpay = clgGpay;
    this.ivGooglePay = ivGooglePay;
    this.tvGpayDescription = tvGpayDescription;
    this.tvGpayEmail = tvGpayEmail;
    this.btnAddOrEditPayment = btnAddOrEditPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCcoreCheckoutPaymentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Either way the new root, not parent,
   * goes to bind, because the inflater is never told to attach.
   */
  @NonNull
  public static ItemCcoreCheckoutPaymentSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ccore_checkout_payment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcoreCheckoutPaymentSectionBinding bind(@NonNull View rootView) {
    // missingId is a labelled block: a break skips the return and falls through to the throw, with
    // id naming the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.cl_gift_card_payment;
      LinearLayout clGiftCardPayment = rootView.findViewById(id);
      if (clGiftCardPayment == null) {
        break missingId;
      }

      id = R.id.tv_gift_card_total;
      AppCompatTextView tvGiftCardTotal = rootView.findViewById(id);
      if (tvGiftCardTotal == null) {
        break missingId;
      }

      id = R.id.clg_payment_selection;
      LinearLayout clgPaymentSelection = rootView.findViewById(id);
      if (clgPaymentSelection == null) {
        break missingId;
      }

      // Only the include's root is checked here. A view missing inside it is reported by
      // LayoutCcoreCheckoutPaymentLogosBinding.bind, which throws before clg_selected_payment is
      // looked up.
      id = R.id.cl_checkout_payments_container;
      View clCheckoutPaymentsContainerView = rootView.findViewById(id);
      if (clCheckoutPaymentsContainerView == null) {
        break missingId;
      }
      LayoutCcoreCheckoutPaymentLogosBinding clCheckoutPaymentsContainer = LayoutCcoreCheckoutPaymentLogosBinding.bind(clCheckoutPaymentsContainerView);

      id = R.id.clg_selected_payment;
      LinearLayout clgSelectedPayment = rootView.findViewById(id);
      if (clgSelectedPayment == null) {
        break missingId;
      }

      id = R.id.iv_selected_payment;
      AppCompatImageView ivSelectedPayment = rootView.findViewById(id);
      if (ivSelectedPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_description;
      AppCompatTextView tvPaymentMethodDescription = rootView.findViewById(id);
      if (tvPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_description_line2;
      AppCompatTextView tvPaymentMethodDescriptionLine2 = rootView.findViewById(id);
      if (tvPaymentMethodDescriptionLine2 == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_description_email;
      AppCompatTextView tvPaymentMethodDescriptionEmail = rootView.findViewById(id);
      if (tvPaymentMethodDescriptionEmail == null) {
        break missingId;
      }

      // findViewById ignores visibility, so hidden views from clg_gpay to tv_gpay_email still
      // count as found, but absent ones fail binding like any other.
      id = R.id.clg_gpay;
      LinearLayout clgGpay = rootView.findViewById(id);
      if (clgGpay == null) {
        break missingId;
      }

      id = R.id.iv_google_pay;
      AppCompatImageView ivGooglePay = rootView.findViewById(id);
      if (ivGooglePay == null) {
        break missingId;
      }

      id = R.id.tv_gpay_description;
      AppCompatTextView tvGpayDescription = rootView.findViewById(id);
      if (tvGpayDescription == null) {
        break missingId;
      }

      id = R.id.tv_gpay_email;
      AppCompatTextView tvGpayEmail = rootView.findViewById(id);
      if (tvGpayEmail == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below means all fifteen children and the
      // nested binding were found.
      id = R.id.btn_add_or_edit_payment;
      AppCompatButton btnAddOrEditPayment = rootView.findViewById(id);
      if (btnAddOrEditPayment == null) {
        break missingId;
      }

      return new ItemCcoreCheckoutPaymentSectionBinding((LinearLayout) rootView, tvError, clGiftCardPayment, tvGiftCardTotal, clgPaymentSelection, clCheckoutPaymentsContainer, clgSelectedPayment, ivSelectedPayment, tvPaymentMethodDescription, tvPaymentMethodDescriptionLine2, tvPaymentMethodDescriptionEmail, clgGpay, ivGooglePay, tvGpayDescription, tvGpayEmail, btnAddOrEditPayment);
    }
    // For example, a tree lacking only iv_google_pay passes eleven lookups, then breaks with id
    // set to iv_google_pay, and the message ends with id/iv_google_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
