/*
 * Binds the revamped loyalty card dialog: a CoordinatorLayout root holding a top row with a cancel
 * icon, tier and logo containers, tier and user texts, and a barcode image. bind searches thirteen
 * ids in order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads create the tree from
 * dialog_loyalty_card_revamp and end in bind, which can also wrap a root inflated elsewhere.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class DialogLoyaltyCardRevampBinding implements ViewBinding {
  /**
   * The dialog's root, returned by getRoot and cast from the view passed to bind.
   */
  private final CoordinatorLayout rootView;

  public final LinearLayout clDlcrTop;
  public final AppCompatImageView ivFlxBarcodeDialogCancel;
  public final LinearLayout clTierLogo;
  public final AppCompatImageView ivFlxLogo;
  public final AppCompatTextView tvFlxLogoRewards;
  public final LinearLayout clDialogLoyalty;
  /**
   * Bound alongside tvCurrentTierRevamp, and both are required. A layout must carry both ids even
   * if only one is ever shown.
   */
  public final AppCompatTextView tvCurrentTier;
  public final LinearLayout clLogoRevamp;
  public final LinearLayout clTierLoyaltyRevamp;
  public final AppCompatTextView tvCurrentTierRevamp;
  public final AppCompatTextView tvUserName;
  public final AppCompatTextView tvMemberLabel;
  /**
   * Typed as AppCompatImageView, so iv_loyalty_barcode in the layout must be that class or a
   * subclass, or the assignment in bind throws.
   */
  public final AppCompatImageView ivLoyaltyBarcode;

  private DialogLoyaltyCardRevampBinding(CoordinatorLayout rootView, LinearLayout clDlcrTop, AppCompatImageView ivFlxBarcodeDialogCancel, LinearLayout clTierLogo, AppCompatImageView ivFlxLogo, AppCompatTextView tvFlxLogoRewards, LinearLayout clDialogLoyalty, AppCompatTextView tvCurrentTier, LinearLayout clLogoRevamp, LinearLayout clTierLoyaltyRevamp, AppCompatTextView tvCurrentTierRevamp, AppCompatTextView tvUserName, AppCompatTextView tvMemberLabel, AppCompatImageView ivLoyaltyBarcode) {
    this.rootView = rootView;
    this.clDlcrTop = clDlcrTop;
    this.ivFlxBarcodeDialogCancel = ivFlxBarcodeDialogCancel;
    this.clTierLogo = clTierLogo;
    this.ivFlxLogo = ivFlxLogo;
    this.tvFlxLogoRewards = tvFlxLogoRewards;
    this.clDialogLoyalty = clDialogLoyalty;
    this.tvCurrentTier = tvCurrentTier;
    this.clLogoRevamp = clLogoRevamp;
    this.clTierLoyaltyRevamp = clTierLoyaltyRevamp;
    this.tvCurrentTierRevamp = tvCurrentTierRevamp;
    this.tvUserName = tvUserName;
    this.tvMemberLabel = tvMemberLabel;
    this.ivLoyaltyBarcode = ivLoyaltyBarcode;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DialogLoyaltyCardRevampBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoyaltyCardRevampBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loyalty_card_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoyaltyCardRevampBinding bind(View rootView) {
    int id;
    // id is set before every search, so a break leaves it naming the view that was absent. With
    // cl_tier_logo missing, the search stops after the cancel icon, and cl_tier_logo is reported.
    missingId: {
      id = R.id.cl_dlcr_top;
      LinearLayout clDlcrTop = rootView.findViewById(id);
      if (clDlcrTop == null) {
        break missingId;
      }
      id = R.id.iv_flx_barcode_dialog_cancel;
      AppCompatImageView ivFlxBarcodeDialogCancel = rootView.findViewById(id);
      if (ivFlxBarcodeDialogCancel == null) {
        break missingId;
      }
      id = R.id.cl_tier_logo;
      LinearLayout clTierLogo = rootView.findViewById(id);
      if (clTierLogo == null) {
        break missingId;
      }
      // iv_flx_logo is the same id other bindings here look up. Each binding searches only the
      // root it was given, so the matches never mix.
      id = R.id.iv_flx_logo;
      AppCompatImageView ivFlxLogo = rootView.findViewById(id);
      if (ivFlxLogo == null) {
        break missingId;
      }
      id = R.id.tv_flx_logo_rewards;
      AppCompatTextView tvFlxLogoRewards = rootView.findViewById(id);
      if (tvFlxLogoRewards == null) {
        break missingId;
      }
      id = R.id.cl_dialog_loyalty;
      LinearLayout clDialogLoyalty = rootView.findViewById(id);
      if (clDialogLoyalty == null) {
        break missingId;
      }
      id = R.id.tv_current_tier;
      AppCompatTextView tvCurrentTier = rootView.findViewById(id);
      if (tvCurrentTier == null) {
        break missingId;
      }
      id = R.id.cl_logo_revamp;
      LinearLayout clLogoRevamp = rootView.findViewById(id);
      if (clLogoRevamp == null) {
        break missingId;
      }
      id = R.id.cl_tier_loyalty_revamp;
      LinearLayout clTierLoyaltyRevamp = rootView.findViewById(id);
      if (clTierLoyaltyRevamp == null) {
        break missingId;
      }
      id = R.id.tv_current_tier_revamp;
      AppCompatTextView tvCurrentTierRevamp = rootView.findViewById(id);
      if (tvCurrentTierRevamp == null) {
        break missingId;
      }
      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.tv_member_label;
      AppCompatTextView tvMemberLabel = rootView.findViewById(id);
      if (tvMemberLabel == null) {
        break missingId;
      }
      id = R.id.iv_loyalty_barcode;
      AppCompatImageView ivLoyaltyBarcode = rootView.findViewById(id);
      if (ivLoyaltyBarcode == null) {
        break missingId;
      }
      // Runs only once all thirteen views exist. The root must be a CoordinatorLayout, or this
      // cast throws a ClassCastException.
      return new DialogLoyaltyCardRevampBinding((CoordinatorLayout) rootView, clDlcrTop, ivFlxBarcodeDialogCancel, clTierLogo, ivFlxLogo, tvFlxLogoRewards, clDialogLoyalty, tvCurrentTier, clLogoRevamp, clTierLoyaltyRevamp, tvCurrentTierRevamp, tvUserName, tvMemberLabel, ivLoyaltyBarcode);
    }
    // Builds the message from the missing id's resource name, so the error points at the id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
