/*
 * Binds the join-now loyalty form, laid out under a ScrollView, to typed fields. These cover its
 * country, ZIP and phone form fields, a gender spinner, terms text, a nested bottom-section
 * binding, the join button, a terms check box row and a gender Group. inflate inflates without
 * attaching and then calls bind, which resolves every ID in declaration order and throws on the
 * first one missing. Unlike the other bindings here, no field or parameter carries a nullness
 * annotation, yet a returned instance still has every field set.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

public final class FragmentJoinNowLoyaltyBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextFormFieldView ffvCountry;
  public final TextFormFieldView ffvAddressZipFlx;
  public final TextFormFieldView ffvPhoneNumberFlx;
  public final AppCompatSpinner spinnerGender;
  public final AppCompatTextView tvJoinFlxTermsOfUse;
  /**
   * Holds a nested binding, not a view; its fields reach into the included bottom section.
   */
  public final LayoutBottomSectionLoyaltyBinding includeBottomSectionLoyalty;
  public final AppCompatButton btnJoinFlx;
  public final LinearLayout llTermsConditions;
  public final AppCompatCheckBox cbTermsCondition;
  public final AppCompatTextView tvTermsCondition;
  /**
   * A ConstraintLayout Group toggles the visibility of the views it references together without
   * being their parent.
   */
  public final Group clgGender;

  private FragmentJoinNowLoyaltyBinding(ScrollView rootView, TextFormFieldView ffvCountry, TextFormFieldView ffvAddressZipFlx, TextFormFieldView ffvPhoneNumberFlx, AppCompatSpinner spinnerGender, AppCompatTextView tvJoinFlxTermsOfUse, LayoutBottomSectionLoyaltyBinding includeBottomSectionLoyalty, AppCompatButton btnJoinFlx, LinearLayout llTermsConditions, AppCompatCheckBox cbTermsCondition, AppCompatTextView tvTermsCondition, Group clgGender) {
    this.rootView = rootView;
    this.ffvCountry = ffvCountry;
    this.ffvAddressZipFlx = ffvAddressZipFlx;
    this.ffvPhoneNumberFlx = ffvPhoneNumberFlx;
    this.spinnerGender = spinnerGender;
    this.tvJoinFlxTermsOfUse = tvJoinFlxTermsOfUse;
    this.includeBottomSectionLoyalty = includeBottomSectionLoyalty;
    this.btnJoinFlx = btnJoinFlx;
    this.llTermsConditions = llTermsConditions;
    this.cbTermsCondition = cbTermsCondition;
    this.tvTermsCondition = tvTermsCondition;
    this.clgGender = clgGender;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentJoinNowLoyaltyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parameter carries no annotation, but attachToParent true with a null parent fails at
   * parent.addView; with false, parent may be null and only affects layout parameters.
   */
  public static FragmentJoinNowLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_join_now_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentJoinNowLoyaltyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ffv_country;
      TextFormFieldView ffvCountry = rootView.findViewById(id);
      if (ffvCountry == null) {
        break missingId;
      }
      id = R.id.ffv_address_zip_flx;
      TextFormFieldView ffvAddressZipFlx = rootView.findViewById(id);
      if (ffvAddressZipFlx == null) {
        break missingId;
      }
      id = R.id.ffv_phone_number_flx;
      TextFormFieldView ffvPhoneNumberFlx = rootView.findViewById(id);
      if (ffvPhoneNumberFlx == null) {
        break missingId;
      }
      id = R.id.spinner_gender;
      AppCompatSpinner spinnerGender = rootView.findViewById(id);
      if (spinnerGender == null) {
        break missingId;
      }
      id = R.id.tv_join_flx_terms_of_use;
      AppCompatTextView tvJoinFlxTermsOfUse = rootView.findViewById(id);
      if (tvJoinFlxTermsOfUse == null) {
        break missingId;
      }
      // The include is first found as a plain View so that a missing include reports its own ID;
      // the found view is then passed to LayoutBottomSectionLoyaltyBinding.bind.
      id = R.id.include_bottom_section_loyalty;
      View includeBottomSectionLoyalty = rootView.findViewById(id);
      if (includeBottomSectionLoyalty == null) {
        break missingId;
      }
      // This local gets a distinct name because includeBottomSectionLoyalty above already names
      // the raw View; the wrapped binding, not the raw view, goes into the constructor.
      LayoutBottomSectionLoyaltyBinding binding_includeBottomSectionLoyalty = LayoutBottomSectionLoyaltyBinding.bind(includeBottomSectionLoyalty);
      id = R.id.btn_join_flx;
      AppCompatButton btnJoinFlx = rootView.findViewById(id);
      if (btnJoinFlx == null) {
        break missingId;
      }
      id = R.id.ll_terms_conditions;
      LinearLayout llTermsConditions = rootView.findViewById(id);
      if (llTermsConditions == null) {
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
      id = R.id.clg_gender;
      Group clgGender = rootView.findViewById(id);
      if (clgGender == null) {
        break missingId;
      }
      // The constructor has twelve parameters, several of the same type (three TextFormFieldViews,
      // two AppCompatTextViews). Argument order must follow the constructor exactly, or fields get
      // crossed without a compile error.
      return new FragmentJoinNowLoyaltyBinding((ScrollView) rootView, ffvCountry, ffvAddressZipFlx, ffvPhoneNumberFlx, spinnerGender, tvJoinFlxTermsOfUse, binding_includeBottomSectionLoyalty, btnJoinFlx, llTermsConditions, cbTermsCondition, tvTermsCondition, clgGender);
    }
    // For instance, if clg_gender is the only absent ID, all ten earlier lookups succeed, id is
    // left at R.id.clg_gender, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
