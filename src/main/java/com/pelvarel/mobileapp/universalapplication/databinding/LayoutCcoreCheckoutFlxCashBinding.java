/*
 * Binds the checkout cash layout: a title LinearLayout, a logo image, two points text views, a
 * RecyclerView and an error text view. inflate creates the tree and hands it to bind. bind
 * resolves the six children one after another and builds the binding only when all of them were
 * found. The outer LinearLayout is kept private and read back through getRoot, while the children
 * are public final fields that stay fixed for the life of the instance.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for layout_ccore_checkout_flx_cash. */
public final class LayoutCcoreCheckoutFlxCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clFlxCashTitle;

  @NonNull
  public final AppCompatImageView ivFlxCashLogo;

  @NonNull
  public final AppCompatTextView tvFlxCashAvailablePoints;

  @NonNull
  public final AppCompatTextView tvFlxCashRedeemPoints;

  /**
   * This class only locates the RecyclerView; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFlxCashRewards;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Parameters arrive in the same order bind finds them. Four of them are AppCompatTextView or
   * LinearLayout, so swapping two would still compile, which means this order and the call in bind
   * must stay matched.
   */
  private LayoutCcoreCheckoutFlxCashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clFlxCashTitle, @NonNull AppCompatImageView ivFlxCashLogo, @NonNull AppCompatTextView tvFlxCashAvailablePoints, @NonNull AppCompatTextView tvFlxCashRedeemPoints, @NonNull RecyclerView rvFlxCashRewards, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.clFlxCashTitle = clFlxCashTitle;
    this.ivFlxCashLogo = ivFlxCashLogo;
    this.tvFlxCashAvailablePoints = tvFlxCashAvailablePoints;
    this.tvFlxCashRedeemPoints = tvFlxCashRedeemPoints;
    this.rvFlxCashRewards = rvFlxCashRewards;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the returned view is the new root rather
    // than parent. It is then added manually when attachToParent is true, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.layout_ccore_checkout_flx_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxCashBinding bind(@NonNull View rootView) {
    int id;
    // There are six lookups in fixed order, and the first null breaks out with id still set to its
    // id. For a layout that lacks both rv_flx_cash_rewards and tv_error, the message names
    // rv_flx_cash_rewards, the earlier one.
    missingId: {
      id = R.id.cl_flx_cash_title;
      LinearLayout clFlxCashTitle = rootView.findViewById(id);
      if (clFlxCashTitle == null) {
        break missingId;
      }

      id = R.id.iv_flx_cash_logo;
      AppCompatImageView ivFlxCashLogo = rootView.findViewById(id);
      if (ivFlxCashLogo == null) {
        break missingId;
      }

      id = R.id.tv_flx_cash_available_points;
      AppCompatTextView tvFlxCashAvailablePoints = rootView.findViewById(id);
      if (tvFlxCashAvailablePoints == null) {
        break missingId;
      }

      id = R.id.tv_flx_cash_redeem_points;
      AppCompatTextView tvFlxCashRedeemPoints = rootView.findViewById(id);
      if (tvFlxCashRedeemPoints == null) {
        break missingId;
      }

      id = R.id.rv_flx_cash_rewards;
      RecyclerView rvFlxCashRewards = rootView.findViewById(id);
      if (rvFlxCashRewards == null) {
        break missingId;
      }

      // findViewById searches only beneath the root given to bind. The tv_error id that other
      // bindings also use therefore resolves here to the view inside this hierarchy.
      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      return new LayoutCcoreCheckoutFlxCashBinding((LinearLayout) rootView, clFlxCashTitle, ivFlxCashLogo, tvFlxCashAvailablePoints, tvFlxCashRedeemPoints, rvFlxCashRewards, tvError);
    }
    // The resource name of the failing id becomes the message suffix. The exception type is
    // NullPointerException even though no null is dereferenced, so handlers catching it will also
    // catch this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
