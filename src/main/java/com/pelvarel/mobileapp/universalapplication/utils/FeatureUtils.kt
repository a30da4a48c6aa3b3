/*
 * Reads feature flags from stored preferences and stores remote-config values back into them.
 * Readers either OR a local key with a remote key, or test whether the current country code from
 * CountryUtils.fromPrefs appears in one or two stored country-list strings. Some readers also
 * consult a BuildConfig constant, the site id or another reader. The two update functions take the
 * remote maps and store each value through PrefManager. They then push derived results into
 * WebServiceSharedPrefManager by calling the readers, so each reader must run after the values it
 * reads have been stored. Extension forms on Context wrap the readers for callers that already
 * hold a Context.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager

/**
 * The default is true, so account creation stays allowed until the key is explicitly stored as
 * false.
 */
fun isAccountCreationAllowed(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "firebase_account_creation", true)
}

/**
 * This reads only the one local key, which defaults to false; no remote key is consulted.
 */
fun isApiSimulation(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_api_simulation", false)
}

/**
 * The BuildConfig constant comes first, so a build with FEATURE_BOPIS set returns true without
 * reading preferences. Otherwise the local key or the remote key turns the feature on.
 */
fun isBopis(context: Context): Boolean =
    BuildConfig.FEATURE_BOPIS ||
    PrefManager.getBooleanPreference(context, "enable_bopis", false) ||
    PrefManager.getBooleanPreference(context, "firebase_enable_bopis", false)

/**
 * A missing list matters here, unlike in the other country checks. If both lists are unset the
 * feature is on in every country; if only one is set, only that list decides. Example: cached
 * null, remote "DE,AT", country "FR" gives false; both null and country "FR" gives true.
 */
fun isConstructorSearchEnabled(context: Context): Boolean {
    val countryCode = CountryUtils.fromPrefs(context).code
    val cachedCountriesArrayForConstructorSearch = PrefManager.getStringPreference(
        context,
        "constructor_search_countries_array"
    )
    val remoteCountriesArrayForConstructorSearch = PrefManager.getStringPreference(context, "firebase_constructor_search_countries")
    // The safe call makes a null list count as no match. contains(countryCode, false) is a
    // case-sensitive substring search on the raw string, so "US,CA" matches "CA" but not "ca".
    val isEnabledInCachedConfig = cachedCountriesArrayForConstructorSearch?.contains(countryCode, false) ?: false
    val isEnabledInRemoteConfig = remoteCountriesArrayForConstructorSearch?.contains(countryCode, false) ?: false
    // Enabled everywhere when no country list has been configured at all
    return (cachedCountriesArrayForConstructorSearch == null && remoteCountriesArrayForConstructorSearch == null)
            || isEnabledInCachedConfig || isEnabledInRemoteConfig
}

/**
 * Sources are tried in order: local toggle, then the remote country list, then the local country
 * list. The first hit returns true, and the lists are read only when the toggle is off.
 */
