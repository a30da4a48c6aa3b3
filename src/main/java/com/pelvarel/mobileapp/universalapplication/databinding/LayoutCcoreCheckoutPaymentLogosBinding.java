/*
 * Binds a layout holding seven image views, one per payment option named in the fields, under a
 * LinearLayout root. inflate builds the tree and calls bind. bind fetches each image view in turn
 * and constructs the binding only when all seven exist; otherwise it throws with the first missing
 * id's resource name. The class changes no visibility or image, so showing or hiding a single logo
 * is done by code that reads these fields.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for layout_ccore_checkout_payment_logos. */
public final class LayoutCcoreCheckoutPaymentLogosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCredit;

  @NonNull
  public final AppCompatImageView ivPaypal;

  @NonNull
  public final AppCompatImageView ivKlarnaPay;

  @NonNull
  public final AppCompatImageView ivSofort;

  @NonNull
  public final AppCompatImageView ivIdealPay;

  @NonNull
  public final AppCompatImageView ivClearPay;

  @NonNull
  public final AppCompatImageView ivGooglePay;

  /**
   * All seven parameters have the same type, so argument order is the only thing tying each field
   * to its id. This order must match the constructor call in bind.
   */
  private LayoutCcoreCheckoutPaymentLogosBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCredit, @NonNull AppCompatImageView ivPaypal, @NonNull AppCompatImageView ivKlarnaPay, @NonNull AppCompatImageView ivSofort, @NonNull AppCompatImageView ivIdealPay, @NonNull AppCompatImageView ivClearPay, @NonNull AppCompatImageView ivGooglePay) {
    this.rootView = rootView;
    this.ivCredit = ivCredit;
    this.ivPaypal = ivPaypal;
    this.ivKlarnaPay = ivKlarnaPay;
    this.ivSofort = ivSofort;
    this.ivIdealPay = ivIdealPay;
    this.ivClearPay = ivClearPay;
    this.ivGooglePay = ivGooglePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCcoreCheckoutPaymentLogosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller gets a detached root to place
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcoreCheckoutPaymentLogosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root rather than parent.
    // addView then attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ccore_checkout_payment_logos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcoreCheckoutPaymentLogosBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if only iv_google_pay is missing, the six
    // earlier lookups succeed, the break leaves id set to iv_google_pay, and the message names it.
    missingId: {
      id = R.id.iv_credit;
      AppCompatImageView ivCredit = rootView.findViewById(id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_paypal;
      AppCompatImageView ivPaypal = rootView.findViewById(id);
      if (ivPaypal == null) {
        break missingId;
      }

      id = R.id.iv_klarna_pay;
      AppCompatImageView ivKlarnaPay = rootView.findViewById(id);
      if (ivKlarnaPay == null) {
        break missingId;
      }

      id = R.id.iv_sofort;
      AppCompatImageView ivSofort = rootView.findViewById(id);
      if (ivSofort == null) {
        break missingId;
      }

      id = R.id.iv_ideal_pay;
      AppCompatImageView ivIdealPay = rootView.findViewById(id);
      if (ivIdealPay == null) {
        break missingId;
      }

      id = R.id.iv_clear_pay;
      AppCompatImageView ivClearPay = rootView.findViewById(id);
      if (ivClearPay == null) {
        break missingId;
      }

      id = R.id.iv_google_pay;
      AppCompatImageView ivGooglePay = rootView.findViewById(id);
      if (ivGooglePay == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root class
      // throws ClassCastException here.
      return new LayoutCcoreCheckoutPaymentLogosBinding((LinearLayout) rootView, ivCredit, ivPaypal, ivKlarnaPay, ivSofort, ivIdealPay, ivClearPay, ivGooglePay);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
