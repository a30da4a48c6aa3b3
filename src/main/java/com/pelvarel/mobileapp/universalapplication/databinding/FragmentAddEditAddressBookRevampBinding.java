/*
 * Maps the fragment_add_edit_address_book_revamp layout onto a ViewBinding holder whose final
 * fields point at its form fields, spinners, checkboxes, ConstraintLayout groups and buttons.
 * Callers get it by inflating the layout or by handing an existing tree to bind. Both paths end in
 * bind, which resolves every id in turn and calls the private constructor only after the last
 * lookup succeeds. Any absent view aborts the whole binding with an exception, so a holder is
 * never partly filled, and its references stay fixed for its lifetime.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.validation.PhoneFormFieldView;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;
import com.pelvarel.mobileapp.widgets.validation.ZipCodeFormFieldView;

/** Binds fragment_add_edit_address_book_revamp.xml. */
public final class FragmentAddEditAddressBookRevampBinding implements ViewBinding {
  /**
   * Holds the cast root and backs getRoot. bind's cast means the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root itself. */
  @NonNull
  public final ConstraintLayout clAddEditAddressBookFragment;

  /**
   * Only bind writes these fields, through the private constructor, so a non-null value is
   * guaranteed by bind's checks rather than by the annotation.
   */
  @NonNull
  public final TextFormFieldView ffvFirstName;

  @NonNull
  public final TextFormFieldView ffvLastName;

  @NonNull
  public final TextFormFieldView ffvAddressOne;

  @NonNull
  public final TextFormFieldView ffvAddressTwo;

  @NonNull
  public final TextFormFieldView ffvAddressCity;

  /**
   * findViewById infers this declared type, so a view of a different class under ffv_address_zip
   * surfaces as ClassCastException inside bind rather than as a null.
   */
  @NonNull
  public final ZipCodeFormFieldView ffvAddressZip;

  @NonNull
  public final PhoneFormFieldView ffvPhoneNumber;

  @NonNull
  public final TextFormFieldView ffvEmail;

  @NonNull
  public final AppCompatSpinner spinnerCountry;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatSpinner spinnerState;

  @NonNull
  public final AppCompatTextView tvRegion;

  @NonNull
  public final AppCompatSpinner spinnerCity;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references in the
   * layout at once.
   */
  @NonNull
  public final Group clgState;

  @NonNull
  public final AppCompatCheckBox cbApoFpo;

  @NonNull
  public final AppCompatCheckBox cbDefaultShipping;

  @NonNull
  public final AppCompatCheckBox cbDefaultPayment;

  /**
   * Bound and used the same way as clgState, but over the set of views the layout assigns to it.
   */
  @NonNull
  public final Group clgAddressBookCb;

  @NonNull
  public final AppCompatCheckBox cbSaveToMyAccount;

  @NonNull
  public final AppCompatCheckBox cbDefaultAddress;

  @NonNull
  public final AppCompatTextView tvDefaultAddressMessage;

  @NonNull
  public final AppCompatButton btnSaveAddressBook;

  /**
   * The last view bind looks up, so its absence is reported only when every earlier view was
   * found.
   */
  @NonNull
  public final AppCompatButton btnDeleteAddressBook;

  private FragmentAddEditAddressBookRevampBinding(@NonNull ConstraintLayout rootView, @NonNull TextFormFieldView ffvFirstName, @NonNull TextFormFieldView ffvLastName, @NonNull TextFormFieldView ffvAddressOne, @NonNull TextFormFieldView ffvAddressTwo, @NonNull TextFormFieldView ffvAddressCity, @NonNull ZipCodeFormFieldView ffvAddressZip, @NonNull PhoneFormFieldView ffvPhoneNumber, @NonNull TextFormFieldView ffvEmail, @NonNull AppCompatSpinner spinnerCountry, @NonNull AppCompatTextView tvState, @NonNull AppCompatSpinner spinnerState, @NonNull AppCompatTextView tvRegion, @NonNull AppCompatSpinner spinnerCity, @NonNull Group clgState, @NonNull AppCompatCheckBox cbApoFpo, @NonNull AppCompatCheckBox cbDefaultShipping, @NonNull AppCompatCheckBox cbDefaultPayment, @NonNull Group clgAddressBookCb, @NonNull AppCompatCheckBox cbSaveToMyAccount, @NonNull AppCompatCheckBox cbDefaultAddress, @NonNull AppCompatTextView tvDefaultAddressMessage, @NonNull AppCompatButton btnSaveAddressBook, @NonNull AppCompatButton btnDeleteAddressBook) {
    this.rootView = rootView;
    // The root doubles as this public field. No findViewById call is made for it, so it can never
    // be reported missing.
    this.clAddEditAddressBookFragment = rootView;
    this.ffvFirstName = ffvFirstName;
    this.ffvLastName = ffvLastName;
    this.ffvAddressOne = ffvAddressOne;
    this.ffvAddressTwo = ffvAddressTwo;
    this.ffvAddressCity = ffvAddressCity;
    this.ffvAddressZip = ffvAddressZip;
    this.ffvPhoneNumber = ffvPhoneNumber;
    this.ffvEmail = ffvEmail;
    this.spinnerCountry = spinnerCountry;
    this.tvState = tvState;
    this.spinnerState = spinnerState;
    this.tvRegion = tvRegion;
    this.spinnerCity = spinnerCity;
    this.clgState = clgState;
    this.cbApoFpo = cbApoFpo;
    this.cbDefaultShipping = cbDefaultShipping;
    this.cbDefaultPayment = cbDefaultPayment;
    this.clgAddressBookCb = clgAddressBookCb;
    this.cbSaveToMyAccount = cbSaveToMyAccount;
    this.cbDefaultAddress = cbDefaultAddress;
    this.tvDefaultAddressMessage = tvDefaultAddressMessage;
    this.btnSaveAddressBook = btnSaveAddressBook;
    this.btnDeleteAddressBook = btnDeleteAddressBook;
  }

