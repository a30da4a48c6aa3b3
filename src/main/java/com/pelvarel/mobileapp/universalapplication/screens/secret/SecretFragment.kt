/*
 * A developer settings screen that lets the user change the service base URL, reset settings
 * through the presenter, open per-feature country dialogs and flip many boolean feature flags kept
 * in preferences. onCreate builds the presenter, which hands itself back through setPresenter.
 * onViewCreated wires the buttons and gives each switch its stored value and a listener that
 * writes changes straight back to storage. onResume subscribes the presenter, refreshes the
 * switches from storage and logs a page view, while onStop copies the derived flag values into
 * WebServiceSharedPrefManager. The presenter reports back through showUpdateMessage,
 * updateSuccessful and userSwitchedDCTCountry.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentSecretBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.utils.SuffixUtils
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.universalapplication.utils.europe.ListDialogOkClickListener
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfigListener
import com.pelvarel.mobileapp.universalapplication.utils.isApiSimulation
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureIdentityCoreSessionEnabled
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isMyStore
import com.pelvarel.mobileapp.universalapplication.utils.isV5Migration
import com.pelvarel.mobileapp.universalapplication.utils.isZGWPhase0
import com.pelvarel.mobileapp.universalapplication.utils.isZuulPayment
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import kotlin.jvm.internal.Ref

/**
 * The screen plays three roles: an Android fragment, the view side of the secret-screen presenter
 * contract, and a country config listener. Every method that touches binding may run only while
 * the view exists, that is from onCreateView up to onDestroyView.
 */
class SecretFragment : BaseFragment(), SecretContract.View, CountryConfigListener {

    /**
     * Holds the view binding only while the view exists; it is null before onCreateView and again
     * after onDestroyView, so the fragment never keeps a view tree it no longer shows.
     */
    private var _binding: FragmentSecretBinding? = null
    /**
     * Non-null view of _binding; reading it outside the view lifetime throws a
     * NullPointerException, which includes onEnvironmentChosen if its dialog outlives the view.
     */
    private val binding get() = _binding!!

    /**
     * Set only through setPresenter; onResume reads it, so it must be assigned by then or the
     * lateinit access throws.
     */
    private lateinit var presenter: SecretContract.Presenter

    companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle, so a new instance carries no state of
         * its own; everything it shows is read from storage later.
         */
        fun newInstance(): SecretFragment {
            return SecretFragment()
        }