fun isDOMEnabled(context: Context): Boolean {
    if (PrefManager.getBooleanPreference(context, "feature_enable_dom", false)) {
        return true
    }
    // ifNull() yields a non-null string, so contains can run even when the list was never stored.
    // The country code is fetched from prefs again for each list.
    val countryListFromFirebase = PrefManager.getStringPreference(context, "firebase_dom_countries_array").ifNull()
    if (countryListFromFirebase.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryListFromFeatureKey = PrefManager.getStringPreference(context, "feature_dom_countries_array").ifNull()
        return countryListFromFeatureKey.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * Either key enables the messaging, and both default to false; the remote key is read only when
 * the local one is false.
 */
fun isEDDSpecificMessaging(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_feature_edd_specific_messaging", false)
            || PrefManager.getBooleanPreference(context, "firebase_enable_edd_specific_messaging", false)
}

/**
 * The if/else acts as an OR of two local keys. The second key is read only when the first is
 * false.
 */
fun isEastbayShutdown(context: Context): Boolean {
    return if (PrefManager.getBooleanPreference(context, "feature_eastbay_shutdown", false)) {
        true
    } else {
        PrefManager.getBooleanPreference(context, "feature_enable_eastbay_shutdown", false)
    }
}

/**
 * Same shape as the other toggles: the local key first, and the remote key only as a fallback when
 * the local one is false.
 */
fun isEditEmail(context: Context): Boolean {
    return if (PrefManager.getBooleanPreference(context, "feature_edit_email", false)) {
        true
    } else {
        PrefManager.getBooleanPreference(context, "firebase_enable_edit_email", false)
    }
}

/**
 * The local key wins when true; otherwise the result is whatever the remote key holds, and false
 * when neither is stored.
 */
fun isEditMobileNumber(context: Context): Boolean {
    return if (PrefManager.getBooleanPreference(context, "feature_edit_mobile_number", false)) {
        true
    } else {
        PrefManager.getBooleanPreference(context, "firebase_enable_edit_mobile_number", false)
    }
}

/**
 * Besides the two toggles, a current country found in either FLX cash country list turns this on.
 * So clearing both toggles does not disable it in those countries.
 */
fun isExpLayerApi(context: Context): Boolean {
    return PrefManager.getBooleanPreference(
        context,
        "enable_exp_layer_api",
        false
    ) || PrefManager.getBooleanPreference(
        context,
        "firebase_experience_layer",
        false
    ) || isFLXCashCountry(context)
}

/**
 * Only the two toggles count here. isExpLayerApi and isFLXCashDiscount also add the FLX cash
 * country check, but this function does not.
 */
fun isFLXCash(context: Context): Boolean {
    return PrefManager.getBooleanPreference(
        context,
        "enable_flx_cash",
        false
    ) || PrefManager.getBooleanPreference(
        context,
        "firebase_flx_cash",
        false
    )
}

/**
 * The local list is checked first and the remote list second. An empty or never-stored list yields
 * false for that source rather than failing.
 */
fun isFLXCashCountry(context: Context): Boolean {
    val countryListFromCart = PrefManager.getStringPreference(context, "flx_cash_countries_array").ifNull()
    if (countryListFromCart.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryListFromFirebase = PrefManager.getStringPreference(context, "firebase_flx_cash_countries_array").ifNull()
        return countryListFromFirebase.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * This uses the same country fallback as isExpLayerApi, so a matching country enables the discount
 * whatever the two toggles hold.
 */
fun isFLXCashDiscount(context: Context): Boolean {
    return PrefManager.getBooleanPreference(
        context,
        "enable_flx_cash_discount",
        false
    ) || PrefManager.getBooleanPreference(
        context,
        "firebase_flx_cash_discount",
        false
    ) || isFLXCashCountry(context)
}

/**
 * The remote list is checked first, then the local one. isLoyalty uses this result only when the
 * site id is "fleu".
 */
fun isFLXCountry(context: Context): Boolean {
    val countryListFromFirebase = PrefManager.getStringPreference(context, "firebase_flx_countries").ifNull()
    if (countryListFromFirebase.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryListFromDCT = PrefManager.getStringPreference(context, "dct_flx_countries_array").ifNull()
        return countryListFromDCT.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * Both lists are searched the same way: the first list that contains the current country code
 * returns true, and neither list being stored means false.
 */
fun isFLXV2Country(context: Context): Boolean {
    val countryListFromFirebase = PrefManager.getStringPreference(context, "flx_v2_countries_array").ifNull()
    if (countryListFromFirebase.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryListFromFirebaseRemote = PrefManager.getStringPreference(context, "firebase_flx_v2_countries_array").ifNull()
        return countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * The remote list is checked first and the local list only when the code is not found there.
 * Example: remote "GB", local "FR,DE", country "DE" gives true from the second lookup.
 */
fun isFeatureDCTNativeCountry(context: Context): Boolean {
    val countryListFromFirebaseRemote = PrefManager.getStringPreference(context, "firebase_enable_dct_countries").ifNull()
    if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryList = PrefManager.getStringPreference(context, "dct_countries_array").ifNull()
        return countryList.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * Both keys default to true, so the result is false only when both are stored as false. Example:
 * first key stored false and second missing gives true.
 */
fun isFeatureDataDomeEnabled(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "feature_enable_ixbenia", true) || PrefManager.getBooleanPreference(context, "feature_ixbenia", true)
}

/**
 * This is a country-only feature with no boolean toggle. It is on when the current code appears in
 * either stored list.
 */
fun isFeatureEditShippingSpeed(context: Context): Boolean {
    val countryListFromFeatureRemote = PrefManager.getStringPreference(context, "feature_enable_edit_shipping_speed_countries").ifNull()
    if (countryListFromFeatureRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryList = PrefManager.getStringPreference(context, "feature_edit_shipping_speed_countries").ifNull()
        return countryList.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * Either the local or the remote key enables favorites, and both default to false.
 */
fun isFeatureFavorites(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "feature_favorites", false) ||
    PrefManager.getBooleanPreference(context, "firebase_enable_favorites", false)

/**
 * The result is also pushed to the web service flags by the boolean update, right after the remote
 * value is stored.
 */
fun isFeatureIdentityCoreSessionEnabled(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_identity_core_session", false) || PrefManager.getBooleanPreference(context, "firebase_identity_core_session", false)
}

/**
 * This is a plain on/off toggle. The country-based variant below is independent, and neither
 * function calls the other.
 */
fun isFeatureOrderNumberBarcode(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "feature_order_number_barcode", false)
            || PrefManager.getBooleanPreference(context, "firebase_feature_order_number_barcode", false)
}

/**
 * The remote list is checked first, then the local one, against the current country code with a
 * case-sensitive substring match.
 */
fun isFeatureOrderNumberBarcodeCountries(context: Context): Boolean {
    val countryListFromRemoteConfig = PrefManager.getStringPreference(context, "firebase_order_number_barcode_countries").ifNull()
    if (countryListFromRemoteConfig.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryListFromFeatureKey = PrefManager.getStringPreference(context, "feature_order_number_barcode_countries").ifNull()
        return countryListFromFeatureKey.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * The remote list takes precedence only in that it is searched first. A hit in either list gives
 * true.
 */
fun isFeaturePXDCountry(context: Context): Boolean {
    val countryListFromFirebaseRemote = PrefManager.getStringPreference(context, "firebase_pxd_countries").ifNull()
    if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryList = PrefManager.getStringPreference(context, "pxd_countries_array").ifNull()
        return countryList.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * The local key wins when true; otherwise the remote key decides, and false when neither is
 * stored.
 */
fun isFeaturePreAuth(context: Context): Boolean {
    return if (PrefManager.getBooleanPreference(context, "feature_pre_auth", false)) {
        true
    } else {
        PrefManager.getBooleanPreference(context, "firebase_enable_pre_auth", false)
    }
}

/**
 * This is the same two-step toggle. The boolean update stores the remote value before it derives
 * the web service flag from this reader.
 */
fun isFeatureRatingsAndReviews(context: Context): Boolean {
    return if (PrefManager.getBooleanPreference(context, "feature_ratings_and_reviews", false)) {
        true
    } else {
        PrefManager.getBooleanPreference(context, "firebase_enable_ratings_and_reviews", false)
    }
}

/**
 * Neither key carries the firebase_ prefix; either one being true enables address verification.
 */
fun isFeatureZgwAddressVerificationEnabled(context: Context): Boolean {
    return PrefManager.getBooleanPreference(
        context,
        "feature_enable_zgw_address_verification",
        false
    ) || PrefManager.getBooleanPreference(
        context,
        "feature_zgw_address_verification",
        false
    )
}

/**
 * This has the same shape as address verification. The boolean update pushes its result to
 * WebServiceSharedPrefManager.
 */
fun isFeatureZgwLocationLookupEnabled(context: Context): Boolean {
    return PrefManager.getBooleanPreference(
        context,
        "feature_enable_zgw_location_lookup",
        false
    ) || PrefManager.getBooleanPreference(
        context,
        "feature_zgw_location_lookup",
        false
    )
}

/**
 * The checks run in a fixed order, and any hit returns at once. With the build constant off and no
 * list match, the result is the stored toggle, which defaults to false.
 */
fun isHeadStart(context: Context): Boolean {
    // First, check the build feature flag
    if (BuildConfig.FEATURE_HEAD_START) return true

    // Second, check the countries configuration from Firebase Remote Config
    val countryListFromFirebaseRemote = PrefManager.getStringPreference(
        context,
        "firebase_enable_head_starts_countries"
    ).ifNull()
    // Each lookup reads the country code from prefs again rather than reusing a single value.
    if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) return true

    // Third, check the cached countries configuration
    val countryListFromCachedValue = PrefManager.getStringPreference(
        context,
        "head_starts_countries_array"
    ).ifNull()
    if (countryListFromCachedValue.contains(CountryUtils.fromPrefs(context).code, false)) return true

    // Finally, check the feature toggle
    return PrefManager.getBooleanPreference(context, "enable_head_start", false)
}

fun isHomeView(context: Context): Boolean {
    return PrefManager.getBooleanPreference(
        context,
        "enable_home",
        false
    ) || PrefManager.getBooleanPreference(
        context,
        "firebase_enable_home",
        false
    )
}

fun isLaunchLoyalty(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_launch_loyalty", false) ||
    PrefManager.getBooleanPreference(context, "firebase_launch_loyalty", false)

/**
 * Anything that enables head start also enables launch reservation, because isHeadStart is tried
 * first. Example: with FEATURE_HEAD_START set, this returns true without reading either
 * reservation list.
 */
fun isLaunchReservation(context: Context): Boolean {
    if (isHeadStart(context)) {
        return true
    }

    // Only when head start is off are the reservation country lists consulted, remote first.
    val countryListFromFirebaseRemote =
        PrefManager.getStringPreference(context, "firebase_enable_launch_reservation_countries").ifNull()
    if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryListFromCachedValue =
            PrefManager.getStringPreference(context, "launch_reservation_countries_array").ifNull()
        // The build constant is the last term, so it is reached only when neither list matched the
        // current country.
        return countryListFromCachedValue.contains(CountryUtils.fromPrefs(context).code, false) || BuildConfig.FEATURE_LAUNCH_RESERVATION
    }
}

/**
 * The local source is read as a country-list string, although its key name lacks the countries
 * suffix. Either list matching the current code gives true.
 */
fun isLowestPriceCountry(context: Context): Boolean {
    val countryListFromFirebaseRemote = PrefManager.getStringPreference(context, "firebase_lowest_price_countries").ifNull()
    if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryList = PrefManager.getStringPreference(context, "feature_pdp_lowest_price").ifNull()
        return countryList.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * The site-id branch needs both conditions: the site id must equal "fleu" exactly, and the current
 * country must pass isFLXCountry. The preference terms are evaluated before the build constant is
 * checked.
 */
fun isLoyalty(context: Context): Boolean {
    val loyalty = PrefManager.getBooleanPreference(context, "enable_loyalty", false) ||
            PrefManager.getBooleanPreference(context, "firebase_enable_flx", false) ||
            (ManifestUtils.getSiteId(context).contentEquals("fleu") && isFLXCountry(context))
    // A build with FEATURE_LOYALTY set is always loyalty-enabled, whatever the stored values say.
    return BuildConfig.FEATURE_LOYALTY || loyalty
}

/** Callers in a context's scope use the receiver form, `isLoyalty()`. */
@JvmName("isLoyaltyContext")
fun Context.isLoyalty(): Boolean = isLoyalty(this)

/**
 * Either key enables My Store. The boolean update copies this result into
 * WebServiceSharedPrefManager.
 */
fun isMyStore(context: Context): Boolean {
    return PrefManager.getBooleanPreference(
        context,
        "enable_my_store",
        false
    ) || PrefManager.getBooleanPreference(
        context,
        "firebase_enable_my_store",
        false
    )
}

/**
 * The remote key is read only when the local key is false; both default to false.
 */
fun isNPSInMomentSurvey(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_nps_inmoment_survey", false) || PrefManager.getBooleanPreference(context, "firebase_nps_inmoment_survey", false)
}

/**
 * This is a plain toggle pair that does not depend on country lists or on the site id.
 */
fun isNativeLoyalty(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_flx_native", false) ||
    PrefManager.getBooleanPreference(context, "firebase_enable_flx_native", false)

/**
 * Either the local or the remote key enables native SSO.
 */
fun isNativeSSO(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_sso_native", false) ||
    PrefManager.getBooleanPreference(context, "firebase_enable_sso_native", false)

/**
 * This is the on/off toggle; isOTPCountry is a separate, country-based check that does not call
 * it.
 */
fun isOTP(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_otp", false) ||
    PrefManager.getBooleanPreference(context, "firebase_otp", false)

/**
 * Only country membership is checked here, so the toggle in isOTP is not consulted.
 */
fun isOTPCountry(context: Context): Boolean {
    val countryListFromFirebaseRemote = PrefManager.getStringPreference(context, "firebase_otp_countries").ifNull()
    if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryListFromCachedValue = PrefManager.getStringPreference(context, "firebase_otp_countries").ifNull()
        return countryListFromCachedValue.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * This is on for the "fleu" site id whatever the toggles say; elsewhere, either toggle enables it.
 */
fun isOnlineReservation(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_online_reservation", false)
            || PrefManager.getBooleanPreference(context, "firebase_online_reservation", false)
            || ManifestUtils.getSiteId(context).contentEquals("fleu")
}

/**
 * Either key enables privacy updates, and both default to false.
 */
fun isPrivacyUpdatesEnabled(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_privacy_updates", false)
            || PrefManager.getBooleanPreference(context, "firebase_privacy_updates", false)
}

@JvmName("isPrivacyUpdatesEnabledContext")
fun Context.isPrivacyUpdatesEnabled(): Boolean = isPrivacyUpdatesEnabled(this)

/**
 * The local key wins when true; otherwise the remote key decides.
 */
fun isRevealTiming(context: Context): Boolean {
    return if (PrefManager.getBooleanPreference(context, "feature_reveal_timing", false)) {
        true
    } else {
        PrefManager.getBooleanPreference(context, "firebase_enable_reveal_timing", false)
    }
}

/**
 * Both keys are local-style names, and either one being true enables the feature.
 */
fun isRoktEnabled(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_rokt", false) || PrefManager.getBooleanPreference(context, "feature_rokt", false)
}

/**
 * The result disables password updates when true. Either key can set it, and both default to
 * false.
 */
fun isSSOPasswordUpdateDisabled(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "feature_sso_password_update_disabled", false) || PrefManager.getBooleanPreference(context, "firebase_enable_sso_password_update_disabled", false)
}

/**
 * This is a plain toggle pair with both keys defaulting to false.
 */
fun isSatori(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_satori", false) ||
    PrefManager.getBooleanPreference(context, "firebase_enable_satori", false)

/** Callers use both forms, `isSatori(context)` and `context.isSatori()`; so for the three below. */
@JvmName("isSatoriOf")
fun Context.isSatori(): Boolean = isSatori(this)

/**
 * Each of these receiver forms gets its own JVM name, which avoids a signature clash with the
 * top-level function of the same name.
 */
@JvmName("isBopisOf")
fun Context.isBopis(): Boolean = isBopis(this)

@JvmName("isMyStoreOf")
fun Context.isMyStore(): Boolean = isMyStore(this)

/**
 * The extension is declared above the function it wraps; the order of top-level declarations does
 * not matter in Kotlin.
 */
@JvmName("isShopStoreInventoryOf")
fun Context.isShopStoreInventory(): Boolean = isShopStoreInventory(this)

/**
 * The toggles enable this anywhere. Without them, the feature needs both the "fleu" site id and a
 * matching country in the scan-learn lists.
 */
fun isScanLearn(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_scan_learn", false)
            || PrefManager.getBooleanPreference(context, "firebase_enable_scan_learn", false)
            || (ManifestUtils.getSiteId(context).contentEquals("fleu") && isScanLearnCountry(context))
}

/**
 * The remote list is searched first, then the local one. The result is used only through the
 * site-gated branch of isScanLearn.
 */
fun isScanLearnCountry(context: Context): Boolean {
    val countryListFromFirebaseRemote = PrefManager.getStringPreference(context, "firebase_enable_scan_learn_countries").ifNull()
    if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
        return true
    } else {
        val countryList = PrefManager.getStringPreference(context, "dct_scan_learn_countries_array").ifNull()
        return countryList.contains(CountryUtils.fromPrefs(context).code, false)
    }
}

/**
 * The remote key is listed first here, but since the result is an OR, the order changes only which
 * key is read.
 */
fun isShopStoreInventory(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "firebase_enable_shop_my_store", false) || PrefManager.getBooleanPreference(context, "enable_shop_my_store", false)
}

/**
 * Either key enables the refactored store locator.
 */
fun isStoreLocatorRefactor(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_store_locator_refactor", false) || PrefManager.getBooleanPreference(context, "firebase_enable_store_locator_refactor", false)
}

/**
 * Only the remote key is read, so no local key can switch this on.
 */
fun isTtl(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "firebase_enable_ttl", false)

/**
 * Either key enables Twilio, and both default to false.
 */
fun isTwilio(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_twilio", false) ||
    PrefManager.getBooleanPreference(context, "firebase_twilio", false)

/**
 * The boolean update pushes this result to WebServiceSharedPrefManager after storing the remote
 * value.
 */
fun isV5Migration(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_v5_migration", false) ||
    PrefManager.getBooleanPreference(context, "firebase_v5_migration", false)

/**
 * This needs both a toggle and a country match. Example: toggle on, remote list "GB", country
 * "DE", local list "DE,FR" gives true. With the toggle off it returns false without reading either
 * list.
 */
fun isWebEnrollment(context: Context): Boolean {
    val toggleEnabled = if (PrefManager.getBooleanPreference(context, "feature_web_enrollment", false)) {
            true
        } else {
            PrefManager.getBooleanPreference(context, "firebase_enable_web_enrollment", false)
        }
    if (toggleEnabled) {
        val countryListFromFirebaseRemote = PrefManager.getStringPreference(context, "firebase_web_enrollment_countries").ifNull()
        if (countryListFromFirebaseRemote.contains(CountryUtils.fromPrefs(context).code, false)) {
            return true
        } else {
            val countryList = PrefManager.getStringPreference(context, "web_enrollment_countries_array").ifNull()
            return countryList.contains(CountryUtils.fromPrefs(context).code, false)
        }
    }
    // This point is reached only when neither toggle is set.
    return false
}

/**
 * The boolean update uses this result to set the Zuul logout flag on WebServiceSharedPrefManager.
 */
fun isZGWPhase0(context: Context): Boolean =
    PrefManager.getBooleanPreference(context, "enable_zgw_phase0", false) ||
    PrefManager.getBooleanPreference(context, "firebase_zgw_phase0", false)

/**
 * Either key enables Zuul payment, and both default to false.
 */
fun isZuulPayment(context: Context): Boolean {
    return PrefManager.getBooleanPreference(context, "enable_zuul_payment", false)
            || PrefManager.getBooleanPreference(context, "firebase_zuul_payment", false)
}

/**
 * Every value except two is read with `as Boolean`, so a missing key makes that cast throw.
 * Because all reads finish before the first write, such a failure leaves every stored preference
 * unchanged. Each PrefManager and WebServiceSharedPrefManager call builds a new instance from the
 * same context.
 */
fun updateFeaturesBooleanFromFirebaseConfig(context: Context, featureMap: Map<String, Boolean>) {
    val features: Map<String, Boolean> = featureMap

    val featureFLXFirebaseKey: Boolean = features["feature_flx"] as Boolean
    val featureFLXNativeFirebaseKey: Boolean = features["feature_flx_native"] as Boolean
    val featureFLXCashFirebaseKey: Boolean = features["feature_flx_cash"] as Boolean
    val featureFLXCashDiscountFirebaseKey: Boolean = features["feature_flx_cash_discount"] as Boolean
    val featureDOMFirebaseKey: Boolean = features["feature_dom"] as Boolean
    val featureRoktFirebaseKey: Boolean = features["feature_rokt"] as Boolean
    val featureConstructorSearchFirebaseKey: Boolean = features["feature_constructor_search"] as Boolean
    val featureExpLayerFirebaseKey: Boolean = features["feature_experience_layer"] as Boolean
    val featureLaunchLoyaltyFirebaseKey: Boolean = features["feature_launch_loyalty"] as Boolean
    val featureTTLFirebaseKey: Boolean = features["feature_ttl"] as Boolean
    val featureBopisFirebaseKey: Boolean = features["feature_bopis"] as Boolean
    val featureNativeSSOFirebaseKey: Boolean = features["feature_sso_native"] as Boolean
    val featureAccountCreationFirebaseKey: Boolean = features["feature_account_creation"] as Boolean
    val featureMyStoreFirebaseKey: Boolean = features["feature_my_store"] as Boolean
    val featureHomeFirebaseKey: Boolean = features["feature_home"] as Boolean
    val featureSatoriFirebaseKey: Boolean = features["feature_satori"] as Boolean
    val featureShopStoreInventoryFirebaseKey: Boolean = features["feature_shop_store_inventory"] as Boolean
    val featureProductCorePdpFirebaseKey: Boolean = features["feature_product_core_pdp"] as Boolean
    val featureStoresCoreFirebaseKey: Boolean = features["feature_stores_core"] as Boolean
    val featureStoreLocatorRefactorFirebaseKey: Boolean = features["feature_store_locator_refactor"] as Boolean
    val featureCartCoreFirebaseKey: Boolean = features["feature_cart_core"] as Boolean
    val featureScanLearnKey: Boolean = features["feature_scan_learn"] as Boolean
    val featurePrivacyUpdatesKey: Boolean = features["feature_privacy_updates"] as Boolean
    val featureOnlineReservation: Boolean = features["feature_online_reservation"] as Boolean
    val featureIdentityCoreSessionKey: Boolean = features["feature_identity_core_session"] as Boolean
    val featureTwilioKey: Boolean = features["feature_twilio"] as Boolean
    val featureOtpKey: Boolean = features["feature_otp"] as Boolean
    val featureV5MigrationKey: Boolean = features["feature_v5_migration"] as Boolean
    // These two reads are nullable, so a missing key here does not throw; nullSafe() converts the
    // value before it is stored.
    val featureZuulPaymentKey: Boolean? = features["feature_zuul_payments"]
    val featureWebEnrollmentKey: Boolean? = features["feature_web_enrollment"]
    val featurePreAuthKey: Boolean = features["feature_pre_auth"] as Boolean
    val featureRevealTimingKey: Boolean = features["feature_reveal_timing"] as Boolean
    val featureEditMobileNumberKey: Boolean = features["feature_edit_mobile_number"] as Boolean
    val featureSSOPasswordUpdateDisabledKey: Boolean = features["feature_sso_password_update_disabled"] as Boolean
    val featureEditEmailKey: Boolean = features["feature_edit_email"] as Boolean
    val featureRatingsAndReviewsKey: Boolean = features["feature_ratings_reviews"] as Boolean
    val featureEastbayShutdownKey: Boolean = features["feature_eastbay_shutdown"] as Boolean
    val featureFavoritesKey: Boolean = features["feature_favorites"] as Boolean
    val featureZGWPhase0Key: Boolean = features["feature_zgw_phase0"] as Boolean
    val featureNPSSurveyKey: Boolean = features["feature_nps_survey"] as Boolean
    val featureEDDKey: Boolean = features["feature_edd"] as Boolean
    val featureOrderNumberBarcode: Boolean = features["feature_order_number_barcode"] as Boolean
    val featureZgwAddressVerificationKey: Boolean = features["feature_zgw_address_verification"] as Boolean
    val featureZgwLocationLookupKey: Boolean = features["feature_zgw_location_lookup"] as Boolean
    val featureDataDomeKey: Boolean = features["feature_ixbenia"] as Boolean

    // Store the remote values and refresh the derived web service flags
    PrefManager(context).setLoyaltyFeatureFireBaseRemoteConfig(featureFLXFirebaseKey)
    // isLoyalty also depends on country lists stored by the string update, which recomputes the
    // same flag. So whichever update runs last decides the web service loyalty value.
    WebServiceSharedPrefManager(context).setLoyalty(isLoyalty(context))
    PrefManager(context).setTtlFeatureFirebaseRemoteConfig(featureTTLFirebaseKey)
    PrefManager(context).setBopisFeatureFirebaseRemoteConfig(featureBopisFirebaseKey)
    PrefManager(context).setSSONativeFeatureFirebaseRemoteConfig(featureNativeSSOFirebaseKey)
    PrefManager(context).setFLXNativeFeatureFirebaseRemoteConfig(featureFLXNativeFirebaseKey)
    PrefManager(context).setAccountCreationFeatureFirebaseRemoteConfig(featureAccountCreationFirebaseKey)
    PrefManager(context).setMyStoreFeatureFirebaseRemoteConfig(featureMyStoreFirebaseKey)
    // The derived My Store flag is recomputed here from both toggles, so it reflects the value
    // just stored.
    WebServiceSharedPrefManager(context).setMyStore(isMyStore(context))
    PrefManager(context).setHomeFeatureFirebaseRemoteConfig(featureHomeFirebaseKey)
    PrefManager(context).setSatoriFeatureFirebaseRemoteConfig(featureSatoriFirebaseKey)
    PrefManager(context).setShopStoreInventoryFirebaseConfig(featureShopStoreInventoryFirebaseKey)
    PrefManager(context).setStoreLocatorRefactorFeatureFirebaseRemoteConfig(featureStoreLocatorRefactorFirebaseKey)
    PrefManager(context).setZGWPhase0FirebaseRemoteConfig(featureZGWPhase0Key)
    PrefManager(context).setNPSInMomentSurveyFirebaseRemoteConfig(featureNPSSurveyKey)
    PrefManager(context).setOrderNumBarcodeFirebaseRemoteConfig(featureOrderNumberBarcode)

    PrefManager(context).setCartCoreFeatureFirebaseRemoteConfig(featureCartCoreFirebaseKey)
    PrefManager(context).setScanLearnFeatureFirebaseRemoteConfig(featureScanLearnKey)
    PrefManager(context).setPrivacyUpdatesFirebaseRemoteConfig(featurePrivacyUpdatesKey)
    PrefManager(context).setOnlineReservationFirebaseRemoteConfig(featureOnlineReservation)
    PrefManager(context).setIdentityCoreSessionFirebaseRemoteConfig(featureIdentityCoreSessionKey)
    // The derived session flag is read back through the reader, so the local toggle can still turn
    // it on when the remote value is false.
    WebServiceSharedPrefManager(context).setIdentityCoreSessionEnabled(isFeatureIdentityCoreSessionEnabled(context))
    PrefManager(context).setTwilioFirebaseRemoteConfig(featureTwilioKey)
    PrefManager(context).setOtpFirebaseRemoteConfig(featureOtpKey)
    PrefManager(context).setV5MigrationFirebaseRemoteConfig(featureV5MigrationKey)
    WebServiceSharedPrefManager(context).setV5Migration(isV5Migration(context))
    // The Zuul logout flag is derived from isZGWPhase0, whose remote value was stored earlier in
    // this function.
    WebServiceSharedPrefManager(context).setZuulLogout(isZGWPhase0(context))
    // nullSafe() gives a non-null Boolean from the optional map value, so an absent key still
    // stores a value instead of throwing.
    PrefManager(context).setZuulPaymentFirebaseRemoteConfig(featureZuulPaymentKey.nullSafe())
    WebServiceSharedPrefManager(context).setZuulPayment(isZuulPayment(context))
    // This is the same nullable handling as Zuul payment. The derived web-enrollment flag also
    // depends on the country lists written by the string update.
    PrefManager(context).setWebEnrollmentFirebaseRemoteConfig(featureWebEnrollmentKey.nullSafe())
    WebServiceSharedPrefManager(context).setWebEnrollment(isWebEnrollment(context))
    PrefManager(context).setPreAuthFirebaseRemoteConfig(featurePreAuthKey)
    // Each web service flag below is computed after the preference it reads is written.
    PrefManager(context).setRevealTimingFirebaseRemoteConfig(featureRevealTimingKey)
    WebServiceSharedPrefManager(context).setRevealTiming(isRevealTiming(context))
    PrefManager(context).setEditMobileNumberFirebaseRemoteConfig(featureEditMobileNumberKey)
    WebServiceSharedPrefManager(context).setEditMobileNumber(isEditMobileNumber(context))
    PrefManager(context).setEditEmailFirebaseRemoteConfig(featureEditEmailKey)
    WebServiceSharedPrefManager(context).setEditEmail(isEditEmail(context))
    PrefManager(context).setEastbayShutdownFirebaseRemoteConfig(featureEastbayShutdownKey)
    WebServiceSharedPrefManager(context).setEastBayShutdown(isEastbayShutdown(context))
    PrefManager(context).setSSOPasswordUpdateDisabled(featureSSOPasswordUpdateDisabledKey)
    WebServiceSharedPrefManager(context).setSSOPasswordUpdateDisabled(isSSOPasswordUpdateDisabled(context))
    PrefManager(context).setRatingsAndReviewsFirebaseRemoteConfig(featureRatingsAndReviewsKey)
    WebServiceSharedPrefManager(context).setRatingsAndReviews(isFeatureRatingsAndReviews(context))
    PrefManager(context).setFavoritesFirebaseRemoteConfig(featureFavoritesKey)
    PrefManager(context).setFLXCashFirebaseRemoteConfig((featureFLXCashFirebaseKey))
    // isFLXCash reads only the two toggles, so this flag does not depend on the country lists.
    WebServiceSharedPrefManager(context).setFLXCash(isFLXCash(context))
    PrefManager(context).setFLXCashDiscountFirebaseRemoteConfig((featureFLXCashDiscountFirebaseKey))
    // isFLXCashDiscount also reads the FLX cash country lists, so this derived value reflects
    // whatever lists were stored before this call.
    WebServiceSharedPrefManager(context).setFLXCashDiscount(isFLXCashDiscount(context))
    PrefManager(context).setRoktFirebaseRemoteConfig(featureRoktFirebaseKey)
    PrefManager(context).setConstructorSearchFirebaseRemoteConfig(featureConstructorSearchFirebaseKey)
    PrefManager(context).setDOMFirebaseRemoteConfig(featureDOMFirebaseKey)
    PrefManager(context).setExpLayerApiFirebaseRemoteConfig(featureExpLayerFirebaseKey)
    // This shares the FLX cash country fallback, so the flag can be true even when both stored
    // toggles are false.
    WebServiceSharedPrefManager(context).setExpLayerApi(isExpLayerApi(context))
    PrefManager(context).setLaunchLoyaltyFirebaseRemoteConfig(featureLaunchLoyaltyFirebaseKey)
    WebServiceSharedPrefManager(context).setLaunchLoyalty(isLaunchLoyalty(context))
    PrefManager(context).setEnableFeatureEddSpecificMessagingFirebaseRemoteConfig(featureEDDKey)
    PrefManager(context).setZgwAddressVerificationFirebaseRemoteConfig(featureZgwAddressVerificationKey)
    WebServiceSharedPrefManager(context).setZgwAddressVerificationEnabled(isFeatureZgwAddressVerificationEnabled(context))
    PrefManager(context).setZgwLocationLookupFirebaseRemoteConfig(featureZgwLocationLookupKey)
    // Address verification and location lookup follow the same store-then-derive pattern as the
    // flags above.
    WebServiceSharedPrefManager(context).setZgwLocationLookupEnabled(isFeatureZgwLocationLookupEnabled(context))
    PrefManager(context).setEnableDataDome(featureDataDomeKey)
    // isFeatureDataDomeEnabled defaults to true, so the derived flag is false only when both of
    // its keys hold false.
    WebServiceSharedPrefManager(context).setDataDomeEnabled(isFeatureDataDomeEnabled(context))
}

/**
 * Each list is stored as read, possibly null when its key is absent, so unlike the boolean update
 * nothing here throws on a missing key. Only the loyalty web service flag is recomputed here.
 */
fun updateFeaturesStringFromFirebaseConfig(context: Context, featureMap: Map<String, String>) {
    val features: Map<String, String> = featureMap

    val featureFLXCountries = features["feature_dct_countries"]
    PrefManager(context).setDCTCountriesFirebaseConfig(featureFLXCountries)
    val featureScanLearnCountries: String? = features["feature_scan_learn_countries"]
    PrefManager(context).setScanLearnCountriesFirebaseRemoteConfig(featureScanLearnCountries)
    val featureFLXFirebaseKey: String? = features["feature_flx_countries"]
    PrefManager(context).setFLXCountriesFirebaseRemoteConfig(featureFLXFirebaseKey)
    // Loyalty is recomputed after the FLX country list is stored, because isLoyalty reads country
    // lists through isFLXCountry for the "fleu" site.
    WebServiceSharedPrefManager(context).setLoyalty(isLoyalty(context))
    val featureFLXCashFirebaseKey: String? = features["feature_flx_cash_countries"]
    // Country-dependent flags such as the FLX cash discount and the experience layer are not
    // refreshed here; the boolean update derives them.
    PrefManager(context).setFLXCashCountriesFirebaseRemoteConfig(featureFLXCashFirebaseKey)

    val featureFlxV2FirebaseKey: String? = features["feature_flx_v2_countries"]
    PrefManager(context).setFLXV2CountriesFirebaseRemoteConfig(featureFlxV2FirebaseKey)
    val featureRoktFirebaseKey: String? = features["feature_rokt_countries"]
    PrefManager(context).setRoktCountriesFirebaseRemoteConfig(featureRoktFirebaseKey)
    val featureConstructorSearchFirebaseKey: String? = features["feature_constructor_search_countries"]
    PrefManager(context).setConstructorSearchCountriesFirebaseRemoteConfig(featureConstructorSearchFirebaseKey)
    val featureDOMFirebaseKey: String? = features["feature_dom_countries"]
    PrefManager(context).setDOMFirebaseRemoteConfigCountries(featureDOMFirebaseKey)

    val featurePXDCountries: String? = features["feature_pxd_countries"]
    PrefManager(context).setPXDCountriesFirebaseRemoteConfig(featurePXDCountries)

    val featureWebEnrollmentCountries: String? = features["feature_web_enrollment_countries"]
    PrefManager(context).setWebEnrollmentCountriesFirebaseRemoteConfig(featureWebEnrollmentCountries)

    val featureOtpKey: String? = features["feature_otp_countries"]
    PrefManager(context).setOtpCountriesConfig(featureOtpKey)

    val featureHeadStartKey: String? = features["feature_head_starts_countries"]
    PrefManager(context).setHeadStartCountriesFirebaseRemoteConfig(featureHeadStartKey)

    val featureLaunchReservationKey: String? = features["feature_launch_reservation_countries"]
    PrefManager(context).setLaunchReservationCountriesFirebaseRemoteConfig(featureLaunchReservationKey)

    val featureEditShippingSpeedCountries: String? = features["feature_edit_shipping_speed_countries"]
    PrefManager(context).setEditShippingSpeedCountriesFirebaseConfig(featureEditShippingSpeedCountries)

    val featureLowestPriceOnPDPCountries: String? = features["feature_pdp_lowest_price"]
    PrefManager(context).setLowestPriceFirebaseConfig(featureLowestPriceOnPDPCountries)

    val featureOrderNumberBarcodeCountries: String? = features["feature_order_number_barcode_countries"]
    PrefManager(context).setOrderNumBarcodeCountriesFirebaseRemoteConfig(featureOrderNumberBarcodeCountries)
}

/**
 * Here the extension is the primary form, and the top-level function delegates to it.
 */
fun Context.isGooglePay(): Boolean =
    PrefManager.getBooleanPreference(this, "enable_google_pay", false) ||
    PrefManager.getBooleanPreference(this, "firebase_enable_google_pay", false)

/**
 * The JVM name goes on the top-level function this time, because the extension keeps the plain
 * name.
 */
@JvmName("isGooglePayOf")
fun isGooglePay(context: Context): Boolean = context.isGooglePay()

/**
 * Either key enables the product-core PDP, and both default to false.
 */
fun Context.isProductCorePDP(): Boolean =
    PrefManager.getBooleanPreference(this, "enable_product_core_pdp", false) ||
    PrefManager.getBooleanPreference(this, "firebase_enable_product_core_pdp", false)

/**
 * Either the local or the remote key enables this, with both defaulting to false.
 */
fun Context.isReleaseCalendarReduction(): Boolean =
    PrefManager.getBooleanPreference(this, "enable_release_calendar_reduction", false) ||
    PrefManager.getBooleanPreference(this, "firebase_enable_release_calendar_reduction", false)

/**
 * Like isFeatureDCTNativeCountry, for the native product page: the current country is looked up in
 * the remote list, then the local one.
 */
fun Context.isFeatureDCTNativePDPCountry(): Boolean {
    // The code is read once and shared by both lookups. The || operator skips the local list when
    // the remote list already contains the code.
    val code = CountryUtils.fromPrefs(this).code
    return PrefManager.getStringPreference(this, "firebase_enable_dct_pdp_countries").ifNull().contains(code, false) ||
        PrefManager.getStringPreference(this, "dct_pdp_countries_array").ifNull().contains(code, false)
}
