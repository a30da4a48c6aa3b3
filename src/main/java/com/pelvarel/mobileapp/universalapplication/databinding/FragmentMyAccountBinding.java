/*
 * Binds the fragment_my_account layout: an included app bar, a nested scroll view, two banner
 * includes, a user-details block with name, email, birth date, postal code and phone texts, an
 * edit button and a menu RecyclerView, under a LinearLayout root. inflate builds the tree and
 * passes the root to bind. bind checks twelve IDs in order and wraps the three includes in their
 * own binding types. A missing view aborts with an exception naming its ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/**
 * Implements no interface, so it is used through its concrete type only; getRoot is an ordinary
 * method here.
 */
public final class FragmentMyAccountBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the layoutAppBar include, reached through AppBarBinding rather than as a
   * raw view.
   */
  @NonNull
  public final AppBarBinding layoutAppBar;

  @NonNull
  public final NestedScrollView svMyAccount;

  /**
   * The two banner fields use different binding types, so each include must contain the layout its
   * type binds; both are created by their own static bind.
   */
  @NonNull
  public final CardViewVipBannerBinding cvMyAccountBanner;

  @NonNull
  public final CardViewAccountBannerLoyaltyBinding cvFlxBanner;

  /**
   * Typed LinearLayout, so the view under cvUser must be a LinearLayout or a subclass, or the
   * generic findViewById cast throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout cvUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserDetailsEmail;

  @NonNull
  public final TextView textViewUserDetailsDob;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final RecyclerView rvMyAccountMenu;

  private FragmentMyAccountBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding layoutAppBar, @NonNull NestedScrollView svMyAccount, @NonNull CardViewVipBannerBinding cvMyAccountBanner, @NonNull CardViewAccountBannerLoyaltyBinding cvFlxBanner, @NonNull LinearLayout cvUser, @NonNull TextView tvUserName, @NonNull TextView tvUserDetailsEmail, @NonNull TextView textViewUserDetailsDob, @NonNull TextView tvPostalCode, @NonNull TextView tvPhoneNumber, @NonNull Button btnEditProfile, @NonNull RecyclerView rvMyAccountMenu) {
    this.rootView = rootView;
    this.layoutAppBar = layoutAppBar;
    this.svMyAccount = svMyAccount;
    this.cvMyAccountBanner = cvMyAccountBanner;
    this.cvFlxBanner = cvFlxBanner;
    this.cvUser = cvUser;
    this.tvUserName = tvUserName;
    this.tvUserDetailsEmail = tvUserDetailsEmail;
    this.textViewUserDetailsDob = textViewUserDetailsDob;
    this.tvPostalCode = tvPostalCode;
    this.tvPhoneNumber = tvPhoneNumber;
    this.btnEditProfile = btnEditProfile;
    this.rvMyAccountMenu = rvMyAccountMenu;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only affects layout parameters at inflation. addView attaches afterwards, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null with id still holding that ID. If tvPostalCode is absent,
    // eight lookups succeed first and the exception names tvPostalCode.
    missingId: {
      id = R.id.layoutAppBar;
      View layoutAppBarView = rootView.findViewById(id);
      if (layoutAppBarView == null) {
        break missingId;
      }
      // The app bar binding is built before any later view is checked, and is dropped if a later
      // lookup fails.
      AppBarBinding layoutAppBar = AppBarBinding.bind(layoutAppBarView);

      id = R.id.svMyAccount;
      NestedScrollView svMyAccount = rootView.findViewById(id);
      if (svMyAccount == null) {
        break missingId;
      }

      id = R.id.cvMyAccountBanner;
      // Found as a plain View and wrapped by CardViewVipBannerBinding.bind straight after its null
      // check; any exception from that call propagates unchanged.
      View cvMyAccountBannerView = rootView.findViewById(id);
      if (cvMyAccountBannerView == null) {
        break missingId;
      }
      CardViewVipBannerBinding cvMyAccountBanner = CardViewVipBannerBinding.bind(cvMyAccountBannerView);

      id = R.id.cvFlxBanner;
      // The second banner include gets a different binding type from the first, even though both
      // are found the same way.
      View cvFlxBannerView = rootView.findViewById(id);
      if (cvFlxBannerView == null) {
        break missingId;
      }
      CardViewAccountBannerLoyaltyBinding cvFlxBanner = CardViewAccountBannerLoyaltyBinding.bind(cvFlxBannerView);

      id = R.id.cvUser;
      LinearLayout cvUser = rootView.findViewById(id);
      if (cvUser == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserDetailsEmail;
      TextView tvUserDetailsEmail = rootView.findViewById(id);
      if (tvUserDetailsEmail == null) {
        break missingId;
      }

      id = R.id.textViewUserDetailsDob;
      TextView textViewUserDetailsDob = rootView.findViewById(id);
      if (textViewUserDetailsDob == null) {
        break missingId;
      }

      id = R.id.tvPostalCode;
      TextView tvPostalCode = rootView.findViewById(id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      Button btnEditProfile = rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.rvMyAccountMenu;
      RecyclerView rvMyAccountMenu = rootView.findViewById(id);
      if (rvMyAccountMenu == null) {
        break missingId;
      }

      // All twelve references are set by now. The root cast requires a LinearLayout, matching
      // getRoot's return type.
      return new FragmentMyAccountBinding((LinearLayout) rootView, layoutAppBar, svMyAccount, cvMyAccountBanner, cvFlxBanner, cvUser, tvUserName, tvUserDetailsEmail, textViewUserDetailsDob, tvPostalCode, tvPhoneNumber, btnEditProfile, rvMyAccountMenu);
    }
    // getResourceName gives the full resource name for the failed ID, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