        /**
         * The environment list's OK button: the chosen environment's URL fills the base URL field.
         * Its placeholders are filled: "banner" becomes "pelvarel" and "suffix" comes from
         * SuffixUtils for this context.
         */
        @JvmStatic
        fun onEnvironmentChosen(
            selected: Ref.IntRef,
            fragment: SecretFragment,
            context: FragmentActivity,
            environmentUrlArray: Array<String>,
            dialog: DialogInterface,
            which: Int
        ) {
            // The holder starts at -1 and changes only when a row is tapped, so pressing OK
            // without a choice leaves the text field as it was. Example: tapping the third row
            // stores 2, so entry 2 of environmentUrlArray is formatted and placed in the field.
            // The new URL is only shown in the field; it is not applied until btnSaveBaseUrl is
            // pressed.
            if (selected.element != -1) {
                // Goes through the fragment's binding, so it needs the fragment's view to still
                // exist when OK is pressed.
                fragment.binding.textBaseUrlEdit.setText(
                    environmentUrlArray[selected.element].formatWithMap(
                        mapOf(
                            "banner" to "pelvarel",
                            "suffix" to SuffixUtils.getSuffix(context)
                        )
                    )
                )
            }
        }
    }

    /**
     * The presenter is built here rather than in onCreateView, so it lives for the whole fragment
     * and not just for one view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no application object, the method returns early and no presenter is made, leaving
        // the lateinit presenter unassigned for onResume.
        val app = application ?: return
        // the presenter registers itself through setPresenter
        SecretPresenter(app, this)
    }

    /**
     * Inflates the binding without attaching it to the container; the fragment manager adds the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because a fragment's view must not be added to its container by
        // hand.
        _binding = FragmentSecretBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is cleared before the superclass call, so nothing holds the view tree once the
     * view is gone.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Runs on every return to the screen, so the fields and switches show stored values that
     * another screen or a dialog may have changed.
     */
    override fun onResume() {
        super.onResume()
        // Subscribed before the settings are drawn; the presenter may send messages back through
        // this view at any point after this.
        presenter.subscribe()
        // All the refresh and tracking work is skipped when getValidatedActivity yields null.
        getValidatedActivity()?.let { context ->
            showCurrentSettings(context)
            // Logs a screen_view event to Firebase whose screen_name is the prefixed tag of
            // secret_screen; the same analytics instance is looked up twice, once to log and once
            // to build the tag.
            AppAnalytics.getInstance(context).trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(context).getTagWithPrefix("secret_screen")), AppAnalyticsVendor.Firebase)
        }
    }

    /**
     * Runs while the fragment leaves the screen, so feature flag changes made here reach the web
     * service storage before another screen reads it.
     */
    override fun onStop() {
        // If the fragment is no longer attached, context is null and nothing is copied.
        context?.let { context ->
            // process called to verify changes made from dev settings (if any) and update new config
            WebServiceSharedPrefManager(context).setLoyalty(isLoyalty(context))
            // A new WebServiceSharedPrefManager is built for each flag; each is* helper is handed
            // the context and gives the value to store.
            WebServiceSharedPrefManager(context).setMyStore(isMyStore(context))
            WebServiceSharedPrefManager(context).setV5Migration(isV5Migration(context))
            WebServiceSharedPrefManager(context).setZuulLogout(isZGWPhase0(context))
            WebServiceSharedPrefManager(context).setZuulPayment(isZuulPayment(context))
            WebServiceSharedPrefManager(context).setApiSimulation(isApiSimulation(context))
            WebServiceSharedPrefManager(context).setIdentityCoreSessionEnabled(
                isFeatureIdentityCoreSessionEnabled(context)
            )
        }

        // The superclass call comes last, after every flag has been copied.
        super.onStop()
    }

    /**
     * Sets up every control once per view: buttons hand input to the presenter or open dialogs,
     * and each switch gets its stored value before its listener is attached, so that first
     * assignment writes nothing back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation and before the switch setup below. The identity core
        // session and cart core switches read these same keys, so they always start checked, and a
        // user's off choice lasts only until the view is built again.
        PrefManager(view.context).setEnableZuulPayments(true)
        PrefManager.setBooleanPreference(
            view.context,
            "enable_identity_core_session",
            true
        )
        PrefManager.setBooleanPreference(
            view.context,
            "enable_cart_core",
            true
        )

        // Opens the environment list; a choice there only fills the text field.
        binding.btnSelectUrl.setOnClickListener {
            showListOfEnvironments()
        }
        // Sends the text exactly as typed, with no trimming or checks, to the presenter, which
        // decides what an invalid or empty URL means.
        binding.btnSaveBaseUrl.setOnClickListener {
            presenter.setBaseUrl(binding.textBaseUrlEdit.text.toString())
        }
        // The presenter does the reset; the screen learns the outcome through showUpdateMessage or
        // updateSuccessful.
        binding.btnReset.setOnClickListener {
            presenter.reset()
        }
        // The country buttons are made visible and given handlers only in builds where
        // FEATURE_COUNTRY_SELECTOR is true; otherwise they keep whatever visibility the layout
        // gives them and have no click handler.
        if (BuildConfig.FEATURE_COUNTRY_SELECTOR) {
            binding.btnDctCountries.visibility = View.VISIBLE
            // Each country button opens its own CountryConfig dialog; the context check skips the
            // click if the fragment has been detached meanwhile.
            binding.btnDctCountries.setOnClickListener {
                context?.let { CountryConfig.showDCTCountryConfigDialog(it) }
            }
            binding.btnPxdCountries.visibility = View.VISIBLE
            binding.btnPxdCountries.setOnClickListener {
                context?.let { CountryConfig.showPXDCountryConfigDialog(it) }
            }
            binding.btnWebEnrollmentCountries.visibility = View.VISIBLE
            binding.btnWebEnrollmentCountries.setOnClickListener {
                context?.let { CountryConfig.showWebEnrollmentCountryConfigDialog(it) }
            }
            binding.btnScanLearnCountries.visibility = View.VISIBLE
            binding.btnScanLearnCountries.setOnClickListener {
                context?.let { CountryConfig.showScanLearnCountryConfigDialog(it) }
            }
            binding.btnFlxCountries.visibility = View.VISIBLE
            binding.btnFlxCountries.setOnClickListener {
                context?.let { CountryConfig.showFLXCountryConfigDialog(it) }
            }
            binding.btnHeadStartCountries.visibility = View.VISIBLE
            binding.btnHeadStartCountries.setOnClickListener {
                context?.let { CountryConfig.showHeadStartsCountryConfigDialog(it) }
            }
            binding.btnConstructorSearchCountries.visibility = View.VISIBLE
            binding.btnConstructorSearchCountries.setOnClickListener {
                context?.let { CountryConfig.showConstructorSearchCountryConfigDialog(it) }
            }
            binding.btnLaunchReservationCountries.visibility = View.VISIBLE
            binding.btnLaunchReservationCountries.setOnClickListener {
                context?.let { CountryConfig.showLaunchReservationChangeCountryConfigDialog(it) }
            }
            binding.btnEditShippingSpeedCountries.visibility = View.VISIBLE
            binding.btnEditShippingSpeedCountries.setOnClickListener {
                context?.let { CountryConfig.showEditShippingSpeedCountryConfigDialog(it) }
            }
            binding.btnFlxCashCountries.visibility = View.VISIBLE
            binding.btnFlxCashCountries.setOnClickListener {
                context?.let { CountryConfig.showFlxCashCountriesConfigDialog(it) }
            }
            binding.btnFlxCashCountries2.visibility = View.VISIBLE
            binding.btnFlxCashCountries2.setOnClickListener {
                context?.let { CountryConfig.showFlxV2CountriesConfigDialog(it) }
            }
            binding.btnDomCountries.visibility = View.VISIBLE
            binding.btnDomCountries.setOnClickListener {
                context?.let { CountryConfig.showDOMCountriesConfigDialog(it) }
            }
            binding.btnRoktCountries.visibility = View.VISIBLE
            binding.btnRoktCountries.setOnClickListener {
                context?.let { CountryConfig.showRoktCountryConfigDialog(it) }
            }
            binding.btnLowestPriceCountries.visibility = View.VISIBLE
            binding.btnLowestPriceCountries.setOnClickListener {
                context?.let { CountryConfig.showLowestPriceCountriesConfigDialog(it) }
            }
            binding.btnOrderNumBarcodeCountries.visibility = View.VISIBLE
            binding.btnOrderNumBarcodeCountries.setOnClickListener {
                context?.let { CountryConfig.showOrderNumBarcodeCountriesConfigDialog(it) }
            }
        }

        // The context captured here is used inside every switch listener below, so the listeners
        // write with the context held when the view was created.
        context?.let { context ->
            binding.switchEnableMockLowestPrice.setOnCheckedChangeListener { _, isChecked ->
                WebService.setMockLowestPrice(context, isChecked)
            }
            // The mock data and mock lowest price switches get no starting value here;
            // showCurrentSettings fills them in from WebService during onResume.
            binding.switchUseMockData.setOnCheckedChangeListener { _, isChecked ->
                WebService.setIsMock(context, isChecked)
            }
            // The warning shows only when isPressed is true, as it is during a user's touch. The
            // programmatic isChecked assignment in showCurrentSettings also fires this listener,
            // but it shows no alert then. The new value is stored on every change, both on and
            // off.
            binding.switchSetUrbanAirshipProd.setOnCheckedChangeListener { _, isChecked ->
                if (binding.switchSetUrbanAirshipProd.isPressed && isChecked) {
                    // Passes a null title, so the alert shows just the warning text.
                    showAlert(
                        null,
                        getString(R.string.secret_set_urban_airship_prod_warning)
                    )
                }
                // Stored even when no alert is shown, so switching off also goes back to
                // WebService.
                WebService.setIsUrbanAirshipSetToProdTriggered(context, isChecked)
            }
            // Each switch below follows one pattern: read the stored boolean, falling back to the
            // given default when the key is absent, then attach a listener that stores every later
            // change through the matching PrefManager setter.
            binding.switchEnableSsoNative.isChecked = PrefManager.getBooleanPreference(context, "enable_sso_native", false)
            // Every listener builds a new PrefManager from the captured context for each change,
            // not one shared instance.
            binding.switchEnableSsoNative.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableSsoNative(isChecked)
            }
            binding.switchEnablePrivacyUpdates.isChecked = PrefManager.getBooleanPreference(context, "enable_privacy_updates", false)
            binding.switchEnablePrivacyUpdates.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnablePrivacyUpdates(isChecked)
            }
            binding.switchEnableIdentityCoreSession.isChecked = PrefManager.getBooleanPreference(context, "enable_identity_core_session", false)
            binding.switchEnableIdentityCoreSession.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableIdentityCoreSession(isChecked)
            }
            binding.switchEnableOnlineReservation.isChecked = PrefManager.getBooleanPreference(context, "enable_online_reservation", false)
            binding.switchEnableOnlineReservation.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableOnlineReservation(isChecked)
            }
            binding.switchEnableFlxNative.isChecked = PrefManager.getBooleanPreference(context, "enable_flx_native", false)
            binding.switchEnableFlxNative.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableFLXNative(isChecked)
            }
            binding.switchEnableShopStoreInventory.isChecked = PrefManager.getBooleanPreference(context, "enable_shop_my_store", false)
            binding.switchEnableShopStoreInventory.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableShopStoreInventory(isChecked)
            }
            binding.switchEnableLoyalty.isChecked = PrefManager.getBooleanPreference(context, "enable_loyalty", false)
            binding.switchEnableLoyalty.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableLoyalty(isChecked)
            }
            binding.switchEnableHeadStart.isChecked = PrefManager.getBooleanPreference(context, "enable_head_start", false)
            binding.switchEnableHeadStart.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableHeadStart(isChecked)
            }
            binding.switchEnableBopis.isChecked = PrefManager.getBooleanPreference(context, "enable_bopis", false)
            binding.switchEnableBopis.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setBopisFeature(isChecked)
            }
            binding.switchEnableMyStore.isChecked = PrefManager.getBooleanPreference(context, "enable_my_store", false)
            binding.switchEnableMyStore.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableMyStore(isChecked)
            }

            // The scan learn switch, like the OTP, launch loyalty and others read only here, is
            // not refreshed in showCurrentSettings, so it shows the value stored when the view was
            // built.
            binding.switchEnableScanLearn.isChecked = PrefManager.getBooleanPreference(context, "enable_scan_learn", false)
            binding.switchEnableScanLearn.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableScanLearn(isChecked)
            }

            binding.switchEnableHome.isChecked = PrefManager.getBooleanPreference(context, "enable_home", false)
            binding.switchEnableHome.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableHome(isChecked)
            }
            binding.switchEnableSatori.isChecked = PrefManager.getBooleanPreference(context, "enable_satori", false)
            binding.switchEnableSatori.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableSatori(isChecked)
            }

            binding.switchEnableStoreLocatorRefactor.isChecked = PrefManager.getBooleanPreference(context, "enable_store_locator_refactor", false)
            binding.switchEnableStoreLocatorRefactor.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableStoreLocatorRefactor(isChecked)
            }

            binding.switchEnableTwilio.isChecked = PrefManager.getBooleanPreference(context, "enable_twilio", false)
            binding.switchEnableTwilio.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableTwilio(isChecked)
            }

            // Because onViewCreated has just written true to enable_cart_core, this read returns
            // true and the switch starts checked.
            binding.switchEnableCartCore.isChecked = PrefManager.getBooleanPreference(context, "enable_cart_core", false)
            binding.switchEnableCartCore.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableCartCore(isChecked)
            }

            binding.switchEnableLaunchLoyalty.isChecked = PrefManager.getBooleanPreference(context, "enable_launch_loyalty", false)
            binding.switchEnableLaunchLoyalty.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableLaunchLoyalty(isChecked)
            }

            // The switch writes through PrefManager, but onStop reads the API simulation value
            // through isApiSimulation and copies it into WebServiceSharedPrefManager.
            binding.switchEnableApiSimulation.isChecked = PrefManager.getBooleanPreference(context, "enable_api_simulation", false)
            binding.switchEnableApiSimulation.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableApiSimulation(isChecked)
            }

            binding.switchEnableOtp.isChecked = PrefManager.getBooleanPreference(context, "enable_otp", false)
            binding.switchEnableOtp.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableOtp(isChecked)
            }

            binding.switchEnableV5Migration.isChecked = PrefManager.getBooleanPreference(context, "enable_v5_migration", false)
            binding.switchEnableV5Migration.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableV5Migration(isChecked)
            }
            binding.switchEnableZuulPayments.isChecked = PrefManager.getBooleanPreference(context, "enable_zuul_payment", false)
            binding.switchEnableZuulPayments.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableZuulPayments(isChecked)
            }

            binding.switchEnableWebEnrollment.isChecked = PrefManager.getBooleanPreference(context, "feature_web_enrollment", false)
            binding.switchEnableWebEnrollment.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableWebEnrollment(isChecked)
            }
            binding.switchEnablePreAuth.isChecked = PrefManager.getBooleanPreference(context, "feature_pre_auth", false)
            binding.switchEnablePreAuth.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnablePreAuth(isChecked)
            }
            binding.switchEnableRevealTiming.isChecked = PrefManager.getBooleanPreference(context, "feature_reveal_timing", false)
            binding.switchEnableRevealTiming.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableRevealTiming(isChecked)
            }
            binding.switchEnableEditMobileNumber.isChecked = PrefManager.getBooleanPreference(context, "feature_edit_mobile_number", false)
            binding.switchEnableEditMobileNumber.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableEditMobileNumber(isChecked)
            }

            binding.switchEnableSsoPasswordUpdate.isChecked = PrefManager.getBooleanPreference(context, "feature_sso_password_update_disabled", false)
            binding.switchEnableSsoPasswordUpdate.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableSsoPasswordUpdate(isChecked)
            }

            binding.switchEnableEditEmail.isChecked = PrefManager.getBooleanPreference(context, "feature_edit_email", false)
            binding.switchEnableEditEmail.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableEditEmail(isChecked)
            }
            binding.switchEnableEastbayShutdown.isChecked = PrefManager.getBooleanPreference(context, "feature_eastbay_shutdown", false)
            binding.switchEnableEastbayShutdown.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableEastbayShutdown(isChecked)
            }

            binding.switchEnableRatingsAndReviews.isChecked = PrefManager.getBooleanPreference(context, "feature_ratings_and_reviews", false)
            binding.switchEnableRatingsAndReviews.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableRatingsAndReviews(isChecked)
            }

            binding.switchEnableFavorites.isChecked = PrefManager.getBooleanPreference(context, "feature_favorites", false)
            binding.switchEnableFavorites.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableFavorites(isChecked)
            }

            binding.switchEnableFlxCash.isChecked = PrefManager.getBooleanPreference(context, "enable_flx_cash", false)
            binding.switchEnableFlxCash.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setFLXCash(isChecked)
            }

            binding.switchEnableFlxCashDiscount.isChecked = PrefManager.getBooleanPreference(context, "enable_flx_cash_discount", false)
            binding.switchEnableFlxCashDiscount.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setFLXCashDiscount(isChecked)
            }

            binding.switchEnableRokt.isChecked = PrefManager.getBooleanPreference(context, "enable_rokt", false)
            binding.switchEnableRokt.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableRokt(isChecked)
            }

            // Unlike most switches, this one defaults to true, so it starts checked when the key
            // has never been written.
            binding.switchEnableConstructor.isChecked = PrefManager.getBooleanPreference(
                context,
                "enable_constructor_search",
                true
            )
            // A change goes to two places, the constructor search preference and the Firebase
            // remote config entry, always with the same value.
            binding.switchEnableConstructor.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableConstructorSearch(isChecked)
                PrefManager(context).setConstructorSearchFirebaseRemoteConfig(isChecked)
            }

            binding.switchEnableExpLayerApi.isChecked = PrefManager.getBooleanPreference(context, "enable_exp_layer_api", false)
            binding.switchEnableExpLayerApi.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setExpLayerApi(isChecked)
            }
            binding.switchEnableZgwPhase0.isChecked = PrefManager.getBooleanPreference(context, "enable_zgw_phase0", false)
            binding.switchEnableZgwPhase0.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setZGWPhase0(isChecked)
            }

            binding.switchEnableNPSSurvey.isChecked = PrefManager.getBooleanPreference(context, "enable_nps_inmoment_survey", false)
            binding.switchEnableNPSSurvey.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setNPSInMomentSurvey(isChecked)
            }

            binding.switchEnableEddSpecificMessaging.isChecked = PrefManager.getBooleanPreference(context, "enable_feature_edd_specific_messaging", false)
            binding.switchEnableEddSpecificMessaging.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableFeatureEddSpecificMessaging(isChecked)
            }

            binding.switchEnableOrderNumBarcode.isChecked = PrefManager.getBooleanPreference(context, "feature_order_number_barcode", false)
            binding.switchEnableOrderNumBarcode.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableOrderNumberBarcode(isChecked)
            }

            binding.switchEnableZgwAddressVerification.isChecked = PrefManager.getBooleanPreference(context, "feature_enable_zgw_address_verification", false)
            binding.switchEnableZgwAddressVerification.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableZgwAddressVerification(isChecked)
            }

            binding.switchEnableZgwLocationLookup.isChecked = PrefManager.getBooleanPreference(context, "feature_enable_zgw_location_lookup", false)
            binding.switchEnableZgwLocationLookup.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableZgwLocationLookup(isChecked)
            }

            // Also defaults to true when its key is absent; the listener stores changes through
            // setEnableDataDome.
            binding.switchEnableIxbenia.isChecked = PrefManager.getBooleanPreference(context, "feature_enable_ixbenia", true)
            binding.switchEnableIxbenia.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableDataDome(isChecked)
            }

            binding.switchEnableDom.isChecked = PrefManager.getBooleanPreference(context, "feature_enable_dom", false)
            binding.switchEnableDom.setOnCheckedChangeListener { _, isChecked ->
                PrefManager(context).setEnableDOM(isChecked)
            }
        }
    }

    /**
     * Called by the presenter when it is built in onCreate; it is the only place the lateinit
     * field is assigned.
     */
    override fun setPresenter(presenter: BaseContract.Presenter) {
        // An unchecked cast: a presenter that does not implement SecretContract.Presenter throws
        // ClassCastException here.
        this.presenter = presenter as SecretContract.Presenter
    }

    /**
     * Copies stored values into the text field and switches and sets which switches are shown.
     * Switches whose value changes here fire the listeners set in onViewCreated, and each writes
     * the value just read back through its setter.
     */
    private fun showCurrentSettings(context: Context) {
        // Stops without touching the binding when getValidatedActivity gives nothing, even though
        // a context was passed in.
        getValidatedActivity() ?: return

        // Puts the current base URL in the field, replacing any text typed or picked but not yet
        // saved.
        binding.textBaseUrlEdit.setText(WebService.getBaseUrl(context))

        // These keys and defaults match the ones read in onViewCreated, so after a plain return to
        // the screen most of these assignments leave their switch unchanged and fire nothing.
        binding.switchEnableSsoNative.isChecked = PrefManager.getBooleanPreference(context, "enable_sso_native", false)
        binding.switchEnableFlxNative.isChecked = PrefManager.getBooleanPreference(context, "enable_flx_native", false)
        binding.switchEnableShopStoreInventory.isChecked = PrefManager.getBooleanPreference(context, "enable_shop_my_store", false)
        binding.switchEnableLoyalty.isChecked = PrefManager.getBooleanPreference(context, "enable_loyalty", false)
        binding.switchEnableHeadStart.isChecked = PrefManager.getBooleanPreference(context, "enable_head_start", false)
        binding.switchEnableBopis.isChecked = PrefManager.getBooleanPreference(context, "enable_bopis", false)
        binding.switchEnableMyStore.isChecked = PrefManager.getBooleanPreference(context, "enable_my_store", false)
        binding.switchEnableHome.isChecked = PrefManager.getBooleanPreference(context, "enable_home", false)

        binding.switchEnableSatori.isChecked = PrefManager.getBooleanPreference(context, "enable_satori", false)
        // The mock data, mock lowest price and push notification switches read from WebService,
        // not from PrefManager.
        binding.switchUseMockData.isChecked = WebService.isMock(context)
        binding.switchEnableMockLowestPrice.isChecked = WebService.isMockLowestPrice(context)
        binding.switchSetUrbanAirshipProd.isChecked = WebService.isUrbanAirshipSetToProdTriggered(context).nullSafe()
        binding.switchEnablePrivacyUpdates.isChecked = PrefManager.getBooleanPreference(context, "enable_privacy_updates", false)
        binding.switchEnableOnlineReservation.isChecked = PrefManager.getBooleanPreference(context, "enable_online_reservation", false)
        binding.switchEnableIdentityCoreSession.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_identity_core_session",
            false
        )
        binding.switchEnableStoreLocatorRefactor.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_store_locator_refactor",
            false
        )
        binding.switchEnableTwilio.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_twilio",
            false
        )
        binding.switchEnableCartCore.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_cart_core",
            false
        )
        binding.switchEnableLaunchLoyalty.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_launch_loyalty",
            false
        )
        binding.switchEnableApiSimulation.isChecked = PrefManager.getBooleanPreference(context, "enable_api_simulation", false)
        binding.switchEnableOnlineReservation.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_online_reservation",
            false
        )
        binding.switchEnableV5Migration.isChecked = PrefManager.getBooleanPreference(context, "enable_v5_migration", false)
        binding.switchEnableZuulPayments.isChecked = PrefManager.getBooleanPreference(context, "enable_zuul_payment", false)

        binding.switchEnableWebEnrollment.isChecked = PrefManager.getBooleanPreference(context, "feature_web_enrollment", false)
        binding.switchEnablePreAuth.isChecked = PrefManager.getBooleanPreference(context, "feature_pre_auth", false)
        binding.switchEnableRevealTiming.isChecked = PrefManager.getBooleanPreference(context, "feature_reveal_timing", false)
        binding.switchEnableEditMobileNumber.isChecked = PrefManager.getBooleanPreference(context, "feature_edit_mobile_number", false)
        binding.switchEnableEditEmail.isChecked = PrefManager.getBooleanPreference(context, "feature_edit_email", false)
        binding.switchEnableEastbayShutdown.isChecked = PrefManager.getBooleanPreference(context, "feature_eastbay_shutdown", false)
        binding.switchEnableRatingsAndReviews.isChecked = PrefManager.getBooleanPreference(context, "feature_ratings_and_reviews", false)
        binding.switchEnableFavorites.isChecked = PrefManager.getBooleanPreference(context, "feature_favorites", false)
        binding.switchEnableFlxCash.isChecked = PrefManager.getBooleanPreference(context, "enable_flx_cash", false)
        binding.switchEnableFlxCashDiscount.isChecked = PrefManager.getBooleanPreference(context, "enable_flx_cash_discount", false)
        binding.switchEnableRokt.isChecked = PrefManager.getBooleanPreference(context, "enable_rokt", false)
        // Checked when either key allows it. Example: enable_constructor_search absent gives true
        // from its default, so the switch is on whatever feature_constructor_search holds; with
        // enable_constructor_search false and feature_constructor_search true it is also on. In
        // that second case the switch goes from off to on, its listener fires, and true is stored
        // through both constructor setters.
        binding.switchEnableConstructor.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_constructor_search",
            true
        ) || PrefManager.getBooleanPreference(
            context,
            "feature_constructor_search",
            false
        )
        binding.switchEnableZgwAddressVerification.isChecked = PrefManager.getBooleanPreference(
            context,
            "feature_enable_zgw_address_verification",
            false
        )
        binding.switchEnableZgwLocationLookup.isChecked = PrefManager.getBooleanPreference(
            context,
            "feature_enable_zgw_location_lookup",
            false
        )
        binding.switchEnableExpLayerApi.isChecked = PrefManager.getBooleanPreference(
            context,
            "enable_exp_layer_api",
            false
        )
        // shown
        binding.switchEnableMyStore.visibility = View.VISIBLE
        // These visibility assignments run on each resume, so they override the layout's own
        // visibility every time the screen comes back.
        binding.switchEnableLoyalty.visibility = View.VISIBLE
        binding.switchEnablePrivacyUpdates.visibility = View.VISIBLE
        binding.switchEnableShopStoreInventory.visibility = View.VISIBLE
        binding.switchEnableBopis.visibility = View.VISIBLE
        binding.switchEnableHeadStart.visibility = View.VISIBLE
        binding.switchEnableHome.visibility = View.VISIBLE
        binding.switchEnableSatori.visibility = View.VISIBLE
        binding.switchEnableSsoNative.visibility = View.VISIBLE
        // hidden
        binding.switchEnableFlxCash.visibility = View.GONE
        // Both the FLX cash and Rokt switches are removed from the layout flow with GONE, so they
        // take no space; their listeners and stored values stay in place.
        binding.switchEnableRokt.visibility = View.GONE
        // hide this feature flag for the FLEU/FLCA banners
        binding.switchEnableZgwAddressVerification.visibility =
            if (listOf("fleu", "flca").contains("fleu")) View.GONE else View.VISIBLE
    }

    /**
     * Shown as a short toast, and only while getValidatedActivity returns an activity; otherwise
     * the message is dropped.
     */
    override fun showUpdateMessage(message: String) {
        getValidatedActivity()?.let { context ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Closes the host activity, ending the whole settings screen; nothing happens if baseActivity
     * is null.
     */
    override fun updateSuccessful() {
        baseActivity?.finish()
    }

    override fun userSwitchedDCTCountry() {
        // Returns early when no validated activity is available, so no dialog is built on a
        // detached screen.
        if (getValidatedActivity() == null) return

        val title = getString(R.string.country_selection_signed_out)
        val message = getString(R.string.country_selection_signed_out_msg)
        // The positive button opens the sign-in view through baseActivity; the cancel button has a
        // null listener, so it only closes the dialog.
        showAlert(
            title,
            message,
            getString(R.string.sign_in_title),
            { _, _ -> baseActivity?.showSignInView() },
            getString(R.string.generic_cancel),
            null
        )
    }

    /**
     * Builds a single-choice dialog of environment names; the chosen row index goes into a shared
     * holder that the OK handler reads.
     */
    private fun showListOfEnvironments() {
        getValidatedActivity()?.let { context ->

            // The choice is kept in a shared holder that the OK button's handler reads.
            val selected = Ref.IntRef().apply { element = -1 }

            // Both arrays are read by the same index, so the URL array needs at least as many
            // entries as the name array, in the same order, or OK on a late row goes out of
            // bounds.
            val environments = R.array.secret_fleu_dct_environments
            val environmentUrls = R.array.secret_fleu_dct_environment_urls

            // Read from the fragment's resources when the dialog is opened, not cached between
            // openings.
            val environmentArray = resources.getStringArray(environments)
            val environmentUrlArray = resources.getStringArray(environmentUrls)

            // The AppCompat builder uses the validated activity as its context, so the dialog
            // follows that activity's theme.
            AlertDialog.Builder(context).apply {
                setTitle(R.string.secret_select_url)
                // A checked item of -1 opens the list with no row chosen; each tap overwrites the
                // holder with the tapped row's index, so only the last tap before OK counts.
                setSingleChoiceItems(
                    environmentArray,
                    selected.element
                ) { _, which -> selected.element = which }
                // Cancel has no listener, so it closes the dialog without reading the holder or
                // changing the text field.
                setNegativeButton(R.string.generic_cancel, null)
                // The holder, this fragment, the activity and the URL array given here are the
                // same kinds of values that onEnvironmentChosen takes.
                setPositiveButton(
                    R.string.generic_ok,
                    ListDialogOkClickListener(selected, this@SecretFragment, context, environmentUrlArray)
                )
            }.create().show()
        }
    }
}