  /**
   * Returns the cast root; ViewBinding permits this narrower return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditAddressBookRevampBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false: the root is left detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditAddressBookRevampBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the inflated root rather than the parent; attachment, if
    // asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_add_edit_address_book_revamp, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditAddressBookRevampBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the throwing path can read which lookup failed.
    int id;
    missingId: {
      // Each step sets id first, then tests the found view, so a break always leaves id at the
      // missing one. For example, with ffv_address_one absent, id ends at R.id.ffv_address_one and
      // none of the later views is searched.
      id = R.id.ffv_first_name;
      TextFormFieldView ffvFirstName = rootView.findViewById(id);
      if (ffvFirstName == null) {
        break missingId;
      }
      id = R.id.ffv_last_name;
      TextFormFieldView ffvLastName = rootView.findViewById(id);
      if (ffvLastName == null) {
        break missingId;
      }
      id = R.id.ffv_address_one;
      TextFormFieldView ffvAddressOne = rootView.findViewById(id);
      if (ffvAddressOne == null) {
        break missingId;
      }
      id = R.id.ffv_address_two;
      TextFormFieldView ffvAddressTwo = rootView.findViewById(id);
      if (ffvAddressTwo == null) {
        break missingId;
      }
      id = R.id.ffv_address_city;
      TextFormFieldView ffvAddressCity = rootView.findViewById(id);
      if (ffvAddressCity == null) {
        break missingId;
      }
      id = R.id.ffv_address_zip;
      ZipCodeFormFieldView ffvAddressZip = rootView.findViewById(id);
      if (ffvAddressZip == null) {
        break missingId;
      }
      id = R.id.ffv_phone_number;
      PhoneFormFieldView ffvPhoneNumber = rootView.findViewById(id);
      if (ffvPhoneNumber == null) {
        break missingId;
      }
      id = R.id.ffv_email;
      TextFormFieldView ffvEmail = rootView.findViewById(id);
      if (ffvEmail == null) {
        break missingId;
      }
      id = R.id.spinner_country;
      AppCompatSpinner spinnerCountry = rootView.findViewById(id);
      if (spinnerCountry == null) {
        break missingId;
      }
      id = R.id.tv_state;
      AppCompatTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }
      id = R.id.spinner_state;
      AppCompatSpinner spinnerState = rootView.findViewById(id);
      if (spinnerState == null) {
        break missingId;
      }
      id = R.id.tv_region;
      AppCompatTextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }
      id = R.id.spinner_city;
      AppCompatSpinner spinnerCity = rootView.findViewById(id);
      if (spinnerCity == null) {
        break missingId;
      }
      id = R.id.clg_state;
      Group clgState = rootView.findViewById(id);
      if (clgState == null) {
        break missingId;
      }
      id = R.id.cb_apo_fpo;
      AppCompatCheckBox cbApoFpo = rootView.findViewById(id);
      if (cbApoFpo == null) {
        break missingId;
      }
      id = R.id.cb_default_shipping;
      AppCompatCheckBox cbDefaultShipping = rootView.findViewById(id);
      if (cbDefaultShipping == null) {
        break missingId;
      }
      id = R.id.cb_default_payment;
      AppCompatCheckBox cbDefaultPayment = rootView.findViewById(id);
      if (cbDefaultPayment == null) {
        break missingId;
      }
      id = R.id.clg_address_book_cb;
      Group clgAddressBookCb = rootView.findViewById(id);
      if (clgAddressBookCb == null) {
        break missingId;
      }
      id = R.id.cb_save_to_my_account;
      AppCompatCheckBox cbSaveToMyAccount = rootView.findViewById(id);
      if (cbSaveToMyAccount == null) {
        break missingId;
      }
      id = R.id.cb_default_address;
      AppCompatCheckBox cbDefaultAddress = rootView.findViewById(id);
      if (cbDefaultAddress == null) {
        break missingId;
      }
      id = R.id.tv_default_address_message;
      AppCompatTextView tvDefaultAddressMessage = rootView.findViewById(id);
      if (tvDefaultAddressMessage == null) {
        break missingId;
      }
      id = R.id.btn_save_address_book;
      AppCompatButton btnSaveAddressBook = rootView.findViewById(id);
      if (btnSaveAddressBook == null) {
        break missingId;
      }
      id = R.id.btn_delete_address_book;
      AppCompatButton btnDeleteAddressBook = rootView.findViewById(id);
      if (btnDeleteAddressBook == null) {
        break missingId;
      }
      // Runs only after all 23 views were found. The root passes through a cast that requires a
      // ConstraintLayout.
      return new FragmentAddEditAddressBookRevampBinding((ConstraintLayout) rootView, ffvFirstName, ffvLastName, ffvAddressOne, ffvAddressTwo, ffvAddressCity, ffvAddressZip, ffvPhoneNumber, ffvEmail, spinnerCountry, tvState, spinnerState, tvRegion, spinnerCity, clgState, cbApoFpo, cbDefaultShipping, cbDefaultPayment, clgAddressBookCb, cbSaveToMyAccount, cbDefaultAddress, tvDefaultAddressMessage, btnSaveAddressBook, btnDeleteAddressBook);
    }
    // The resource name, in package:type/entry form, turns the numeric id into a readable message,
    // e.g. one ending in ":id/btn_delete_address_book".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
