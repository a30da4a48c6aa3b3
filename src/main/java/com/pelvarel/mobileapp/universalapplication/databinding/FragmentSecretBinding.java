/*
 * Turns the fragment_secret layout into typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by resource id and passes them to the
 * private constructor. The result exposes buttons, switches, containers, a scroll view and a
 * base-URL text field as public final fields, so a screen can attach listeners and read or set
 * their state. Lookups happen once, eagerly, and any required view missing from the tree makes
 * bind throw before an instance exists, so every field of a returned object is non-null. The root
 * must be a ConstraintLayout; it is returned by getRoot and is also stored as clSecretFragment.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvarel.mobileapp.universalapplication.R;
import com.pelvarel.mobileapp.widgets.ExtendedEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets generic fragment or activity code call getRoot without knowing
 * this layout. The constructor is private, so instances come only from inflate or bind. An
 * instance holds nothing but the view references fixed at construction.
 */
public final class FragmentSecretBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. bind fills it with the view it was given,
   * which is also the object stored in clSecretFragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field below is looked up with an id that is the snake_case form of its name, e.g.
   * btnReset from R.id.btn_reset. The declared type must match the class the layout uses for that
   * id, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnConstructorSearchCountries;

  @NonNull
  public final AppCompatButton btnDctCountries;

  @NonNull
  public final AppCompatButton btnDomCountries;

  @NonNull
  public final AppCompatButton btnEditShippingSpeedCountries;

  @NonNull
  public final AppCompatButton btnFlxCashCountries;

  /**
   * This is a separate view with id btn_flx_cash_countries_2, not another name for
   * btnFlxCashCountries. The trailing digit comes from the _2 suffix of the id, and bind requires
   * both views to exist.
   */
  @NonNull
  public final AppCompatButton btnFlxCashCountries2;

  @NonNull
  public final AppCompatButton btnFlxCountries;

  @NonNull
  public final AppCompatButton btnHeadStartCountries;

  @NonNull
  public final AppCompatButton btnLaunchReservationCountries;

  @NonNull
  public final AppCompatButton btnLowestPriceCountries;

  @NonNull
  public final AppCompatButton btnOrderNumBarcodeCountries;

  @NonNull
  public final AppCompatButton btnPxdCountries;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatButton btnRoktCountries;

  @NonNull
  public final AppCompatButton btnSaveBaseUrl;

  @NonNull
  public final AppCompatButton btnScanLearnCountries;

  @NonNull
  public final AppCompatButton btnSelectUrl;

  @NonNull
  public final AppCompatButton btnWebEnrollmentCountries;

  /**
   * clBottomContent and clSecretFragmentOptions are containers found under the root by id.
   * clSecretFragment, by contrast, is never looked up.
   */
  @NonNull
  public final ConstraintLayout clBottomContent;

  /**
   * bind assigns the cast root view here, so this is the same object that getRoot returns.
   * Changing its children or constraints through either reference affects both.
   */
  @NonNull
  public final ConstraintLayout clSecretFragment;

  @NonNull
  public final ConstraintLayout clSecretFragmentOptions;

  /**
   * Typed as android.widget.ScrollView. If the layout element for scroll_view_secret_fragment is
   * changed to a class that does not extend ScrollView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView scrollViewSecretFragment;

  /**
   * The switch fields from here on follow the same naming rule, e.g. switchEnableNPSSurvey from
   * R.id.switch_enable_NPS_survey, where upper-case letters in the id carry over unchanged.
   * Callers read and set checked state on these views directly, and the binding keeps no copy of
   * that state.
   */
  @NonNull
  public final SwitchCompat switchEnableApiSimulation;

  @NonNull
  public final SwitchCompat switchEnableBopis;

  @NonNull
  public final SwitchCompat switchEnableCartCore;

  @NonNull
  public final SwitchCompat switchEnableConstructor;

  @NonNull
  public final SwitchCompat switchEnableIxbenia;

  @NonNull
  public final SwitchCompat switchEnableDom;

  @NonNull
  public final SwitchCompat switchEnableEastbayShutdown;

  @NonNull
  public final SwitchCompat switchEnableEddSpecificMessaging;

  @NonNull
  public final SwitchCompat switchEnableEditEmail;

  @NonNull
  public final SwitchCompat switchEnableEditMobileNumber;

  @NonNull
  public final SwitchCompat switchEnableExpLayerApi;

  @NonNull
  public final SwitchCompat switchEnableFavorites;

  @NonNull
  public final SwitchCompat switchEnableFlxCash;

  @NonNull
  public final SwitchCompat switchEnableFlxCashDiscount;

  @NonNull
  public final SwitchCompat switchEnableFlxNative;

  @NonNull
  public final SwitchCompat switchEnableHeadStart;

  @NonNull
  public final SwitchCompat switchEnableHome;

  @NonNull
  public final SwitchCompat switchEnableIdentityCoreSession;

  @NonNull
  public final SwitchCompat switchEnableLaunchLoyalty;

  @NonNull
  public final SwitchCompat switchEnableLoyalty;

  @NonNull
  public final SwitchCompat switchEnableMockLowestPrice;

  @NonNull
  public final SwitchCompat switchEnableMyStore;

  @NonNull
  public final SwitchCompat switchEnableNPSSurvey;

  @NonNull
  public final SwitchCompat switchEnableOnlineReservation;

  @NonNull
  public final SwitchCompat switchEnableOrderNumBarcode;

  @NonNull
  public final SwitchCompat switchEnableOtp;

  @NonNull
  public final SwitchCompat switchEnablePreAuth;

  @NonNull
  public final SwitchCompat switchEnablePrivacyUpdates;

  @NonNull
  public final SwitchCompat switchEnableRatingsAndReviews;

  @NonNull
  public final SwitchCompat switchEnableRevealTiming;

  @NonNull
  public final SwitchCompat switchEnableRokt;

  @NonNull
  public final SwitchCompat switchEnableSatori;

  @NonNull
  public final SwitchCompat switchEnableScanLearn;

  @NonNull
  public final SwitchCompat switchEnableShopStoreInventory;

  @NonNull
  public final SwitchCompat switchEnableSsoNative;

  @NonNull
  public final SwitchCompat switchEnableSsoPasswordUpdate;

  @NonNull
  public final SwitchCompat switchEnableStoreLocatorRefactor;

  @NonNull
  public final SwitchCompat switchEnableTwilio;

  @NonNull
  public final SwitchCompat switchEnableV5Migration;

  @NonNull
  public final SwitchCompat switchEnableWebEnrollment;

  @NonNull
  public final SwitchCompat switchEnableZgwAddressVerification;

  @NonNull
  public final SwitchCompat switchEnableZgwLocationLookup;

  @NonNull
  public final SwitchCompat switchEnableZgwPhase0;

  @NonNull
  public final SwitchCompat switchEnableZuulPayments;

  @NonNull
  public final SwitchCompat switchSetUrbanAirshipProd;

  @NonNull
  public final SwitchCompat switchUseMockData;

  /**
   * ExtendedEditText comes from the app's own widgets package, while the input layout below is the
   * Material TextInputLayout. Each is found by its own id, so bind does not rely on how the two
   * are nested.
   */
  @NonNull
  public final ExtendedEditText textBaseUrlEdit;

  @NonNull
  public final TextInputLayout textBaseUrlInputLayout;

  @NonNull
  public final AppCompatTextView textBaseUrlTitle;

  private FragmentSecretBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConstructorSearchCountries,
      @NonNull AppCompatButton btnDctCountries, @NonNull AppCompatButton btnDomCountries,
      @NonNull AppCompatButton btnEditShippingSpeedCountries,
      @NonNull AppCompatButton btnFlxCashCountries, @NonNull AppCompatButton btnFlxCashCountries2,
      @NonNull AppCompatButton btnFlxCountries, @NonNull AppCompatButton btnHeadStartCountries,
      @NonNull AppCompatButton btnLaunchReservationCountries,
      @NonNull AppCompatButton btnLowestPriceCountries,
      @NonNull AppCompatButton btnOrderNumBarcodeCountries,
      @NonNull AppCompatButton btnPxdCountries, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatButton btnRoktCountries, @NonNull AppCompatButton btnSaveBaseUrl,
      @NonNull AppCompatButton btnScanLearnCountries, @NonNull AppCompatButton btnSelectUrl,
      @NonNull AppCompatButton btnWebEnrollmentCountries,
      @NonNull ConstraintLayout clBottomContent, @NonNull ConstraintLayout clSecretFragment,
      @NonNull ConstraintLayout clSecretFragmentOptions,
      @NonNull ScrollView scrollViewSecretFragment,
      @NonNull SwitchCompat switchEnableApiSimulation, @NonNull SwitchCompat switchEnableBopis,
      @NonNull SwitchCompat switchEnableCartCore, @NonNull SwitchCompat switchEnableConstructor,
      @NonNull SwitchCompat switchEnableIxbenia, @NonNull SwitchCompat switchEnableDom,
      @NonNull SwitchCompat switchEnableEastbayShutdown,
      @NonNull SwitchCompat switchEnableEddSpecificMessaging,
      @NonNull SwitchCompat switchEnableEditEmail,
      @NonNull SwitchCompat switchEnableEditMobileNumber,
      @NonNull SwitchCompat switchEnableExpLayerApi, @NonNull SwitchCompat switchEnableFavorites,
      @NonNull SwitchCompat switchEnableFlxCash,
      @NonNull SwitchCompat switchEnableFlxCashDiscount,
      @NonNull SwitchCompat switchEnableFlxNative, @NonNull SwitchCompat switchEnableHeadStart,
      @NonNull SwitchCompat switchEnableHome,
      @NonNull SwitchCompat switchEnableIdentityCoreSession,
      @NonNull SwitchCompat switchEnableLaunchLoyalty, @NonNull SwitchCompat switchEnableLoyalty,
      @NonNull SwitchCompat switchEnableMockLowestPrice, @NonNull SwitchCompat switchEnableMyStore,
      @NonNull SwitchCompat switchEnableNPSSurvey,
      @NonNull SwitchCompat switchEnableOnlineReservation,
      @NonNull SwitchCompat switchEnableOrderNumBarcode, @NonNull SwitchCompat switchEnableOtp,
      @NonNull SwitchCompat switchEnablePreAuth,
      @NonNull SwitchCompat switchEnablePrivacyUpdates,
      @NonNull SwitchCompat switchEnableRatingsAndReviews,
      @NonNull SwitchCompat switchEnableRevealTiming, @NonNull SwitchCompat switchEnableRokt,
      @NonNull SwitchCompat switchEnableSatori, @NonNull SwitchCompat switchEnableScanLearn,
      @NonNull SwitchCompat switchEnableShopStoreInventory,
      @NonNull SwitchCompat switchEnableSsoNative,
      @NonNull SwitchCompat switchEnableSsoPasswordUpdate,
      @NonNull SwitchCompat switchEnableStoreLocatorRefactor,
      @NonNull SwitchCompat switchEnableTwilio, @NonNull SwitchCompat switchEnableV5Migration,
      @NonNull SwitchCompat switchEnableWebEnrollment,
      @NonNull SwitchCompat switchEnableZgwAddressVerification,
      @NonNull SwitchCompat switchEnableZgwLocationLookup,
      @NonNull SwitchCompat switchEnableZgwPhase0,
      @NonNull SwitchCompat switchEnableZuulPayments,
      @NonNull SwitchCompat switchSetUrbanAirshipProd, @NonNull SwitchCompat switchUseMockData,
      @NonNull ExtendedEditText textBaseUrlEdit, @NonNull TextInputLayout textBaseUrlInputLayout,
      @NonNull AppCompatTextView textBaseUrlTitle) {
    // These are plain reference copies with no null checks of their own. Non-null values depend
    // entirely on the lookups done in bind.
    this.rootView = rootView;
    this.btnConstructorSearchCountries = btnConstructorSearchCountries;
    this.btnDctCountries = btnDctCountries;
    this.btnDomCountries = btnDomCountries;
    this.btnEditShippingSpeedCountries = btnEditShippingSpeedCountries;
    this.btnFlxCashCountries = btnFlxCashCountries;
    this.btnFlxCashCountries2 = btnFlxCashCountries2;
    this.btnFlxCountries = btnFlxCountries;
    this.btnHeadStartCountries = btnHeadStartCountries;
    this.btnLaunchReservationCountries = btnLaunchReservationCountries;
    this.btnLowestPriceCountries = btnLowestPriceCountries;
    this.btnOrderNumBarcodeCountries = btnOrderNumBarcodeCountries;
    this.btnPxdCountries = btnPxdCountries;
    this.btnReset = btnReset;
    this.btnRoktCountries = btnRoktCountries;
    this.btnSaveBaseUrl = btnSaveBaseUrl;
    this.btnScanLearnCountries = btnScanLearnCountries;
    this.btnSelectUrl = btnSelectUrl;
    this.btnWebEnrollmentCountries = btnWebEnrollmentCountries;
    this.clBottomContent = clBottomContent;
    this.clSecretFragment = clSecretFragment;
    this.clSecretFragmentOptions = clSecretFragmentOptions;
    this.scrollViewSecretFragment = scrollViewSecretFragment;
    this.switchEnableApiSimulation = switchEnableApiSimulation;
    this.switchEnableBopis = switchEnableBopis;
    this.switchEnableCartCore = switchEnableCartCore;
    this.switchEnableConstructor = switchEnableConstructor;
    this.switchEnableIxbenia = switchEnableIxbenia;
    this.switchEnableDom = switchEnableDom;
    this.switchEnableEastbayShutdown = switchEnableEastbayShutdown;
    this.switchEnableEddSpecificMessaging = switchEnableEddSpecificMessaging;
    this.switchEnableEditEmail = switchEnableEditEmail;
    this.switchEnableEditMobileNumber = switchEnableEditMobileNumber;
    this.switchEnableExpLayerApi = switchEnableExpLayerApi;
    this.switchEnableFavorites = switchEnableFavorites;
    this.switchEnableFlxCash = switchEnableFlxCash;
    this.switchEnableFlxCashDiscount = switchEnableFlxCashDiscount;
    this.switchEnableFlxNative = switchEnableFlxNative;
    this.switchEnableHeadStart = switchEnableHeadStart;
    this.switchEnableHome = switchEnableHome;
    this.switchEnableIdentityCoreSession = switchEnableIdentityCoreSession;
    this.switchEnableLaunchLoyalty = switchEnableLaunchLoyalty;
    this.switchEnableLoyalty = switchEnableLoyalty;
    this.switchEnableMockLowestPrice = switchEnableMockLowestPrice;
    this.switchEnableMyStore = switchEnableMyStore;
    this.switchEnableNPSSurvey = switchEnableNPSSurvey;
    this.switchEnableOnlineReservation = switchEnableOnlineReservation;
    this.switchEnableOrderNumBarcode = switchEnableOrderNumBarcode;
    this.switchEnableOtp = switchEnableOtp;
    this.switchEnablePreAuth = switchEnablePreAuth;
    this.switchEnablePrivacyUpdates = switchEnablePrivacyUpdates;
    this.switchEnableRatingsAndReviews = switchEnableRatingsAndReviews;
    this.switchEnableRevealTiming = switchEnableRevealTiming;
    this.switchEnableRokt = switchEnableRokt;
    this.switchEnableSatori = switchEnableSatori;
    this.switchEnableScanLearn = switchEnableScanLearn;
    this.switchEnableShopStoreInventory = switchEnableShopStoreInventory;
    this.switchEnableSsoNative = switchEnableSsoNative;
    this.switchEnableSsoPasswordUpdate = switchEnableSsoPasswordUpdate;
    this.switchEnableStoreLocatorRefactor = switchEnableStoreLocatorRefactor;
    this.switchEnableTwilio = switchEnableTwilio;
    this.switchEnableV5Migration = switchEnableV5Migration;
    this.switchEnableWebEnrollment = switchEnableWebEnrollment;
    this.switchEnableZgwAddressVerification = switchEnableZgwAddressVerification;
    this.switchEnableZgwLocationLookup = switchEnableZgwLocationLookup;
    this.switchEnableZgwPhase0 = switchEnableZgwPhase0;
    this.switchEnableZuulPayments = switchEnableZuulPayments;
    this.switchSetUrbanAirshipProd = switchSetUrbanAirshipProd;
    this.switchUseMockData = switchUseMockData;
    this.textBaseUrlEdit = textBaseUrlEdit;
    this.textBaseUrlInputLayout = textBaseUrlInputLayout;
    this.textBaseUrlTitle = textBaseUrlTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to generate LayoutParams from, so the root's
   * layout_ attributes are not turned into params. The caller must also add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentSecretBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false, so the addView branch that would dereference the null parent is
    // never taken.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants the view attached. That
    // way LayoutInflater returns the inflated layout root rather than parent, and bind needs that
    // root. parent is still passed so that LayoutParams suited to the parent's type are generated
    // for the root.
    View root = inflater.inflate(R.layout.fragment_secret, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root. The end result is
    // the same tree as inflating with attachToRoot true.
    if (attachToParent) {
      // addView(View) keeps the LayoutParams the inflater set from parent and appends root as the
      // parent's last child.
      parent.addView(root);
    }
    // bind runs after any attaching, and the lookups search only root's own subtree. They
    // therefore find the same views whether or not root was added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree was inflated from this layout, such as a view a fragment has
   * already created. Every lookup runs once, eagerly, and the method throws rather than return a
   * partly filled binding.
   */
  @NonNull
  public static FragmentSecretBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the resource id
    // whose lookup failed, which the exception message then names.
    int id;
    // Each lookup breaks out of this block when it gets null. The success path returns from inside
    // the block, so code after the block runs only when a view is missing.
    missingId: {
      // Every block sets id before its lookup. Block order decides which missing view is reported
      // when several are absent, because only the first one in this order is named. For example,
      // if both btn_dct_countries and btn_reset were absent, the message would name
      // btn_dct_countries.
      id = R.id.btn_constructor_search_countries;
      // findChildViewById is generic in the view type, so the cast to AppCompatButton happens at
      // this assignment. A view of an unrelated class with this id throws ClassCastException here,
      // not the NullPointerException used for missing views.
      AppCompatButton btnConstructorSearchCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnConstructorSearchCountries == null) {
        break missingId;
      }

      id = R.id.btn_dct_countries;
      AppCompatButton btnDctCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnDctCountries == null) {
        break missingId;
      }

      id = R.id.btn_dom_countries;
      AppCompatButton btnDomCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnDomCountries == null) {
        break missingId;
      }

      id = R.id.btn_edit_shipping_speed_countries;
      AppCompatButton btnEditShippingSpeedCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnEditShippingSpeedCountries == null) {
        break missingId;
      }

      id = R.id.btn_flx_cash_countries;
      AppCompatButton btnFlxCashCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnFlxCashCountries == null) {
        break missingId;
      }

      // Looked up separately from btn_flx_cash_countries above, and both lookups must succeed.
      id = R.id.btn_flx_cash_countries_2;
      AppCompatButton btnFlxCashCountries2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFlxCashCountries2 == null) {
        break missingId;
      }

      id = R.id.btn_flx_countries;
      AppCompatButton btnFlxCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnFlxCountries == null) {
        break missingId;
      }

      id = R.id.btn_head_start_countries;
      AppCompatButton btnHeadStartCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnHeadStartCountries == null) {
        break missingId;
      }

      id = R.id.btn_launch_reservation_countries;
      AppCompatButton btnLaunchReservationCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunchReservationCountries == null) {
        break missingId;
      }

      id = R.id.btn_lowest_price_countries;
      AppCompatButton btnLowestPriceCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnLowestPriceCountries == null) {
        break missingId;
      }

      id = R.id.btn_order_num_barcode_countries;
      AppCompatButton btnOrderNumBarcodeCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderNumBarcodeCountries == null) {
        break missingId;
      }

      id = R.id.btn_pxd_countries;
      AppCompatButton btnPxdCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnPxdCountries == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_rokt_countries;
      AppCompatButton btnRoktCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnRoktCountries == null) {
        break missingId;
      }

      id = R.id.btn_save_base_url;
      AppCompatButton btnSaveBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBaseUrl == null) {
        break missingId;
      }

      id = R.id.btn_scan_learn_countries;
      AppCompatButton btnScanLearnCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnScanLearnCountries == null) {
        break missingId;
      }

      id = R.id.btn_select_url;
      AppCompatButton btnSelectUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectUrl == null) {
        break missingId;
      }

      id = R.id.btn_web_enrollment_countries;
      AppCompatButton btnWebEnrollmentCountries = ViewBindings.findChildViewById(rootView, id);
      if (btnWebEnrollmentCountries == null) {
        break missingId;
      }

      // Views nested inside this container are still found by searching from rootView. Moving a
      // view between containers therefore does not affect bind, as long as its id and class stay
      // the same.
      id = R.id.cl_bottom_content;
      ConstraintLayout clBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContent == null) {
        break missingId;
      }

      // The root is cast instead of looked up, at its place in field order. If the inflated root
      // is not a ConstraintLayout, this throws ClassCastException after the earlier lookups have
      // succeeded, and any missing views further down go unreported.
      ConstraintLayout clSecretFragment = (ConstraintLayout) rootView;

      // This nested container is found by id like the buttons above. It is a separate object from
      // the root cast just before it.
      id = R.id.cl_secret_fragment_options;
      ConstraintLayout clSecretFragmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (clSecretFragmentOptions == null) {
        break missingId;
      }

      // The scroll view is checked like any other child. Its absence aborts the binding even
      // though later views might be present.
      id = R.id.scroll_view_secret_fragment;
      ScrollView scrollViewSecretFragment = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSecretFragment == null) {
        break missingId;
      }

      // The switch lookups start here and run in the same order as the switch fields and
      // constructor parameters. That order sets which absent switch is reported first.
      id = R.id.switch_enable_api_simulation;
      SwitchCompat switchEnableApiSimulation = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableApiSimulation == null) {
        break missingId;
      }

      id = R.id.switch_enable_bopis;
      SwitchCompat switchEnableBopis = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableBopis == null) {
        break missingId;
      }

      id = R.id.switch_enable_cart_core;
      SwitchCompat switchEnableCartCore = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableCartCore == null) {
        break missingId;
      }

      id = R.id.switch_enable_constructor;
      SwitchCompat switchEnableConstructor = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableConstructor == null) {
        break missingId;
      }

      id = R.id.switch_enable_ixbenia;
      SwitchCompat switchEnableIxbenia = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableIxbenia == null) {
        break missingId;
      }

      id = R.id.switch_enable_dom;
      SwitchCompat switchEnableDom = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableDom == null) {
        break missingId;
      }

      id = R.id.switch_enable_eastbay_shutdown;
      SwitchCompat switchEnableEastbayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableEastbayShutdown == null) {
        break missingId;
      }

      id = R.id.switch_enable_edd_specific_messaging;
      SwitchCompat switchEnableEddSpecificMessaging = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableEddSpecificMessaging == null) {
        break missingId;
      }

      id = R.id.switch_enable_edit_email;
      SwitchCompat switchEnableEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableEditEmail == null) {
        break missingId;
      }

      id = R.id.switch_enable_edit_mobile_number;
      SwitchCompat switchEnableEditMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableEditMobileNumber == null) {
        break missingId;
      }

      id = R.id.switch_enable_exp_layer_api;
      SwitchCompat switchEnableExpLayerApi = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableExpLayerApi == null) {
        break missingId;
      }

      id = R.id.switch_enable_favorites;
      SwitchCompat switchEnableFavorites = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableFavorites == null) {
        break missingId;
      }

      id = R.id.switch_enable_flx_cash;
      SwitchCompat switchEnableFlxCash = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableFlxCash == null) {
        break missingId;
      }

      id = R.id.switch_enable_flx_cash_discount;
      SwitchCompat switchEnableFlxCashDiscount = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableFlxCashDiscount == null) {
        break missingId;
      }

      id = R.id.switch_enable_flx_native;
      SwitchCompat switchEnableFlxNative = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableFlxNative == null) {
        break missingId;
      }

      id = R.id.switch_enable_head_start;
      SwitchCompat switchEnableHeadStart = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableHeadStart == null) {
        break missingId;
      }

      id = R.id.switch_enable_home;
      SwitchCompat switchEnableHome = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableHome == null) {
        break missingId;
      }

      id = R.id.switch_enable_identity_core_session;
      SwitchCompat switchEnableIdentityCoreSession = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableIdentityCoreSession == null) {
        break missingId;
      }

      id = R.id.switch_enable_launch_loyalty;
      SwitchCompat switchEnableLaunchLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableLaunchLoyalty == null) {
        break missingId;
      }

      id = R.id.switch_enable_loyalty;
      SwitchCompat switchEnableLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableLoyalty == null) {
        break missingId;
      }

      id = R.id.switch_enable_mock_lowest_price;
      SwitchCompat switchEnableMockLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableMockLowestPrice == null) {
        break missingId;
      }

      id = R.id.switch_enable_my_store;
      SwitchCompat switchEnableMyStore = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableMyStore == null) {
        break missingId;
      }

      // R field names are case-sensitive. This lookup must use the mixed-case id exactly as the
      // layout declares it.
      id = R.id.switch_enable_NPS_survey;
      SwitchCompat switchEnableNPSSurvey = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableNPSSurvey == null) {
        break missingId;
      }

      id = R.id.switch_enable_online_reservation;
      SwitchCompat switchEnableOnlineReservation = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableOnlineReservation == null) {
        break missingId;
      }

      id = R.id.switch_enable_order_num_barcode;
      SwitchCompat switchEnableOrderNumBarcode = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableOrderNumBarcode == null) {
        break missingId;
      }

      id = R.id.switch_enable_otp;
      SwitchCompat switchEnableOtp = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableOtp == null) {
        break missingId;
      }

      id = R.id.switch_enable_pre_auth;
      SwitchCompat switchEnablePreAuth = ViewBindings.findChildViewById(rootView, id);
      if (switchEnablePreAuth == null) {
        break missingId;
      }

      id = R.id.switch_enable_privacy_updates;
      SwitchCompat switchEnablePrivacyUpdates = ViewBindings.findChildViewById(rootView, id);
      if (switchEnablePrivacyUpdates == null) {
        break missingId;
      }

      id = R.id.switch_enable_ratings_and_reviews;
      SwitchCompat switchEnableRatingsAndReviews = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableRatingsAndReviews == null) {
        break missingId;
      }

      id = R.id.switch_enable_reveal_timing;
      SwitchCompat switchEnableRevealTiming = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableRevealTiming == null) {
        break missingId;
      }

      id = R.id.switch_enable_rokt;
      SwitchCompat switchEnableRokt = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableRokt == null) {
        break missingId;
      }

      id = R.id.switch_enable_satori;
      SwitchCompat switchEnableSatori = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSatori == null) {
        break missingId;
      }

      id = R.id.switch_enable_scan_learn;
      SwitchCompat switchEnableScanLearn = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableScanLearn == null) {
        break missingId;
      }

      id = R.id.switch_enable_shop_store_inventory;
      SwitchCompat switchEnableShopStoreInventory = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableShopStoreInventory == null) {
        break missingId;
      }

      id = R.id.switch_enable_sso_native;
      SwitchCompat switchEnableSsoNative = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSsoNative == null) {
        break missingId;
      }

      id = R.id.switch_enable_sso_password_update;
      SwitchCompat switchEnableSsoPasswordUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSsoPasswordUpdate == null) {
        break missingId;
      }

      id = R.id.switch_enable_store_locator_refactor;
      SwitchCompat switchEnableStoreLocatorRefactor = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableStoreLocatorRefactor == null) {
        break missingId;
      }

      id = R.id.switch_enable_twilio;
      SwitchCompat switchEnableTwilio = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableTwilio == null) {
        break missingId;
      }

      id = R.id.switch_enable_v5_migration;
      SwitchCompat switchEnableV5Migration = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableV5Migration == null) {
        break missingId;
      }

      id = R.id.switch_enable_web_enrollment;
      SwitchCompat switchEnableWebEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableWebEnrollment == null) {
        break missingId;
      }

      id = R.id.switch_enable_zgw_address_verification;
      SwitchCompat switchEnableZgwAddressVerification = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableZgwAddressVerification == null) {
        break missingId;
      }

      id = R.id.switch_enable_zgw_location_lookup;
      SwitchCompat switchEnableZgwLocationLookup = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableZgwLocationLookup == null) {
        break missingId;
      }

      id = R.id.switch_enable_zgw_phase0;
      SwitchCompat switchEnableZgwPhase0 = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableZgwPhase0 == null) {
        break missingId;
      }

      id = R.id.switch_enable_zuul_payments;
      SwitchCompat switchEnableZuulPayments = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableZuulPayments == null) {
        break missingId;
      }

      id = R.id.switch_set_urban_airship_prod;
      SwitchCompat switchSetUrbanAirshipProd = ViewBindings.findChildViewById(rootView, id);
      if (switchSetUrbanAirshipProd == null) {
        break missingId;
      }

      id = R.id.switch_use_mock_data;
      SwitchCompat switchUseMockData = ViewBindings.findChildViewById(rootView, id);
      if (switchUseMockData == null) {
        break missingId;
      }

      // The type argument here is the app's ExtendedEditText. The layout must declare that class
      // or a subclass for this id, or the assignment throws ClassCastException.
      id = R.id.text_base_url_edit;
      ExtendedEditText textBaseUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (textBaseUrlEdit == null) {
        break missingId;
      }

      // Found by its own id, not taken from the edit text's parent. A layout that nests them
      // differently still binds if both ids exist.
      id = R.id.text_base_url_input_layout;
      TextInputLayout textBaseUrlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textBaseUrlInputLayout == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local that the constructor call needs is
      // non-null.
      id = R.id.text_base_url_title;
      AppCompatTextView textBaseUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBaseUrlTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast again for the root argument,
      // and clSecretFragment, which is the same object, is passed separately, so getRoot and
      // clSecretFragment always match. The argument order must track the constructor's parameter
      // order exactly.
      return new FragmentSecretBinding((ConstraintLayout) rootView, btnConstructorSearchCountries,
          btnDctCountries, btnDomCountries, btnEditShippingSpeedCountries, btnFlxCashCountries,
          btnFlxCashCountries2, btnFlxCountries, btnHeadStartCountries,
          btnLaunchReservationCountries, btnLowestPriceCountries, btnOrderNumBarcodeCountries,
          btnPxdCountries, btnReset, btnRoktCountries, btnSaveBaseUrl, btnScanLearnCountries,
          btnSelectUrl, btnWebEnrollmentCountries, clBottomContent, clSecretFragment,
          clSecretFragmentOptions, scrollViewSecretFragment, switchEnableApiSimulation,
          switchEnableBopis, switchEnableCartCore, switchEnableConstructor, switchEnableIxbenia,
          switchEnableDom, switchEnableEastbayShutdown, switchEnableEddSpecificMessaging,
          switchEnableEditEmail, switchEnableEditMobileNumber, switchEnableExpLayerApi,
          switchEnableFavorites, switchEnableFlxCash, switchEnableFlxCashDiscount,
          switchEnableFlxNative, switchEnableHeadStart, switchEnableHome,
          switchEnableIdentityCoreSession, switchEnableLaunchLoyalty, switchEnableLoyalty,
          switchEnableMockLowestPrice, switchEnableMyStore, switchEnableNPSSurvey,
          switchEnableOnlineReservation, switchEnableOrderNumBarcode, switchEnableOtp,
          switchEnablePreAuth, switchEnablePrivacyUpdates, switchEnableRatingsAndReviews,
          switchEnableRevealTiming, switchEnableRokt, switchEnableSatori, switchEnableScanLearn,
          switchEnableShopStoreInventory, switchEnableSsoNative, switchEnableSsoPasswordUpdate,
          switchEnableStoreLocatorRefactor, switchEnableTwilio, switchEnableV5Migration,
          switchEnableWebEnrollment, switchEnableZgwAddressVerification,
          switchEnableZgwLocationLookup, switchEnableZgwPhase0, switchEnableZuulPayments,
          switchSetUrbanAirshipProd, switchUseMockData, textBaseUrlEdit, textBaseUrlInputLayout,
          textBaseUrlTitle);
    }
    // Reached only through a break, with id holding the failed lookup's resource id.
    // getResourceName turns that id into the full package:type/entry name, so a missing btn_reset
    // gives a name ending in ":id/btn_reset".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind or inflate never receive a
    // binding with unset views. The message is "Missing required view with ID: " followed by the
    // resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
