/*
 * Wraps the inflated my-account layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads lead to bind, which looks up every required view by ID
 * in a fixed order and wraps each included sub-layout in its own binding class. Only after every
 * lookup succeeds does bind call the private constructor, so a returned binding has every field
 * set. If any ID is absent, bind stops at that ID and throws a NullPointerException naming it. The
 * class holds references only; it sets no visibility, text or listeners.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/**
 * All fields are final and the constructor is private, so bind is the one way to get an instance
 * and the view references never change after it returns.
 */
public final class FragmentMyAccountRevampBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose root is another type fails
   * with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by AppBarBinding.bind from the view found under include_app_bar; this
   * field holds the wrapper, not the raw included view.
   */
  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final NestedScrollView svMyAccount;

  /**
   * The guest container here and clAccountUser below are both looked up unconditionally, so the
   * layout must contain both even though a caller may show just one.
   */
  @NonNull
  public final LinearLayout clAccountGuest;

  /**
   * Another nested binding, wrapped from the view under cvGuestFlxBanner; the same pattern applies
   * to includeProductImages, cvUserFlxBanner and cvUserLoyaltyBanner.
   */
  @NonNull
  public final LayoutMyAccountGuestFlxBinding cvGuestFlxBanner;

  @NonNull
  public final LinearLayout clGuestNonFlxBanner;

  @NonNull
  public final TextView tvGuestSignIn;

  @NonNull
  public final TextView tvGuestCreateAccount;

  @NonNull
  public final LinearLayout clMyOrdersGuest;

  @NonNull
  public final LinearLayout clAccountUser;

  @NonNull
  public final LinearLayout userLayoutCl;

  @NonNull
  public final LinearLayout clUserProfile;

  @NonNull
  public final LinearLayout clPersonalInfo;

  @NonNull
  public final LinearLayout clUserOrders;

  @NonNull
  public final LinearLayout clMyOrders;

  @NonNull
  public final TextView tvMyOrderDesc;

  @NonNull
  public final ImageView ivMyOrderRightArrow;

  @NonNull
  public final LinearLayout groupLatestOrders;

  @NonNull
  public final LayoutMyAccountOrderImagesBinding includeProductImages;

  @NonNull
  public final LinearLayout clFavorites;

  @NonNull
  public final LinearLayout loyaltyContainer;

  @NonNull
  public final LinearLayout clUserFlx;

  @NonNull
  public final LayoutMyAccountUserFlxBinding cvUserFlxBanner;

  @NonNull
  public final LayoutMyAccountUserLoyalityBinding cvUserLoyaltyBanner;

  @NonNull
  public final LinearLayout clMyStore;

  @NonNull
  public final LinearLayout storeGroup;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvStoreDesc;

  @NonNull
  public final TextView tvFindAStore;

  @NonNull
  public final TextView tvAppSettingTitle;

  @NonNull
  public final TextView tvFaqTitle;

  @NonNull
  public final TextView tvSignout;

  /**
   * Assigns each argument to the field of the same name, in the same order bind looks them up;
   * there are no null checks here because bind has already rejected every missing view.
   */
  private FragmentMyAccountRevampBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull NestedScrollView svMyAccount, @NonNull LinearLayout clAccountGuest, @NonNull LayoutMyAccountGuestFlxBinding cvGuestFlxBanner, @NonNull LinearLayout clGuestNonFlxBanner, @NonNull TextView tvGuestSignIn, @NonNull TextView tvGuestCreateAccount, @NonNull LinearLayout clMyOrdersGuest, @NonNull LinearLayout clAccountUser, @NonNull LinearLayout userLayoutCl, @NonNull LinearLayout clUserProfile, @NonNull LinearLayout clPersonalInfo, @NonNull LinearLayout clUserOrders, @NonNull LinearLayout clMyOrders, @NonNull TextView tvMyOrderDesc, @NonNull ImageView ivMyOrderRightArrow, @NonNull LinearLayout groupLatestOrders, @NonNull LayoutMyAccountOrderImagesBinding includeProductImages, @NonNull LinearLayout clFavorites, @NonNull LinearLayout loyaltyContainer, @NonNull LinearLayout clUserFlx, @NonNull LayoutMyAccountUserFlxBinding cvUserFlxBanner, @NonNull LayoutMyAccountUserLoyalityBinding cvUserLoyaltyBanner, @NonNull LinearLayout clMyStore, @NonNull LinearLayout storeGroup, @NonNull TextView tvStoreTitle, @NonNull TextView tvStoreDesc, @NonNull TextView tvFindAStore, @NonNull TextView tvAppSettingTitle, @NonNull TextView tvFaqTitle, @NonNull TextView tvSignout) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.svMyAccount = svMyAccount;
    this.clAccountGuest = clAccountGuest;
    this.cvGuestFlxBanner = cvGuestFlxBanner;
    this.clGuestNonFlxBanner = clGuestNonFlxBanner;
    this.tvGuestSignIn = tvGuestSignIn;
    this.tvGuestCreateAccount = tvGuestCreateAccount;
    this.clMyOrdersGuest = clMyOrdersGuest;
    this.clAccountUser = clAccountUser;
    this.userLayoutCl = userLayoutCl;
    this.clUserProfile = clUserProfile;
    this.clPersonalInfo = clPersonalInfo;
    this.clUserOrders = clUserOrders;
    this.clMyOrders = clMyOrders;
    this.tvMyOrderDesc = tvMyOrderDesc;
    this.ivMyOrderRightArrow = ivMyOrderRightArrow;
    this.groupLatestOrders = groupLatestOrders;
    this.includeProductImages = includeProductImages;
    this.clFavorites = clFavorites;
    this.loyaltyContainer = loyaltyContainer;
    this.clUserFlx = clUserFlx;
    this.cvUserFlxBanner = cvUserFlxBanner;
    this.cvUserLoyaltyBanner = cvUserLoyaltyBanner;
    this.clMyStore = clMyStore;
    this.storeGroup = storeGroup;
    this.tvStoreTitle = tvStoreTitle;
    this.tvStoreDesc = tvStoreDesc;
    this.tvFindAStore = tvFindAStore;
    this.tvAppSettingTitle = tvAppSettingTitle;
    this.tvFaqTitle = tvFaqTitle;
    this.tvSignout = tvSignout;
  }

  /**
   * Returns the view bind received, i.e. the whole layout, which contains svMyAccount rather than
   * being it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); with no parent, the inflater has no container
   * from which to build layout params for the root.
   */
  @NonNull
  public static FragmentMyAccountRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so root is the inflated layout itself rather than
    // the parent; attaching is done by hand below. attachToParent set to true with a null parent
    // makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_account_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountRevampBinding bind(@NonNull View rootView) {
    // Holds the ID being checked; when a lookup fails, control leaves the labelled block with id
    // still set to that ID, and the message below reports it.
    int id;
    // The labelled block works as a forward jump: any missing view breaks out to the throw after
    // it, and reaching the return inside means all 32 views were found.
    missingId: {
      id = R.id.include_app_bar;
      // findViewById searches rootView and its descendants and returns the first match, so if an
      // ID is reused deeper in the tree, the first view found with it is the one bound.
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The nested binding is created right after its null check, before the next lookup, so it is
      // built in the same order as the constructor's parameters.
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);

      id = R.id.svMyAccount;
      // Assigning to a typed local casts the found view; a view of the wrong class under this ID
      // throws ClassCastException instead of the missing-ID exception.
      NestedScrollView svMyAccount = rootView.findViewById(id);
      if (svMyAccount == null) {
        break missingId;
      }

      id = R.id.clAccountGuest;
      LinearLayout clAccountGuest = rootView.findViewById(id);
      if (clAccountGuest == null) {
        break missingId;
      }

      id = R.id.cvGuestFlxBanner;
      View cvGuestFlxBannerView = rootView.findViewById(id);
      if (cvGuestFlxBannerView == null) {
        break missingId;
      }
      LayoutMyAccountGuestFlxBinding cvGuestFlxBanner = LayoutMyAccountGuestFlxBinding.bind(cvGuestFlxBannerView);

      id = R.id.clGuestNonFlxBanner;
      LinearLayout clGuestNonFlxBanner = rootView.findViewById(id);
      if (clGuestNonFlxBanner == null) {
        break missingId;
      }

      id = R.id.tvGuestSignIn;
      TextView tvGuestSignIn = rootView.findViewById(id);
      if (tvGuestSignIn == null) {
        break missingId;
      }

      id = R.id.tvGuestCreateAccount;
      TextView tvGuestCreateAccount = rootView.findViewById(id);
      if (tvGuestCreateAccount == null) {
        break missingId;
      }

      id = R.id.clMyOrdersGuest;
      LinearLayout clMyOrdersGuest = rootView.findViewById(id);
      if (clMyOrdersGuest == null) {
        break missingId;
      }

      id = R.id.clAccountUser;
      LinearLayout clAccountUser = rootView.findViewById(id);
      if (clAccountUser == null) {
        break missingId;
      }

      id = R.id.userLayoutCl;
      LinearLayout userLayoutCl = rootView.findViewById(id);
      if (userLayoutCl == null) {
        break missingId;
      }

      id = R.id.clUserProfile;
      LinearLayout clUserProfile = rootView.findViewById(id);
      if (clUserProfile == null) {
        break missingId;
      }

      id = R.id.clPersonalInfo;
      LinearLayout clPersonalInfo = rootView.findViewById(id);
      if (clPersonalInfo == null) {
        break missingId;
      }

      id = R.id.clUserOrders;
      LinearLayout clUserOrders = rootView.findViewById(id);
      if (clUserOrders == null) {
        break missingId;
      }

      id = R.id.clMyOrders;
      LinearLayout clMyOrders = rootView.findViewById(id);
      if (clMyOrders == null) {
        break missingId;
      }

      id = R.id.tvMyOrderDesc;
      TextView tvMyOrderDesc = rootView.findViewById(id);
      if (tvMyOrderDesc == null) {
        break missingId;
      }

      id = R.id.ivMyOrderRightArrow;
      ImageView ivMyOrderRightArrow = rootView.findViewById(id);
      if (ivMyOrderRightArrow == null) {
        break missingId;
      }

      id = R.id.groupLatestOrders;
      LinearLayout groupLatestOrders = rootView.findViewById(id);
      if (groupLatestOrders == null) {
        break missingId;
      }

      id = R.id.includeProductImages;
      View includeProductImagesView = rootView.findViewById(id);
      if (includeProductImagesView == null) {
        break missingId;
      }
      LayoutMyAccountOrderImagesBinding includeProductImages = LayoutMyAccountOrderImagesBinding.bind(includeProductImagesView);

      id = R.id.clFavorites;
      LinearLayout clFavorites = rootView.findViewById(id);
      if (clFavorites == null) {
        break missingId;
      }

      id = R.id.loyaltyContainer;
      LinearLayout loyaltyContainer = rootView.findViewById(id);
      if (loyaltyContainer == null) {
        break missingId;
      }

      id = R.id.clUserFlx;
      LinearLayout clUserFlx = rootView.findViewById(id);
      if (clUserFlx == null) {
        break missingId;
      }

      id = R.id.cvUserFlxBanner;
      View cvUserFlxBannerView = rootView.findViewById(id);
      if (cvUserFlxBannerView == null) {
        break missingId;
      }
      LayoutMyAccountUserFlxBinding cvUserFlxBanner = LayoutMyAccountUserFlxBinding.bind(cvUserFlxBannerView);

      id = R.id.cvUserLoyaltyBanner;
      View cvUserLoyaltyBannerView = rootView.findViewById(id);
      if (cvUserLoyaltyBannerView == null) {
        break missingId;
      }
      LayoutMyAccountUserLoyalityBinding cvUserLoyaltyBanner = LayoutMyAccountUserLoyalityBinding.bind(cvUserLoyaltyBannerView);

      id = R.id.clMyStore;
      LinearLayout clMyStore = rootView.findViewById(id);
      if (clMyStore == null) {
        break missingId;
      }

      id = R.id.storeGroup;
      LinearLayout storeGroup = rootView.findViewById(id);
      if (storeGroup == null) {
        break missingId;
      }

      id = R.id.tvStoreTitle;
      TextView tvStoreTitle = rootView.findViewById(id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tvStoreDesc;
      TextView tvStoreDesc = rootView.findViewById(id);
      if (tvStoreDesc == null) {
        break missingId;
      }

      id = R.id.tvFindAStore;
      TextView tvFindAStore = rootView.findViewById(id);
      if (tvFindAStore == null) {
        break missingId;
      }

      id = R.id.tvAppSettingTitle;
      TextView tvAppSettingTitle = rootView.findViewById(id);
      if (tvAppSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvFaqTitle;
      TextView tvFaqTitle = rootView.findViewById(id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.tvSignout;
      TextView tvSignout = rootView.findViewById(id);
      if (tvSignout == null) {
        break missingId;
      }

      // Reached only when no check above broke out; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentMyAccountRevampBinding((LinearLayout) rootView, includeAppBar, svMyAccount, clAccountGuest, cvGuestFlxBanner, clGuestNonFlxBanner, tvGuestSignIn, tvGuestCreateAccount, clMyOrdersGuest, clAccountUser, userLayoutCl, clUserProfile, clPersonalInfo, clUserOrders, clMyOrders, tvMyOrderDesc, ivMyOrderRightArrow, groupLatestOrders, includeProductImages, clFavorites, loyaltyContainer, clUserFlx, cvUserFlxBanner, cvUserLoyaltyBanner, clMyStore, storeGroup, tvStoreTitle, tvStoreDesc, tvFindAStore, tvAppSettingTitle, tvFaqTitle, tvSignout);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, an absent tvSignout yields a name ending in id/tvSignout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because the lookups stop at the first failure; later
    // views that may also be missing go unmentioned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
