/*
 * Maps the fragment_create_account layout onto typed fields. It is a scrolling form with name,
 * e-mail, password, birth date, country, gender, phone and postcode inputs, plus consent
 * checkboxes, terms texts and two action buttons. inflate builds the tree and passes it to bind,
 * which resolves twenty-eight children in a fixed order. Three of those children are included
 * layouts: for each, bind hands the found view to that layout's own binding class and keeps the
 * returned object. Construction stops at the first missing ID with a NullPointerException naming
 * it. Unlike several nearby classes, none of the parameters or fields here carry nullness
 * annotations.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.validation.MDYDateFormFieldView;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

public final class FragmentCreateAccountBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts its argument to ScrollView, unlike the LinearLayout roots of most
   * other screens here.
   */
  private final ScrollView rootView;

  public final TextView tvSsoCreateAccountText;
  public final LinearLayout llCreateAccountFlxCardView;
  /**
   * Holds the object that LayoutCreateAccountBannerLoyaltyBinding.bind returned for the included
   * view, not the view itself.
   */
  public final LayoutCreateAccountBannerLoyaltyBinding includeLayoutCreateAccountBannerLoyalty;
  public final TextFormFieldView ffvFirstName;
  public final TextFormFieldView ffvLastName;
  public final TextFormFieldView ffvEmail;
  public final TextFormFieldView ffvPassword;
  /**
   * The birth date input uses MDYDateFormFieldView, while the other text inputs use
   * TextFormFieldView. Code that reads the form must treat this field by its own type.
   */
  public final MDYDateFormFieldView ffvDob;
  public final TextFormFieldView ffvCountry;
  /**
   * Declared as LinearLayout, so the view with ID clg_gender must be that class or bind fails with
   * a cast error. The selectable value lives in spinnerGender, which is looked up separately.
   */
  public final LinearLayout clgGender;
  public final Spinner spinnerGender;
  public final TextFormFieldView ffvPhoneNumber;
  public final TextFormFieldView ffvAddressZip;
  public final TextView tvViewCreateAccountRequiredFields;
  /**
   * Like the banner field, this holds a nested binding object, the one returned by
   * SignUpVipSelectorLayoutBinding.bind.
   */
  public final SignUpVipSelectorLayoutBinding includeSignUpVipSelectorLayout;
  public final CheckBox cbPromotions;
  public final LinearLayout llSignUpTextEntry;
  public final TextView tvTermsOfUse;
  public final LinearLayout llTermsConditions;
  public final CheckBox cbTermsCondition;
  public final TextView tvTermsCondition;
  public final CheckBox cbOptInEmail;
  public final LinearLayout llCreateAccountFlxBottomSheet;
  /**
   * Third nested binding, built from the included bottom section view.
   */
  public final LayoutBottomSectionLoyaltyBinding includeLayoutBottomSectionLoyalty;
  public final TextView tvCountrySelectionInfo;
  public final Button btnCreateAccount;
  public final TextView tvAlreadyHaveAccount;
  public final Button btnSignIn;

  /**
   * Takes the root plus twenty-eight children in the same order bind finds them. It is private, so
   * only bind can create an instance, and only after all lookups succeed.
   */
  private FragmentCreateAccountBinding(ScrollView rootView, TextView tvSsoCreateAccountText, LinearLayout llCreateAccountFlxCardView, LayoutCreateAccountBannerLoyaltyBinding includeLayoutCreateAccountBannerLoyalty, TextFormFieldView ffvFirstName, TextFormFieldView ffvLastName, TextFormFieldView ffvEmail, TextFormFieldView ffvPassword, MDYDateFormFieldView ffvDob, TextFormFieldView ffvCountry, LinearLayout clgGender, Spinner spinnerGender, TextFormFieldView ffvPhoneNumber, TextFormFieldView ffvAddressZip, TextView tvViewCreateAccountRequiredFields, SignUpVipSelectorLayoutBinding includeSignUpVipSelectorLayout, CheckBox cbPromotions, LinearLayout llSignUpTextEntry, TextView tvTermsOfUse, LinearLayout llTermsConditions, CheckBox cbTermsCondition, TextView tvTermsCondition, CheckBox cbOptInEmail, LinearLayout llCreateAccountFlxBottomSheet, LayoutBottomSectionLoyaltyBinding includeLayoutBottomSectionLoyalty, TextView tvCountrySelectionInfo, Button btnCreateAccount, TextView tvAlreadyHaveAccount, Button btnSignIn) {
    this.rootView = rootView;
    this.tvSsoCreateAccountText = tvSsoCreateAccountText;
    this.llCreateAccountFlxCardView = llCreateAccountFlxCardView;
    this.includeLayoutCreateAccountBannerLoyalty = includeLayoutCreateAccountBannerLoyalty;
    this.ffvFirstName = ffvFirstName;
    this.ffvLastName = ffvLastName;
    this.ffvEmail = ffvEmail;
    this.ffvPassword = ffvPassword;
    this.ffvDob = ffvDob;
    this.ffvCountry = ffvCountry;
    this.clgGender = clgGender;
    this.spinnerGender = spinnerGender;
    this.ffvPhoneNumber = ffvPhoneNumber;
    this.ffvAddressZip = ffvAddressZip;
    this.tvViewCreateAccountRequiredFields = tvViewCreateAccountRequiredFields;
    this.includeSignUpVipSelectorLayout = includeSignUpVipSelectorLayout;
    this.cbPromotions = cbPromotions;
    this.llSignUpTextEntry = llSignUpTextEntry;
    this.tvTermsOfUse = tvTermsOfUse;
    this.llTermsConditions = llTermsConditions;
    this.cbTermsCondition = cbTermsCondition;
    this.tvTermsCondition = tvTermsCondition;
    this.cbOptInEmail = cbOptInEmail;
    this.llCreateAccountFlxBottomSheet = llCreateAccountFlxBottomSheet;
    this.includeLayoutBottomSectionLoyalty = includeLayoutBottomSectionLoyalty;
    this.tvCountrySelectionInfo = tvCountrySelectionInfo;
    this.btnCreateAccount = btnCreateAccount;
    this.tvAlreadyHaveAccount = tvAlreadyHaveAccount;
    this.btnSignIn = btnSignIn;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type, so callers get scroll
   * methods without a cast.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentCreateAccountBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing from which to build the root's layout parameters,
    // and the tree stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is given here only for layout parameters. Adding happens below and only when asked,
    // and then parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is assigned to a typed local. A view of another class at one of these
   * IDs therefore fails with ClassCastException rather than with the missing-view error.
   */
  public static FragmentCreateAccountBinding bind(View rootView) {
    int id;
    // id always holds the ID of the current lookup, and a break jumps past the return with id on
    // the first absent view. For example, with cb_terms_condition missing, every later lookup is
    // skipped and the message names cb_terms_condition.
    missingId: {
      id = R.id.tv_sso_create_account_text;
      TextView tvSsoCreateAccountText = rootView.findViewById(id);
      if (tvSsoCreateAccountText == null) {
        break missingId;
      }
      id = R.id.ll_create_account_flx_card_view;
      LinearLayout llCreateAccountFlxCardView = rootView.findViewById(id);
      if (llCreateAccountFlxCardView == null) {
        break missingId;
      }
      id = R.id.include_layout_create_account_banner_loyalty;
      // Included layouts are first fetched as a plain View so the null check happens before the
      // view is handed to the nested bind.
      View includeLayoutCreateAccountBannerLoyaltyView = rootView.findViewById(id);
      if (includeLayoutCreateAccountBannerLoyaltyView == null) {
        break missingId;
      }
      // Passes the include's own children to its binding class. Anything that call throws is not
      // caught and leaves this bind directly, without the missing-ID message.
      LayoutCreateAccountBannerLoyaltyBinding includeLayoutCreateAccountBannerLoyalty = LayoutCreateAccountBannerLoyaltyBinding.bind(includeLayoutCreateAccountBannerLoyaltyView);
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
      id = R.id.ffv_email;
      TextFormFieldView ffvEmail = rootView.findViewById(id);
      if (ffvEmail == null) {
        break missingId;
      }
      id = R.id.ffv_password;
      TextFormFieldView ffvPassword = rootView.findViewById(id);
      if (ffvPassword == null) {
        break missingId;
      }
      id = R.id.ffv_dob;
      MDYDateFormFieldView ffvDob = rootView.findViewById(id);
      if (ffvDob == null) {
        break missingId;
      }
      id = R.id.ffv_country;
      TextFormFieldView ffvCountry = rootView.findViewById(id);
      if (ffvCountry == null) {
        break missingId;
      }
      id = R.id.clg_gender;
      LinearLayout clgGender = rootView.findViewById(id);
      if (clgGender == null) {
        break missingId;
      }
      id = R.id.spinner_gender;
      Spinner spinnerGender = rootView.findViewById(id);
      if (spinnerGender == null) {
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
      id = R.id.tv_view_create_account_required_fields;
      TextView tvViewCreateAccountRequiredFields = rootView.findViewById(id);
      if (tvViewCreateAccountRequiredFields == null) {
        break missingId;
      }
      id = R.id.include_sign_up_vip_selector_layout;
      View includeSignUpVipSelectorLayoutView = rootView.findViewById(id);
      if (includeSignUpVipSelectorLayoutView == null) {
        break missingId;
      }
      // Second of the three includes, bound the same way as the banner: null check first, then the
      // nested bind.
      SignUpVipSelectorLayoutBinding includeSignUpVipSelectorLayout = SignUpVipSelectorLayoutBinding.bind(includeSignUpVipSelectorLayoutView);
      id = R.id.cb_promotions;
      CheckBox cbPromotions = rootView.findViewById(id);
      if (cbPromotions == null) {
        break missingId;
      }
      id = R.id.ll_sign_up_text_entry;
      LinearLayout llSignUpTextEntry = rootView.findViewById(id);
      if (llSignUpTextEntry == null) {
        break missingId;
      }
      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = rootView.findViewById(id);
      if (tvTermsOfUse == null) {
        break missingId;
      }
      id = R.id.ll_terms_conditions;
      LinearLayout llTermsConditions = rootView.findViewById(id);
      if (llTermsConditions == null) {
        break missingId;
      }
      id = R.id.cb_terms_condition;
      CheckBox cbTermsCondition = rootView.findViewById(id);
      if (cbTermsCondition == null) {
        break missingId;
      }
      id = R.id.tv_terms_condition;
      TextView tvTermsCondition = rootView.findViewById(id);
      if (tvTermsCondition == null) {
        break missingId;
      }
      id = R.id.cb_opt_in_email;
      CheckBox cbOptInEmail = rootView.findViewById(id);
      if (cbOptInEmail == null) {
        break missingId;
      }
      id = R.id.ll_create_account_flx_bottom_sheet;
      LinearLayout llCreateAccountFlxBottomSheet = rootView.findViewById(id);
      if (llCreateAccountFlxBottomSheet == null) {
        break missingId;
      }
      id = R.id.include_layout_bottom_section_loyalty;
      View includeLayoutBottomSectionLoyaltyView = rootView.findViewById(id);
      if (includeLayoutBottomSectionLoyaltyView == null) {
        break missingId;
      }
      // Last include, bound like the other two before the remaining lookups run.
      LayoutBottomSectionLoyaltyBinding includeLayoutBottomSectionLoyalty = LayoutBottomSectionLoyaltyBinding.bind(includeLayoutBottomSectionLoyaltyView);
      id = R.id.tv_country_selection_info;
      TextView tvCountrySelectionInfo = rootView.findViewById(id);
      if (tvCountrySelectionInfo == null) {
        break missingId;
      }
      id = R.id.btn_create_account;
      Button btnCreateAccount = rootView.findViewById(id);
      if (btnCreateAccount == null) {
        break missingId;
      }
      id = R.id.tv_already_have_account;
      TextView tvAlreadyHaveAccount = rootView.findViewById(id);
      if (tvAlreadyHaveAccount == null) {
        break missingId;
      }
      // Final lookup. Once it passes, no break is left, so control reaches the return.
      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }
      // Every lookup succeeded, so the root is cast to ScrollView and all children are passed in
      // field order.
      return new FragmentCreateAccountBinding((ScrollView) rootView, tvSsoCreateAccountText, llCreateAccountFlxCardView, includeLayoutCreateAccountBannerLoyalty, ffvFirstName, ffvLastName, ffvEmail, ffvPassword, ffvDob, ffvCountry, clgGender, spinnerGender, ffvPhoneNumber, ffvAddressZip, tvViewCreateAccountRequiredFields, includeSignUpVipSelectorLayout, cbPromotions, llSignUpTextEntry, tvTermsOfUse, llTermsConditions, cbTermsCondition, tvTermsCondition, cbOptInEmail, llCreateAccountFlxBottomSheet, includeLayoutBottomSectionLoyalty, tvCountrySelectionInfo, btnCreateAccount, tvAlreadyHaveAccount, btnSignIn);
    }
    // Reached only through a break. getResourceName turns the stored int into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
