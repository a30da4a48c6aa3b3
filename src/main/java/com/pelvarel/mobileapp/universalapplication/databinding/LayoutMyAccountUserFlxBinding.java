/*
 * Finds the views of layout_my_account_user_flx once and keeps them, including two included
 * layouts that are wrapped in their own binding classes. inflate creates the layout and hands it
 * to bind. bind looks up each id in order, stops at the first that is absent and throws with its
 * name. The included layouts are first found here as plain views and then passed to their own bind
 * methods, which resolve the views inside them.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class LayoutMyAccountUserFlxBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clNonFlxBanner;

  @NonNull
  public final TextView tvFlxRewards;

  @NonNull
  public final LayoutFlxBenefitsBinding layoutFlxBenefits;

  @NonNull
  public final LayoutFlxBenefitsFlxcashdiscountBinding layoutFlxBenefitsFlxCashDiscount;

  @NonNull
  public final Button btnFlxJoinFlxForFree;

  private LayoutMyAccountUserFlxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clNonFlxBanner, @NonNull TextView tvFlxRewards, @NonNull LayoutFlxBenefitsBinding layoutFlxBenefits, @NonNull LayoutFlxBenefitsFlxcashdiscountBinding layoutFlxBenefitsFlxCashDiscount, @NonNull Button btnFlxJoinFlxForFree) {
    this.rootView = rootView;
    this.clNonFlxBanner = clNonFlxBanner;
    this.tvFlxRewards = tvFlxRewards;
    this.layoutFlxBenefits = layoutFlxBenefits;
    this.layoutFlxBenefitsFlxCashDiscount = layoutFlxBenefitsFlxCashDiscount;
    this.btnFlxJoinFlxForFree = btnFlxJoinFlxForFree;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAccountUserFlxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAccountUserFlxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies the layout params but the root is not attached yet; attachment happens below
    // so that bind sees the same root either way.
    View root = inflater.inflate(R.layout.layout_my_account_user_flx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAccountUserFlxBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the return to the throw, and id still holds the id that
    // failed.
    missingId: {
      id = R.id.clNonFlxBanner;
      LinearLayout clNonFlxBanner = rootView.findViewById(id);
      if (clNonFlxBanner == null) {
        break missingId;
      }

      id = R.id.tvFlxRewards;
      TextView tvFlxRewards = rootView.findViewById(id);
      if (tvFlxRewards == null) {
        break missingId;
      }

      id = R.id.layoutFlxBenefits;
      // Found as a plain View, checked for null here, and only then handed to the nested bind,
      // which looks up views inside this subtree.
      View layoutFlxBenefitsView = rootView.findViewById(id);
      if (layoutFlxBenefitsView == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so it passes straight to the
      // caller instead of reaching the missingId message below.
      LayoutFlxBenefitsBinding layoutFlxBenefits = LayoutFlxBenefitsBinding.bind(layoutFlxBenefitsView);

      id = R.id.layoutFlxBenefitsFlxCashDiscount;
      View layoutFlxBenefitsFlxCashDiscountView = rootView.findViewById(id);
      if (layoutFlxBenefitsFlxCashDiscountView == null) {
        break missingId;
      }
      // Same pattern as the first include: the null check here covers the include's root, and the
      // nested bind covers its children.
      LayoutFlxBenefitsFlxcashdiscountBinding layoutFlxBenefitsFlxCashDiscount = LayoutFlxBenefitsFlxcashdiscountBinding.bind(layoutFlxBenefitsFlxCashDiscountView);

      id = R.id.btnFlxJoinFlxForFree;
      Button btnFlxJoinFlxForFree = rootView.findViewById(id);
      if (btnFlxJoinFlxForFree == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; it is reached only
      // after both nested bindings have been built.
      return new LayoutMyAccountUserFlxBinding((LinearLayout) rootView, clNonFlxBanner, tvFlxRewards, layoutFlxBenefits, layoutFlxBenefitsFlxCashDiscount, btnFlxJoinFlxForFree);
    }
    // Example: if btnFlxJoinFlxForFree is absent, id holds R.id.btnFlxJoinFlxForFree and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
