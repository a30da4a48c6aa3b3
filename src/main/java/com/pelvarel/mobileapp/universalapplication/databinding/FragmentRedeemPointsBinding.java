/*
 * Gives typed references to the views of the fragment_redeem_points layout: a quantity field with
 * minus and plus images, cost, maximum and remaining labels, a terms checkbox with its text, and a
 * redeem button. inflate builds the tree and passes its root to bind. bind resolves the nine ids
 * in order and builds the instance only if all are present, throwing a NullPointerException with
 * the first missing name otherwise. It implements ViewBinding, so getRoot is reachable through
 * that interface.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.ExtendedEditText;

public final class FragmentRedeemPointsBinding implements ViewBinding {
  /**
   * Unlike the other fields here, this one carries no nullness annotations. bind still guarantees
   * that every field is non-null, but tools that read those annotations cannot see this.
   */
  private final LinearLayout rootView;

  public final AppCompatTextView tvRedeemPointsCostPerHeadStart;
  public final AppCompatTextView tvRedeemPointsMaxHeadStart;
  public final AppCompatImageView ivMinusHeadStart;
  public final ExtendedEditText etHeadStart;
  public final AppCompatImageView ivPlusHeadStart;
  public final AppCompatTextView tvRedeemPointsPointsLeftValue;
  public final AppCompatCheckBox cbTermsCondition;
  public final AppCompatTextView tvTermsAndConditions;
  public final AppCompatButton btnRedeem;

  /**
   * Private, so the only instances are those bind builds after checking each view. None of these
   * parameters can be null when this constructor is reached.
   */
  private FragmentRedeemPointsBinding(LinearLayout rootView, AppCompatTextView tvRedeemPointsCostPerHeadStart, AppCompatTextView tvRedeemPointsMaxHeadStart, AppCompatImageView ivMinusHeadStart, ExtendedEditText etHeadStart, AppCompatImageView ivPlusHeadStart, AppCompatTextView tvRedeemPointsPointsLeftValue, AppCompatCheckBox cbTermsCondition, AppCompatTextView tvTermsAndConditions, AppCompatButton btnRedeem) {
    this.rootView = rootView;
    this.tvRedeemPointsCostPerHeadStart = tvRedeemPointsCostPerHeadStart;
    this.tvRedeemPointsMaxHeadStart = tvRedeemPointsMaxHeadStart;
    this.ivMinusHeadStart = ivMinusHeadStart;
    this.etHeadStart = etHeadStart;
    this.ivPlusHeadStart = ivPlusHeadStart;
    this.tvRedeemPointsPointsLeftValue = tvRedeemPointsPointsLeftValue;
    this.cbTermsCondition = cbTermsCondition;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.btnRedeem = btnRedeem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach. The returned root has no layout
   * params from a parent until a caller adds it.
   */
  public static FragmentRedeemPointsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRedeemPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. The parent only shapes the root's layout params,
    // and the conditional below adds the root when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_redeem_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRedeemPointsBinding bind(View rootView) {
    // Kept outside the labeled block so that the failing id is still known after a break.
    int id;
    // Lookups run in the order the constructor takes its arguments. The first null ends the block,
    // so later views are not searched. For example, with et_head_start absent, iv_plus_head_start
    // is never looked up.
    missingId: {
      id = R.id.tv_redeem_points_cost_per_head_start;
      AppCompatTextView tvRedeemPointsCostPerHeadStart = rootView.findViewById(id);
      if (tvRedeemPointsCostPerHeadStart == null) {
        break missingId;
      }
      id = R.id.tv_redeem_points_max_head_start;
      AppCompatTextView tvRedeemPointsMaxHeadStart = rootView.findViewById(id);
      if (tvRedeemPointsMaxHeadStart == null) {
        break missingId;
      }
      id = R.id.iv_minus_head_start;
      AppCompatImageView ivMinusHeadStart = rootView.findViewById(id);
      if (ivMinusHeadStart == null) {
        break missingId;
      }
      id = R.id.et_head_start;
      ExtendedEditText etHeadStart = rootView.findViewById(id);
      if (etHeadStart == null) {
        break missingId;
      }
      id = R.id.iv_plus_head_start;
      AppCompatImageView ivPlusHeadStart = rootView.findViewById(id);
      if (ivPlusHeadStart == null) {
        break missingId;
      }
      id = R.id.tv_redeem_points_points_left_value;
      AppCompatTextView tvRedeemPointsPointsLeftValue = rootView.findViewById(id);
      if (tvRedeemPointsPointsLeftValue == null) {
        break missingId;
      }
      id = R.id.cb_terms_condition;
      AppCompatCheckBox cbTermsCondition = rootView.findViewById(id);
      if (cbTermsCondition == null) {
        break missingId;
      }
      id = R.id.tv_terms_and_conditions;
      AppCompatTextView tvTermsAndConditions = rootView.findViewById(id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }
      id = R.id.btn_redeem;
      AppCompatButton btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }
      // Casting the root requires the layout root to be a LinearLayout. Another type throws a
      // ClassCastException here after all nine views were found.
      return new FragmentRedeemPointsBinding((LinearLayout) rootView, tvRedeemPointsCostPerHeadStart, tvRedeemPointsMaxHeadStart, ivMinusHeadStart, etHeadStart, ivPlusHeadStart, tvRedeemPointsPointsLeftValue, cbTermsCondition, tvTermsAndConditions, btnRedeem);
    }
    // Reached only by a break. getResourceName gives the full name of the id that found nothing,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
