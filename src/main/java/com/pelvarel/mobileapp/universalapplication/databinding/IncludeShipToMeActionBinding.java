/*
 * Gives typed access to thirty-two child views of the include_ship_to_me_action layout, plus its
 * root. Both inflate overloads funnel into bind, which looks up every view by id in a fixed order.
 * It builds the binding only if all of them are present; otherwise it throws an exception naming
 * the first id that was not found. Several fields are ConstraintLayout Group objects, which set
 * the visibility of every view they reference at once. The object keeps no other state: all fields
 * are final and assigned once by the private constructor.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** The views of include_ship_to_me_action.xml that the upcoming product page and the entry screen reach. */
public final class IncludeShipToMeActionBinding {
  /**
   * This is the same instance as clShipToMeAction. getRoot returns it so a caller can add it to a
   * parent or set it as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a public alias of the root, so changing its visibility or layout also changes what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clShipToMeAction;

  /**
   * bind only checks that this FrameLayout exists; what it contains is decided by the layout, not
   * by this class.
   */
  @NonNull
  public final FrameLayout flShimmerShippingAddress;

  @NonNull
  public final TextView tvErrorNoSavedShippingAddress;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies to every view it references.
   * Callers can therefore show or hide a whole set of views through this one field instead of one
   * by one.
   */
  @NonNull
  public final Group clgNoDefaultAddress;

  @NonNull
  public final Group clgDefaultShippingAddress;

  @NonNull
  public final TextView tvShippingUserName;

  @NonNull
  public final TextView tvShippingStreetAddress;

  @NonNull
  public final TextView tvShippingStreetAddressLine2;

  @NonNull
  public final TextView tvShippingCityStateZip;

  @NonNull
  public final FrameLayout flShimmerCreditCard;

  @NonNull
  public final TextView tvErrorNoSavedBillingAddressCard;

  @NonNull
  public final Group clgHasDefaultPayment;

  @NonNull
  public final Group clgNoDefaultPayment;

  @NonNull
  public final ImageView ivCardTypeIcon;

  @NonNull
  public final TextView tvCreditCardNumber;

  @NonNull
  public final TextView tvCreditCardExp;

  @NonNull
  public final TextView tvBillingSameAsShipping;

  @NonNull
  public final Group clgNoBillingAddress;

  @NonNull
  public final Group clgDefaultBillingAddress;

  @NonNull
  public final TextView tvBillingUserName;

  @NonNull
  public final TextView tvBillingStreetAddress;

  @NonNull
  public final TextView tvBillingStreetAddressLine2;

  @NonNull
  public final TextView tvBillingCityStateZip;

  @NonNull
  public final Button btnAddAddress;

  @NonNull
  public final Button btnChangeAddress;

  @NonNull
  public final Button btnAddPayment;

  @NonNull
  public final Button btnChangePayment;

  /**
   * A CheckBox keeps its checked state in the view itself and the binding stores no copy, so
   * isChecked always reflects the current screen state.
   */
  @NonNull
  public final CheckBox cbBillingAddress;

  @NonNull
  public final Button btnAddBillingAddress;

  @NonNull
  public final Button btnChangeBillingAddress;

  /**
   * Like cbBillingAddress, this is only checked for presence in bind; its initial checked state
   * comes from the layout.
   */
  @NonNull
  public final CheckBox cbAuthorizationTerms;

  @NonNull
  public final TextView tvErrorAcceptAuthorizationTerms;

  @NonNull
  public final Group groupAuthorizationTerms;

