/*
 * Binds the in-store VIP number registration layout, whose root must be a ConstraintLayout, to
 * typed fields. inflate creates the view tree and hands it to bind. bind resolves each child by ID
 * and returns the binding, or throws for the first ID it does not find. The root view is stored
 * twice: as rootView for getRoot and as constraintLayoutRegisterInStoreVip.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;
import com.google.android.flexbox.FlexboxLayout;

public final class RegisterMyInStoreVipNumberBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton buttonLinkMyVipNumber;

  public final ConstraintLayout constraintLayoutRegisterInStoreVip;

  public final TextFormFieldView ffvVipNumber;

  public final AppCompatButton textVipHelpNumber;

  public final AppCompatTextView textVipNumberHelpText;

  public final AppCompatTextView tvTermsOfUse;

  public final FlexboxLayout vipSelectorHelpLayout;

  private RegisterMyInStoreVipNumberBinding(ConstraintLayout rootView,
      AppCompatButton buttonLinkMyVipNumber,
      ConstraintLayout constraintLayoutRegisterInStoreVip,
      TextFormFieldView ffvVipNumber, AppCompatButton textVipHelpNumber,
      AppCompatTextView textVipNumberHelpText, AppCompatTextView tvTermsOfUse,
      FlexboxLayout vipSelectorHelpLayout) {
    this.rootView = rootView;
    this.buttonLinkMyVipNumber = buttonLinkMyVipNumber;
    this.constraintLayoutRegisterInStoreVip = constraintLayoutRegisterInStoreVip;
    this.ffvVipNumber = ffvVipNumber;
    this.textVipHelpNumber = textVipHelpNumber;
    this.textVipNumberHelpText = textVipNumberHelpText;
    this.tvTermsOfUse = tvTermsOfUse;
    this.vipSelectorHelpLayout = vipSelectorHelpLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegisterMyInStoreVipNumberBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no layout params are generated for the layout's
    // root.
    return inflate(inflater, null, false);
  }

  public static RegisterMyInStoreVipNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root. When
    // attachToParent is true, the root is added below instead, which throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.register_my_in_store_vip_number,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterMyInStoreVipNumberBinding bind(View rootView) {
    int id;
    // Any failed lookup jumps straight to the error path with id still set to the ID just tried,
    // and later lookups are skipped.
    missingId: {
      id = R.id.button_link_my_vip_number;
      AppCompatButton buttonLinkMyVipNumber = (AppCompatButton) rootView.findViewById(id);
      if (buttonLinkMyVipNumber == null) {
        break missingId;
      }

      // The root doubles as this field and is cast without a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after only the link button has been
      // found.
      ConstraintLayout constraintLayoutRegisterInStoreVip = (ConstraintLayout) rootView;

      id = R.id.ffv_vip_number;
      // The view with this ID must be a TextFormFieldView; a view of another type throws
      // ClassCastException instead of reaching the missing-ID path.
      TextFormFieldView ffvVipNumber = (TextFormFieldView) rootView.findViewById(id);
      if (ffvVipNumber == null) {
        break missingId;
      }

      id = R.id.text_vip_help_number;
      AppCompatButton textVipHelpNumber = (AppCompatButton) rootView.findViewById(id);
      if (textVipHelpNumber == null) {
        break missingId;
      }

      id = com.pelvarel.mobileapp.universalapplication.R.id.text_vip_number_help_text;
      AppCompatTextView textVipNumberHelpText = (AppCompatTextView) rootView.findViewById(id);
      if (textVipNumberHelpText == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppCompatTextView tvTermsOfUse = (AppCompatTextView) rootView.findViewById(id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = com.pelvarel.mobileapp.universalapplication.R.id.vip_selector_help_layout;
      FlexboxLayout vipSelectorHelpLayout = (FlexboxLayout) rootView.findViewById(id);
      if (vipSelectorHelpLayout == null) {
        break missingId;
      }

      return new RegisterMyInStoreVipNumberBinding((ConstraintLayout) rootView,
          buttonLinkMyVipNumber, constraintLayoutRegisterInStoreVip, ffvVipNumber,
          textVipHelpNumber, textVipNumberHelpText, tvTermsOfUse, vipSelectorHelpLayout);
    }
    // getResourceName turns the last ID tried into its full name. For example, a missing
    // tv_terms_of_use gives a message ending in package:id/tv_terms_of_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
