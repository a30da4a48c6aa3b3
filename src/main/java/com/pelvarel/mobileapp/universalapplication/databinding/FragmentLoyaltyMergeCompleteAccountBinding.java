/*
 * Binds the fragment_loyalty_merge_complete_account form layout: an included app bar, six
 * TextFormFieldView inputs, two checkboxes and two buttons under a LinearLayout root. inflate
 * creates the tree and hands the root to bind, which looks up eleven IDs in a fixed order. bind
 * wraps the app bar include in its own binding and throws naming the first missing view. The
 * binding only holds references; reading, checking and submitting the entered values is left to
 * its callers.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

public final class FragmentLoyaltyMergeCompleteAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Built from the include_app_bar view by AppBarBinding.bind, so app bar children are reached
   * through this nested object.
   */
  public final AppBarBinding includeAppBar;
  /**
   * The six TextFormFieldView fields each map to one ffv_ ID; any of them missing from the layout
   * stops bind before later fields are searched.
   */
  public final TextFormFieldView ffvEmail;
  public final TextFormFieldView ffvFirstName;
  public final TextFormFieldView ffvLastName;
  public final TextFormFieldView ffvPhoneNumber;
  public final TextFormFieldView ffvAddressZip;
  public final TextFormFieldView ffvDob;
  /**
   * The two checkboxes are looked up after all form fields, so a missing checkbox is only reported
   * when every form field was found.
   */
  public final AppCompatCheckBox cbEmailNotificationFlx;
  public final AppCompatCheckBox cbTermsCondition;
  /**
   * Two buttons with different ID prefixes, button_ and btn_; each field name matches the ID it
   * was found by, so a renamed ID needs the matching lookup in bind changed too.
   */
  public final AppCompatButton buttonMergeCompleteAccount;
  public final AppCompatButton btnCallCustomerService;

  private FragmentLoyaltyMergeCompleteAccountBinding(LinearLayout rootView, AppBarBinding includeAppBar, TextFormFieldView ffvEmail, TextFormFieldView ffvFirstName, TextFormFieldView ffvLastName, TextFormFieldView ffvPhoneNumber, TextFormFieldView ffvAddressZip, TextFormFieldView ffvDob, AppCompatCheckBox cbEmailNotificationFlx, AppCompatCheckBox cbTermsCondition, AppCompatButton buttonMergeCompleteAccount, AppCompatButton btnCallCustomerService) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.ffvEmail = ffvEmail;
    this.ffvFirstName = ffvFirstName;
    this.ffvLastName = ffvLastName;
    this.ffvPhoneNumber = ffvPhoneNumber;
    this.ffvAddressZip = ffvAddressZip;
    this.ffvDob = ffvDob;
    this.cbEmailNotificationFlx = cbEmailNotificationFlx;
    this.cbTermsCondition = cbTermsCondition;
    this.buttonMergeCompleteAccount = buttonMergeCompleteAccount;
    this.btnCallCustomerService = btnCallCustomerService;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLoyaltyMergeCompleteAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to compute layout parameters during inflation. Attaching is left to
   * addView, so attachToParent true needs a non-null parent.
   */
  public static FragmentLoyaltyMergeCompleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_merge_complete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoyaltyMergeCompleteAccountBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null: if ffv_dob is absent, the app bar and
    // five form fields are found, id holds R.id.ffv_dob and the exception names it.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The nested binding is created right after its include is found and before the ten
      // remaining lookups, so a later failure drops it.
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);
      id = R.id.ffv_email;
      // findViewById is generic, so the result is cast to TextFormFieldView here; a view of
      // another class under ffv_email raises a ClassCastException, not the missing-ID exception.
      TextFormFieldView ffvEmail = rootView.findViewById(id);
      if (ffvEmail == null) {
        break missingId;
      }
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
      id = R.id.ffv_phone_number;
      TextFormFieldView ffvPhoneNumber = rootView.findViewById(id);
      if (ffvPhoneNumber == null) {
        break missingId;
      }
      id = R.id.ffv_address_zip;
      TextFormFieldView ffvAddressZip = rootView.findViewById(id);
      if (ffvAddressZip == null) {
        break missingId;
      }
      id = R.id.ffv_dob;
      TextFormFieldView ffvDob = rootView.findViewById(id);
      if (ffvDob == null) {
        break missingId;
      }
      id = R.id.cb_email_notification_flx;
      AppCompatCheckBox cbEmailNotificationFlx = rootView.findViewById(id);
      if (cbEmailNotificationFlx == null) {
        break missingId;
      }
      id = R.id.cb_terms_condition;
      AppCompatCheckBox cbTermsCondition = rootView.findViewById(id);
      if (cbTermsCondition == null) {
        break missingId;
      }
      id = R.id.button_merge_complete_account;
      AppCompatButton buttonMergeCompleteAccount = rootView.findViewById(id);
      if (buttonMergeCompleteAccount == null) {
        break missingId;
      }
      id = R.id.btn_call_customer_service;
      AppCompatButton btnCallCustomerService = rootView.findViewById(id);
      if (btnCallCustomerService == null) {
        break missingId;
      }
      // All eleven references passed their null checks by this point. The root must be a
      // LinearLayout for the cast to succeed.
      return new FragmentLoyaltyMergeCompleteAccountBinding((LinearLayout) rootView, includeAppBar, ffvEmail, ffvFirstName, ffvLastName, ffvPhoneNumber, ffvAddressZip, ffvDob, cbEmailNotificationFlx, cbTermsCondition, buttonMergeCompleteAccount, btnCallCustomerService);
    }
    // Only a break reaches this line; the full resource name of the last tried ID is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
