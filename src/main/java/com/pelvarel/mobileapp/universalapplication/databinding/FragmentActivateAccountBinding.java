/*
 * Collects the views of the fragment_activate_account layout into one immutable holder that
 * implements ViewBinding. Callers either inflate the layout, which delegates to bind, or call bind
 * on a tree that is already inflated. bind checks each view in a fixed order and constructs the
 * holder only when all are present, so every final field refers to a real view for the holder's
 * whole life.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

public final class FragmentActivateAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textViewActivationResultDetail;
  public final TextFormFieldView ffvEmail;
  public final Button btnSubmit;
  public final FrameLayout clOurBrandsContainer;

  private FragmentActivateAccountBinding(LinearLayout rootView, TextView textViewActivationResultDetail, TextFormFieldView ffvEmail, Button btnSubmit, FrameLayout clOurBrandsContainer) {
    this.rootView = rootView;
    this.textViewActivationResultDetail = textViewActivationResultDetail;
    this.ffvEmail = ffvEmail;
    this.btnSubmit = btnSubmit;
    this.clOurBrandsContainer = clOurBrandsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentActivateAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it
   * directly.
   */
  public static FragmentActivateAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before its result is tested, so when a break leaves the labelled
   * block, id names the first missing view and later views go unchecked. The closing cast requires
   * the root to be a LinearLayout, otherwise a ClassCastException follows even when every lookup
   * succeeded.
   */
  public static FragmentActivateAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_activation_result_detail;
      TextView textViewActivationResultDetail = rootView.findViewById(id);
      if (textViewActivationResultDetail == null) {
        break missingId;
      }
      id = R.id.ffv_email;
      TextFormFieldView ffvEmail = rootView.findViewById(id);
      if (ffvEmail == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.cl_our_brands_container;
      FrameLayout clOurBrandsContainer = rootView.findViewById(id);
      if (clOurBrandsContainer == null) {
        break missingId;
      }
      return new FragmentActivateAccountBinding((LinearLayout) rootView, textViewActivationResultDetail, ffvEmail, btnSubmit, clOurBrandsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
