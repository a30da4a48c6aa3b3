/*
 * Binds the sign-up VIP choice layout: three radio buttons for the VIP options, two LinearLayout
 * groups that each hold a VIP number field, and three buttons. inflate creates the view from
 * sign_up_vip_selector_layout and passes it to bind. bind resolves all ten children in a fixed
 * order and builds the holder only when every one is found. The root must be a LinearLayout. Its
 * members carry no nullness annotations, yet bind never stores a null child.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

/**
 * Implements ViewBinding, so code written for any ViewBinding can take it and call getRoot.
 */
public final class SignUpVipSelectorLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton rbBecomeVip;
  public final RadioButton rbRegisterVip;
  public final RadioButton rbSkipVip;
  public final LinearLayout clGroupEnterVipNumber;
  public final TextFormFieldView ffvVipNumber;
  public final LinearLayout cvEnterVipNumberLayoutSso;
  public final TextFormFieldView ffvVipNumberSso;
  public final Button buttonVipSelectorHelpLink;
  public final Button btnVipHelpNumber;
  public final Button btnResendEmail;

  private SignUpVipSelectorLayoutBinding(LinearLayout rootView, RadioButton rbBecomeVip, RadioButton rbRegisterVip, RadioButton rbSkipVip, LinearLayout clGroupEnterVipNumber, TextFormFieldView ffvVipNumber, LinearLayout cvEnterVipNumberLayoutSso, TextFormFieldView ffvVipNumberSso, Button buttonVipSelectorHelpLink, Button btnVipHelpNumber, Button btnResendEmail) {
    this.rootView = rootView;
    this.rbBecomeVip = rbBecomeVip;
    this.rbRegisterVip = rbRegisterVip;
    this.rbSkipVip = rbSkipVip;
    this.clGroupEnterVipNumber = clGroupEnterVipNumber;
    this.ffvVipNumber = ffvVipNumber;
    this.cvEnterVipNumberLayoutSso = cvEnterVipNumberLayoutSso;
    this.ffvVipNumberSso = ffvVipNumberSso;
    this.buttonVipSelectorHelpLink = buttonVipSelectorHelpLink;
    this.btnVipHelpNumber = btnVipHelpNumber;
    this.btnResendEmail = btnResendEmail;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SignUpVipSelectorLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignUpVipSelectorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, the root is added to parent
    // afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.sign_up_vip_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignUpVipSelectorLayoutBinding bind(View rootView) {
    int id;
    // The lookups run in the order the fields are declared. The first missing one ends the block
    // with id still set to it, so only that one is reported even when several are absent.
    missingId: {
      id = R.id.rb_become_vip;
      RadioButton rbBecomeVip = rootView.findViewById(id);
      if (rbBecomeVip == null) {
        break missingId;
      }
      id = R.id.rb_register_vip;
      RadioButton rbRegisterVip = rootView.findViewById(id);
      if (rbRegisterVip == null) {
        break missingId;
      }
      id = R.id.rb_skip_vip;
      RadioButton rbSkipVip = rootView.findViewById(id);
      if (rbSkipVip == null) {
        break missingId;
      }
      id = R.id.cl_group_enter_vip_number;
      LinearLayout clGroupEnterVipNumber = rootView.findViewById(id);
      if (clGroupEnterVipNumber == null) {
        break missingId;
      }
      id = R.id.ffv_vip_number;
      TextFormFieldView ffvVipNumber = rootView.findViewById(id);
      if (ffvVipNumber == null) {
        break missingId;
      }
      id = R.id.cv_enter_vip_number_layout_sso;
      LinearLayout cvEnterVipNumberLayoutSso = rootView.findViewById(id);
      if (cvEnterVipNumberLayoutSso == null) {
        break missingId;
      }
      id = R.id.ffv_vip_number_sso;
      TextFormFieldView ffvVipNumberSso = rootView.findViewById(id);
      if (ffvVipNumberSso == null) {
        break missingId;
      }
      id = R.id.button_vip_selector_help_link;
      Button buttonVipSelectorHelpLink = rootView.findViewById(id);
      if (buttonVipSelectorHelpLink == null) {
        break missingId;
      }
      id = R.id.btn_vip_help_number;
      Button btnVipHelpNumber = rootView.findViewById(id);
      if (btnVipHelpNumber == null) {
        break missingId;
      }
      id = R.id.btn_resend_email;
      Button btnResendEmail = rootView.findViewById(id);
      if (btnResendEmail == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SignUpVipSelectorLayoutBinding((LinearLayout) rootView, rbBecomeVip, rbRegisterVip, rbSkipVip, clGroupEnterVipNumber, ffvVipNumber, cvEnterVipNumberLayoutSso, ffvVipNumberSso, buttonVipSelectorHelpLink, btnVipHelpNumber, btnResendEmail);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