  /**
   * Many parameters share a type, so swapping two TextView, Group or Button arguments in bind's
   * call still compiles but wires fields to the wrong views. This parameter order must match that
   * call exactly.
   */
  private IncludeShipToMeActionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clShipToMeAction, @NonNull FrameLayout flShimmerShippingAddress, @NonNull TextView tvErrorNoSavedShippingAddress, @NonNull Group clgNoDefaultAddress, @NonNull Group clgDefaultShippingAddress, @NonNull TextView tvShippingUserName, @NonNull TextView tvShippingStreetAddress, @NonNull TextView tvShippingStreetAddressLine2, @NonNull TextView tvShippingCityStateZip, @NonNull FrameLayout flShimmerCreditCard, @NonNull TextView tvErrorNoSavedBillingAddressCard, @NonNull Group clgHasDefaultPayment, @NonNull Group clgNoDefaultPayment, @NonNull ImageView ivCardTypeIcon, @NonNull TextView tvCreditCardNumber, @NonNull TextView tvCreditCardExp, @NonNull TextView tvBillingSameAsShipping, @NonNull Group clgNoBillingAddress, @NonNull Group clgDefaultBillingAddress, @NonNull TextView tvBillingUserName, @NonNull TextView tvBillingStreetAddress, @NonNull TextView tvBillingStreetAddressLine2, @NonNull TextView tvBillingCityStateZip, @NonNull Button btnAddAddress, @NonNull Button btnChangeAddress, @NonNull Button btnAddPayment, @NonNull Button btnChangePayment, @NonNull CheckBox cbBillingAddress, @NonNull Button btnAddBillingAddress, @NonNull Button btnChangeBillingAddress, @NonNull CheckBox cbAuthorizationTerms, @NonNull TextView tvErrorAcceptAuthorizationTerms, @NonNull Group groupAuthorizationTerms) {
    this.rootView = rootView;
    this.clShipToMeAction = clShipToMeAction;
    this.flShimmerShippingAddress = flShimmerShippingAddress;
    this.tvErrorNoSavedShippingAddress = tvErrorNoSavedShippingAddress;
    this.clgNoDefaultAddress = clgNoDefaultAddress;
    this.clgDefaultShippingAddress = clgDefaultShippingAddress;
    this.tvShippingUserName = tvShippingUserName;
    this.tvShippingStreetAddress = tvShippingStreetAddress;
    this.tvShippingStreetAddressLine2 = tvShippingStreetAddressLine2;
    this.tvShippingCityStateZip = tvShippingCityStateZip;
    this.flShimmerCreditCard = flShimmerCreditCard;
    this.tvErrorNoSavedBillingAddressCard = tvErrorNoSavedBillingAddressCard;
    this.clgHasDefaultPayment = clgHasDefaultPayment;
    this.clgNoDefaultPayment = clgNoDefaultPayment;
    this.ivCardTypeIcon = ivCardTypeIcon;
    this.tvCreditCardNumber = tvCreditCardNumber;
    this.tvCreditCardExp = tvCreditCardExp;
    this.tvBillingSameAsShipping = tvBillingSameAsShipping;
    this.clgNoBillingAddress = clgNoBillingAddress;
    this.clgDefaultBillingAddress = clgDefaultBillingAddress;
    this.tvBillingUserName = tvBillingUserName;
    this.tvBillingStreetAddress = tvBillingStreetAddress;
    this.tvBillingStreetAddressLine2 = tvBillingStreetAddressLine2;
    this.tvBillingCityStateZip = tvBillingCityStateZip;
    this.btnAddAddress = btnAddAddress;
    this.btnChangeAddress = btnChangeAddress;
    this.btnAddPayment = btnAddPayment;
    this.btnChangePayment = btnChangePayment;
    this.cbBillingAddress = cbBillingAddress;
    this.btnAddBillingAddress = btnAddBillingAddress;
    this.btnChangeBillingAddress = btnChangeBillingAddress;
    this.cbAuthorizationTerms = cbAuthorizationTerms;
    this.tvErrorAcceptAuthorizationTerms = tvErrorAcceptAuthorizationTerms;
    this.groupAuthorizationTerms = groupAuthorizationTerms;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShipToMeActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShipToMeActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters of the
    // parent's type without adding the view. It also keeps inflate returning the layout's own root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.include_ship_to_me_action, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView is invoked on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShipToMeActionBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it still holds the last identifier tried when a
    // lookup breaks out.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absence, so only one missing view is
      // reported per call even if several are absent.
      id = R.id.fl_shimmer_shipping_address;
      // findViewById searches rootView and its descendants and returns the first match. If an id
      // is duplicated in the layout, whichever occurrence is found first gets bound.
      FrameLayout flShimmerShippingAddress = rootView.findViewById(id);
      if (flShimmerShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_error_no_saved_shipping_address;
      TextView tvErrorNoSavedShippingAddress = rootView.findViewById(id);
      if (tvErrorNoSavedShippingAddress == null) {
        break missingId;
      }

      id = R.id.clg_no_default_address;
      Group clgNoDefaultAddress = rootView.findViewById(id);
      if (clgNoDefaultAddress == null) {
        break missingId;
      }

      id = R.id.clg_default_shipping_address;
      Group clgDefaultShippingAddress = rootView.findViewById(id);
      if (clgDefaultShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_shipping_user_name;
      TextView tvShippingUserName = rootView.findViewById(id);
      if (tvShippingUserName == null) {
        break missingId;
      }

      id = R.id.tv_shipping_street_address;
      TextView tvShippingStreetAddress = rootView.findViewById(id);
      if (tvShippingStreetAddress == null) {
        break missingId;
      }

      id = R.id.tv_shipping_street_address_line_2;
      TextView tvShippingStreetAddressLine2 = rootView.findViewById(id);
      if (tvShippingStreetAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tv_shipping_city_state_zip;
      TextView tvShippingCityStateZip = rootView.findViewById(id);
      if (tvShippingCityStateZip == null) {
        break missingId;
      }

      id = R.id.fl_shimmer_credit_card;
      FrameLayout flShimmerCreditCard = rootView.findViewById(id);
      if (flShimmerCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_error_no_saved_billing_address_card;
      TextView tvErrorNoSavedBillingAddressCard = rootView.findViewById(id);
      if (tvErrorNoSavedBillingAddressCard == null) {
        break missingId;
      }

      id = R.id.clg_has_default_payment;
      Group clgHasDefaultPayment = rootView.findViewById(id);
      if (clgHasDefaultPayment == null) {
        break missingId;
      }

      id = R.id.clg_no_default_payment;
      Group clgNoDefaultPayment = rootView.findViewById(id);
      if (clgNoDefaultPayment == null) {
        break missingId;
      }

      id = R.id.iv_card_type_icon;
      ImageView ivCardTypeIcon = rootView.findViewById(id);
      if (ivCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_number;
      TextView tvCreditCardNumber = rootView.findViewById(id);
      if (tvCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_exp;
      TextView tvCreditCardExp = rootView.findViewById(id);
      if (tvCreditCardExp == null) {
        break missingId;
      }

      id = R.id.tv_billing_same_as_shipping;
      TextView tvBillingSameAsShipping = rootView.findViewById(id);
      if (tvBillingSameAsShipping == null) {
        break missingId;
      }

      id = R.id.clg_no_billing_address;
      Group clgNoBillingAddress = rootView.findViewById(id);
      if (clgNoBillingAddress == null) {
        break missingId;
      }

      id = R.id.clg_default_billing_address;
      Group clgDefaultBillingAddress = rootView.findViewById(id);
      if (clgDefaultBillingAddress == null) {
        break missingId;
      }

      id = R.id.tv_billing_user_name;
      TextView tvBillingUserName = rootView.findViewById(id);
      if (tvBillingUserName == null) {
        break missingId;
      }

      id = R.id.tv_billing_street_address;
      TextView tvBillingStreetAddress = rootView.findViewById(id);
      if (tvBillingStreetAddress == null) {
        break missingId;
      }

      id = R.id.tv_billing_street_address_line_2;
      TextView tvBillingStreetAddressLine2 = rootView.findViewById(id);
      if (tvBillingStreetAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tv_billing_city_state_zip;
      TextView tvBillingCityStateZip = rootView.findViewById(id);
      if (tvBillingCityStateZip == null) {
        break missingId;
      }

      id = R.id.btn_add_address;
      Button btnAddAddress = rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.btn_change_address;
      Button btnChangeAddress = rootView.findViewById(id);
      if (btnChangeAddress == null) {
        break missingId;
      }

      id = R.id.btn_add_payment;
      Button btnAddPayment = rootView.findViewById(id);
      if (btnAddPayment == null) {
        break missingId;
      }

      id = R.id.btn_change_payment;
      Button btnChangePayment = rootView.findViewById(id);
      if (btnChangePayment == null) {
        break missingId;
      }

      // The found view is assigned to the declared type. If the layout gives this id to a view of
      // another class, the assignment throws ClassCastException instead of reaching the missing-id
      // path.
      id = R.id.cb_billing_address;
      CheckBox cbBillingAddress = rootView.findViewById(id);
      if (cbBillingAddress == null) {
        break missingId;
      }

      id = R.id.btn_add_billing_address;
      Button btnAddBillingAddress = rootView.findViewById(id);
      if (btnAddBillingAddress == null) {
        break missingId;
      }

      id = R.id.btn_change_billing_address;
      Button btnChangeBillingAddress = rootView.findViewById(id);
      if (btnChangeBillingAddress == null) {
        break missingId;
      }

      id = R.id.cb_authorization_terms;
      CheckBox cbAuthorizationTerms = rootView.findViewById(id);
      if (cbAuthorizationTerms == null) {
        break missingId;
      }

      id = R.id.tv_error_accept_authorization_terms;
      TextView tvErrorAcceptAuthorizationTerms = rootView.findViewById(id);
      if (tvErrorAcceptAuthorizationTerms == null) {
        break missingId;
      }

      id = R.id.group_authorization_terms;
      Group groupAuthorizationTerms = rootView.findViewById(id);
      if (groupAuthorizationTerms == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for both rootView and clShipToMeAction. A root of any
      // other class fails here with ClassCastException, after all lookups have succeeded.
      return new IncludeShipToMeActionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, flShimmerShippingAddress, tvErrorNoSavedShippingAddress, clgNoDefaultAddress, clgDefaultShippingAddress, tvShippingUserName, tvShippingStreetAddress, tvShippingStreetAddressLine2, tvShippingCityStateZip, flShimmerCreditCard, tvErrorNoSavedBillingAddressCard, clgHasDefaultPayment, clgNoDefaultPayment, ivCardTypeIcon, tvCreditCardNumber, tvCreditCardExp, tvBillingSameAsShipping, clgNoBillingAddress, clgDefaultBillingAddress, tvBillingUserName, tvBillingStreetAddress, tvBillingStreetAddressLine2, tvBillingCityStateZip, btnAddAddress, btnChangeAddress, btnAddPayment, btnChangePayment, cbBillingAddress, btnAddBillingAddress, btnChangeBillingAddress, cbAuthorizationTerms, tvErrorAcceptAuthorizationTerms, groupAuthorizationTerms);
    }
    // This is reached only through a break. Example: if tv_credit_card_exp is missing, the first
    // fourteen lookups succeed and the remaining seventeen are skipped. getResourceName then turns
    // the id still held into the full resource name of tv_credit_card_exp.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so a caller always gets either a complete
    // binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
