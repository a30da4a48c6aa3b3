/*
 * Binds the home greeting card, whose FrameLayout root is also exposed as flLoyaltyBanner. The
 * other seven views are found by id and must all exist. inflate builds the tree from
 * card_view_shop_landing_loyalty and calls bind, which can also take a root inflated elsewhere.
 * bind throws a NullPointerException naming the first missing id, and a ClassCastException if the
 * root is not a FrameLayout.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** Holds the home greeting card: greeting, description, chevron and the guest's sign-in and create-account buttons. */
public final class CardViewShopLandingLoyaltyBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a child. bind takes it by casting the root rather than by an
   * id lookup, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout flLoyaltyBanner;

  @NonNull
  public final ConstraintLayout clFlxBanner;

  @NonNull
  public final AppCompatTextView tvFlxGreeting;

  @NonNull
  public final AppCompatTextView tvFlxDescription;

  @NonNull
  public final AppCompatImageView ivChevronRight;

  @NonNull
  public final AppCompatButton btnFlxSignIn;

  /**
   * Typed as plain View, so v_separator may be any view class in the layout without failing the
   * cast.
   */
  @NonNull
  public final View vSeparator;

  @NonNull
  public final AppCompatButton btnFlxCreateAccount;

  private CardViewShopLandingLoyaltyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLoyaltyBanner,
      @NonNull ConstraintLayout clFlxBanner,
      @NonNull AppCompatTextView tvFlxGreeting,
      @NonNull AppCompatTextView tvFlxDescription,
      @NonNull AppCompatImageView ivChevronRight,
      @NonNull AppCompatButton btnFlxSignIn,
      @NonNull View vSeparator,
      @NonNull AppCompatButton btnFlxCreateAccount) {
    this.rootView = rootView;
    this.flLoyaltyBanner = flLoyaltyBanner;
    this.clFlxBanner = clFlxBanner;
    this.tvFlxGreeting = tvFlxGreeting;
    this.tvFlxDescription = tvFlxDescription;
    this.ivChevronRight = ivChevronRight;
    this.btnFlxSignIn = btnFlxSignIn;
    this.vSeparator = vSeparator;
    this.btnFlxCreateAccount = btnFlxCreateAccount;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewShopLandingLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewShopLandingLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. attachToParent true requires a non-null parent because
    // addView is called on it afterwards.
    View root = inflater.inflate(R.layout.card_view_shop_landing_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewShopLandingLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws a ClassCastException before any
      // missing view could be reported.
      FrameLayout flLoyaltyBanner = (FrameLayout) rootView;

      // From here on id tracks the current lookup. The first null breaks out, and the following
      // views are skipped.
      id = R.id.cl_flx_banner;
      ConstraintLayout clFlxBanner = rootView.findViewById(id);
      if (clFlxBanner == null) {
        break missingId;
      }

      id = R.id.tv_flx_greeting;
      AppCompatTextView tvFlxGreeting = rootView.findViewById(id);
      if (tvFlxGreeting == null) {
        break missingId;
      }

      id = R.id.tv_flx_description;
      AppCompatTextView tvFlxDescription = rootView.findViewById(id);
      if (tvFlxDescription == null) {
        break missingId;
      }

      id = R.id.iv_chevron_right;
      AppCompatImageView ivChevronRight = rootView.findViewById(id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = R.id.btn_flx_sign_in;
      AppCompatButton btnFlxSignIn = rootView.findViewById(id);
      if (btnFlxSignIn == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = rootView.findViewById(id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.btn_flx_create_account;
      AppCompatButton btnFlxCreateAccount = rootView.findViewById(id);
      if (btnFlxCreateAccount == null) {
        break missingId;
      }

      // rootView is cast again here, so both the root and flLoyaltyBanner constructor arguments
      // receive the same FrameLayout.
      return new CardViewShopLandingLoyaltyBinding((FrameLayout) rootView, flLoyaltyBanner, clFlxBanner, tvFlxGreeting, tvFlxDescription, ivChevronRight, btnFlxSignIn, vSeparator, btnFlxCreateAccount);
    }
    // Reached only from a break. id then names the view found missing, for example btn_flx_sign_in
    // when the sign-in button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
