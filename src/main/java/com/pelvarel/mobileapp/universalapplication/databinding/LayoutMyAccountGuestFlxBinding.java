/*
 * Binds the guest account layout layout_my_account_guest_flx: a LinearLayout holding a container,
 * image and text views, two buttons, and three included benefit sections that each get a nested
 * binding. inflate builds the tree and hands its root to bind. bind resolves the plain views by id
 * and passes each included section's root to that section's own bind, so the nested bindings refer
 * to views already in this tree and inflate nothing new. Any absent view stops construction with a
 * NullPointerException, so a finished binding has no null fields.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class LayoutMyAccountGuestFlxBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id clGuestFlxParent must be a LinearLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout clGuestFlxParent;

  @NonNull
  public final ImageView ivFlxRewards;

  @NonNull
  public final ImageView ivFlxRewardsNew;

  @NonNull
  public final TextView tvFlxRewardsMembersGet;

  @NonNull
  public final TextView tvFlxRewardsMembersGetNew;

  /**
   * Nested bindings are built from views inside this tree, so their getRoot returns the included
   * roots, and they stay valid for as long as this binding's views do.
   */
  @NonNull
  public final LayoutFlxBenefitsBinding layoutFlxBenefits;

  @NonNull
  public final LayoutFlxBenefitsFlxcashBinding layoutFlxBenefitsFlxcash;

  @NonNull
  public final LayoutFlxBenefitsFlxcashdiscountBinding layoutFlxBenefitsFlxcashdiscount;

  @NonNull
  public final Button btnMyaccountGuestSignIn;

  @NonNull
  public final Button btnMyaccountGuestCreateAccount;

  private LayoutMyAccountGuestFlxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clGuestFlxParent, @NonNull ImageView ivFlxRewards, @NonNull ImageView ivFlxRewardsNew, @NonNull TextView tvFlxRewardsMembersGet, @NonNull TextView tvFlxRewardsMembersGetNew, @NonNull LayoutFlxBenefitsBinding layoutFlxBenefits, @NonNull LayoutFlxBenefitsFlxcashBinding layoutFlxBenefitsFlxcash, @NonNull LayoutFlxBenefitsFlxcashdiscountBinding layoutFlxBenefitsFlxcashdiscount, @NonNull Button btnMyaccountGuestSignIn, @NonNull Button btnMyaccountGuestCreateAccount) {
    this.rootView = rootView;
    this.clGuestFlxParent = clGuestFlxParent;
    this.ivFlxRewards = ivFlxRewards;
    this.ivFlxRewardsNew = ivFlxRewardsNew;
    this.tvFlxRewardsMembersGet = tvFlxRewardsMembersGet;
    this.tvFlxRewardsMembersGetNew = tvFlxRewardsMembersGetNew;
    this.layoutFlxBenefits = layoutFlxBenefits;
    this.layoutFlxBenefitsFlxcash = layoutFlxBenefitsFlxcash;
    this.layoutFlxBenefitsFlxcashdiscount = layoutFlxBenefitsFlxcashdiscount;
    this.btnMyaccountGuestSignIn = btnMyaccountGuestSignIn;
    this.btnMyaccountGuestCreateAccount = btnMyaccountGuestCreateAccount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAccountGuestFlxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAccountGuestFlxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False limits the parent to supplying layout params; attachment is the addView below, and
    // with attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_account_guest_flx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAccountGuestFlxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clGuestFlxParent;
      LinearLayout clGuestFlxParent = rootView.findViewById(id);
      if (clGuestFlxParent == null) {
        break missingId;
      }

      id = R.id.ivFlxRewards;
      ImageView ivFlxRewards = rootView.findViewById(id);
      if (ivFlxRewards == null) {
        break missingId;
      }

      id = R.id.ivFlxRewardsNew;
      ImageView ivFlxRewardsNew = rootView.findViewById(id);
      if (ivFlxRewardsNew == null) {
        break missingId;
      }

      id = R.id.tvFlxRewardsMembersGet;
      TextView tvFlxRewardsMembersGet = rootView.findViewById(id);
      if (tvFlxRewardsMembersGet == null) {
        break missingId;
      }

      id = R.id.tvFlxRewardsMembersGetNew;
      TextView tvFlxRewardsMembersGetNew = rootView.findViewById(id);
      if (tvFlxRewardsMembersGetNew == null) {
        break missingId;
      }

      // A missing include root breaks out to the shared message with this id, but a missing text
      // view inside a present include throws from the nested bind with the inner id instead, so
      // the two failures name different ids.
      id = R.id.layoutFlxBenefits;
      View layoutFlxBenefitsView = rootView.findViewById(id);
      if (layoutFlxBenefitsView == null) {
        break missingId;
      }
      // The nested bind searches only the included subtree, which keeps the three sections'
      // identical tvFlxMemberTierXpoints ids apart; searching from rootView would find the same
      // first match in tree order for all three.
      LayoutFlxBenefitsBinding layoutFlxBenefits = LayoutFlxBenefitsBinding.bind(layoutFlxBenefitsView);

      id = R.id.layoutFlxBenefitsFlxcash;
      View layoutFlxBenefitsFlxcashView = rootView.findViewById(id);
      if (layoutFlxBenefitsFlxcashView == null) {
        break missingId;
      }
      LayoutFlxBenefitsFlxcashBinding layoutFlxBenefitsFlxcash = LayoutFlxBenefitsFlxcashBinding.bind(layoutFlxBenefitsFlxcashView);

      id = R.id.layoutFlxBenefitsFlxcashdiscount;
      View layoutFlxBenefitsFlxcashdiscountView = rootView.findViewById(id);
      if (layoutFlxBenefitsFlxcashdiscountView == null) {
        break missingId;
      }
      LayoutFlxBenefitsFlxcashdiscountBinding layoutFlxBenefitsFlxcashdiscount = LayoutFlxBenefitsFlxcashdiscountBinding.bind(layoutFlxBenefitsFlxcashdiscountView);

      // The buttons are looked up after the three sections, so a missing section ends bind before
      // a missing button can be reported.
      id = R.id.btnMyaccountGuestSignIn;
      Button btnMyaccountGuestSignIn = rootView.findViewById(id);
      if (btnMyaccountGuestSignIn == null) {
        break missingId;
      }

      id = R.id.btnMyaccountGuestCreateAccount;
      Button btnMyaccountGuestCreateAccount = rootView.findViewById(id);
      if (btnMyaccountGuestCreateAccount == null) {
        break missingId;
      }

      // Reached only after every plain lookup and all three nested binds succeeded; the cast
      // assumes the layout root is a LinearLayout.
      return new LayoutMyAccountGuestFlxBinding((LinearLayout) rootView, clGuestFlxParent, ivFlxRewards, ivFlxRewardsNew, tvFlxRewardsMembersGet, tvFlxRewardsMembersGetNew, layoutFlxBenefits, layoutFlxBenefitsFlxcash, layoutFlxBenefitsFlxcashdiscount, btnMyaccountGuestSignIn, btnMyaccountGuestCreateAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
