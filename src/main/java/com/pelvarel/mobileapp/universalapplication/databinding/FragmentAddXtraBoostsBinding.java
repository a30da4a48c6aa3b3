/*
 * Binds the fragment_add_xtra_boosts layout's views into final fields of a holder whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks each view up in a fixed order and
 * constructs the holder only when none is missing. Because the class does not implement
 * ViewBinding, it cannot be passed where that interface is expected, although getRoot gives the
 * same access to the root.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the fragment_add_xtra_boosts layout. */
public final class FragmentAddXtraBoostsBinding {
  /**
   * Filled only by the cast in bind, so the inflated layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvXtraBoostsConversion;

  @NonNull
  public final TextView tvAvailablePointsValue;

  @NonNull
  public final ImageView ivMinusXtraBoost;

  @NonNull
  public final TextView tvXtraBoostValue;

  @NonNull
  public final ImageView ivPlusXtraBoost;

  @NonNull
  public final CheckBox cbTermsCondition;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final Button btnRedeem;

  private FragmentAddXtraBoostsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvXtraBoostsConversion, @NonNull TextView tvAvailablePointsValue, @NonNull ImageView ivMinusXtraBoost, @NonNull TextView tvXtraBoostValue, @NonNull ImageView ivPlusXtraBoost, @NonNull CheckBox cbTermsCondition, @NonNull TextView tvTermsAndConditions, @NonNull Button btnRedeem) {
    this.rootView = rootView;
    this.tvXtraBoostsConversion = tvXtraBoostsConversion;
    this.tvAvailablePointsValue = tvAvailablePointsValue;
    this.ivMinusXtraBoost = ivMinusXtraBoost;
    this.tvXtraBoostValue = tvXtraBoostValue;
    this.ivPlusXtraBoost = ivPlusXtraBoost;
    this.cbTermsCondition = cbTermsCondition;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.btnRedeem = btnRedeem;
  }

  /**
   * A plain method rather than an interface override, returning the root for callers to attach or
   * display.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddXtraBoostsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root receives no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddXtraBoostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout root, never the parent. A given
    // parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_add_xtra_boosts, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddXtraBoostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names the first view not found
      // and later views are skipped. With iv_minus_xtra_boost missing, for example, only the first
      // two lookups succeed before the break.
      id = R.id.tv_xtra_boosts_conversion;
      TextView tvXtraBoostsConversion = rootView.findViewById(id);
      if (tvXtraBoostsConversion == null) {
        break missingId;
      }

      id = R.id.tv_available_points_value;
      TextView tvAvailablePointsValue = rootView.findViewById(id);
      if (tvAvailablePointsValue == null) {
        break missingId;
      }

      id = R.id.iv_minus_xtra_boost;
      ImageView ivMinusXtraBoost = rootView.findViewById(id);
      if (ivMinusXtraBoost == null) {
        break missingId;
      }

      id = R.id.tv_xtra_boost_value;
      TextView tvXtraBoostValue = rootView.findViewById(id);
      if (tvXtraBoostValue == null) {
        break missingId;
      }

      id = R.id.iv_plus_xtra_boost;
      ImageView ivPlusXtraBoost = rootView.findViewById(id);
      if (ivPlusXtraBoost == null) {
        break missingId;
      }

      id = R.id.cb_terms_condition;
      CheckBox cbTermsCondition = rootView.findViewById(id);
      if (cbTermsCondition == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TextView tvTermsAndConditions = rootView.findViewById(id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      Button btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentAddXtraBoostsBinding((LinearLayout) rootView, tvXtraBoostsConversion, tvAvailablePointsValue, ivMinusXtraBoost, tvXtraBoostValue, ivPlusXtraBoost, cbTermsCondition, tvTermsAndConditions, btnRedeem);
    }
    // Converts the failing id into its package:type/entry name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
