/*
 * Wraps Firebase Remote Config for the app's feature switches and per-country feature lists.
 * setupFirebaseConfig sets the default refetch interval, and fetchFirebaseConfig downloads values.
 * The two update methods read the active values for fixed key lists and pass them as key-to-value
 * maps to updateFeaturesBooleanFromFirebaseConfig and updateFeaturesStringFromFirebaseConfig for
 * storing. A fetch does not activate what it downloads, and the update methods read active values
 * only, so fetched values reach them only after an activate call. Adding a switch means adding its
 * key to the matching list below.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FirebaseRemoteConfigUtil {
    /** The remote feature switches that updateFeaturesBooleanFromFirebaseConfig stores. */
    private val booleanFeatureKeys = listOf(
        "feature_flx", "feature_flx_native", "feature_flx_cash", "feature_flx_cash_discount", "feature_dom",
        "feature_rokt", "feature_constructor_search", "feature_experience_layer", "feature_launch_loyalty",
        "feature_ttl", "feature_bopis", "feature_sso_native", "feature_account_creation", "feature_my_store",
        "feature_home", "feature_satori", "feature_shop_store_inventory", "feature_product_core_pdp",
        "feature_stores_core", "feature_store_locator_refactor", "feature_cart_core", "feature_scan_learn",
        "feature_privacy_updates", "feature_online_reservation", "feature_identity_core_session",
        "feature_twilio", "feature_otp", "feature_v5_migration", "feature_zuul_payments",
        "feature_web_enrollment", "feature_pre_auth", "feature_reveal_timing", "feature_edit_mobile_number",
        "feature_sso_password_update_disabled", "feature_edit_email", "feature_ratings_reviews",
        "feature_eastbay_shutdown", "feature_favorites", "feature_zgw_phase0", "feature_nps_survey",
        "feature_edd", "feature_order_number_barcode", "feature_zgw_address_verification",
        "feature_zgw_location_lookup", "feature_ixbenia"
    )

    /** The remote country lists that updateFeaturesStringFromFirebaseConfig stores. */
    private val stringFeatureKeys = listOf(
        "feature_dct_countries", "feature_scan_learn_countries", "feature_flx_countries",
        "feature_flx_cash_countries", "feature_flx_v2_countries", "feature_rokt_countries",
        "feature_constructor_search_countries", "feature_dom_countries", "feature_pxd_countries",
        "feature_web_enrollment_countries", "feature_otp_countries", "feature_head_starts_countries",
        "feature_launch_reservation_countries", "feature_edit_shipping_speed_countries",
        "feature_pdp_lowest_price", "feature_order_number_barcode_countries"
    )

    /** Remote values are fetched again at most once per [minimumFetchIntervalInSeconds]. */
    fun setupFirebaseConfig(context: Context, minimumFetchIntervalInSeconds: Long) {
        // This interval applies to fetches that name none; fetchFirebaseConfig passes its own
        // interval, which takes precedence for that call.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
                .build()
        )
    }

    /** Fetches the remote values, reusing cached ones younger than [minimumFetchIntervalInSeconds]. */
    fun fetchFirebaseConfig(onComplete: OnCompleteListener<Void>, minimumFetchIntervalInSeconds: Long) {
        // The listener runs on success and on failure alike; after a failure the values that were
        // active stay in use. When the cached values are younger than the interval, the fetch
        // completes without a network call.
        FirebaseRemoteConfig.getInstance().fetch(minimumFetchIntervalInSeconds).addOnCompleteListener(onComplete)
    }

    /** Stores the activated feature switches, then calls [onUpdated]. */
    fun updateFeatureBooleanFlagsFromFirebaseConfig(context: Context, onUpdated: () -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Every listed key is read, so a key the server and the defaults both lack reads as
        // Firebase's static default, false, and is stored as off.
        updateFeaturesBooleanFromFirebaseConfig(context, booleanFeatureKeys.associateWith { remoteConfig.getBoolean(it) })
        // Runs only after updateFeaturesBooleanFromFirebaseConfig has returned.
        onUpdated()
    }

    /** Stores the activated country lists. */
    fun updateFeatureStringFirebaseConfig(context: Context) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A key missing remotely still appears in the map, with Firebase's static default string,
        // rather than being left out.
        updateFeaturesStringFromFirebaseConfig(context, stringFeatureKeys.associateWith { remoteConfig.getString(it) })
    }
}
