/*
 * Holds the European build's table of served countries and the current country, and drives the
 * country dialogs. chooseCountry stores a pick in two preference stores, fills the in-memory code,
 * name and base URL through setFlavor, and signs out a signed-in user who switches country, then
 * tells the listener. Each feature dialog edits a comma-separated list of codes kept under its own
 * preference key. Its OK button goes through ListDialogOkClickListener, which maps the dialog's
 * index back to a forwarding function here that writes the ticked codes. The current-country
 * fields exist only in memory until setFlavor runs.
 */
package com.pelvarel.mobileapp.universalapplication.utils.europe

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.services.WebService
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Told only after a signed-in user switches to a different country and their auth token has been
 * deleted.
 */
interface CountryConfigListener {
    fun userSwitchedDCTCountry()
}

/**
 * The country the European build runs for.
 */
object CountryConfig {
    /** A European country the shop serves: its web domain suffix and its locale. */
    class EUCountry(val code: String, val suffix: String, val locale: Locale)

    /**
     * Table order sets the entry order of both dialogs and of stored feature lists; for example GB
     * maps to suffix co.uk and locale en_GB.
     */
    val countries = listOf(
        EUCountry("GB", "co.uk", Locale("en", "GB")),
        EUCountry("IE", "ie", Locale("en", "IE")),
        EUCountry("DE", "de", Locale("de", "DE")),
        EUCountry("AT", "at", Locale("de", "AT")),
        EUCountry("FR", "fr", Locale("fr", "FR")),
        EUCountry("BE", "be", Locale("nl", "BE")),
        EUCountry("LU", "lu", Locale("fr", "LU")),
        EUCountry("NL", "nl", Locale("nl", "NL")),
        EUCountry("IT", "it", Locale("it", "IT")),
        EUCountry("ES", "es", Locale("es", "ES")),
        EUCountry("PT", "pt", Locale("pt", "PT")),
        EUCountry("DK", "dk", Locale("da", "DK")),
        EUCountry("SE", "se", Locale("sv", "SE")),
        EUCountry("NO", "no", Locale("nb", "NO")),
        EUCountry("PL", "pl", Locale("pl", "PL")),
        EUCountry("CZ", "cz", Locale("cs", "CZ")),
        EUCountry("HU", "hu", Locale("hu", "HU")),
        EUCountry("GR", "gr", Locale("el", "GR"))
    )

    // The launch screen asks for a country until one is stored under this key
    private const val SHARED_PREFS = "SharedPrefsFLEU"
    /**
     * Written by chooseCountry, while setFlavor also stores the code under
     * PrefManager.SELECTED_COUNTRY, so one pick lands in two stores.
     */
    private const val COUNTRY_KEY = "SharedPrefsFLEU-country"

    /**
     * Null until setFlavor runs; chooseCountry treats null as a first pick, so no sign-out follows
     * it.
     */
    var currentCountryCode: String? = null
        private set
    /**
     * The display name LocaleUtils gives for the current code.
     */
    var currentCountryName: String? = null
        private set
    /** The country's web shop, e.g. "https://www.pelvarel.co.uk/". */
    var baseUrl: String? = null
        private set

    /** The table entry of [code] ("UK" is the United Kingdom's other code), or null. */
    fun country(code: String?): EUCountry? {
        // Only "UK" is aliased, and matching ignores case, so "uk", "gb" and "GB" all find the GB
        // entry; null or an unknown code returns null.
        val iso = if (code.equals("UK", true)) "GB" else code
        return countries.firstOrNull { it.code.equals(iso, true) }
    }

    /** Stores [countryCode] as the chosen country and runs the app for it. */
    fun setFlavor(context: Context, countryCode: String) {
        // The code is stored exactly as given, so a "uk" pick stays "uk" here and in
        // currentCountryCode.
        PrefManager.setStringPreference(context, PrefManager.SELECTED_COUNTRY, countryCode)
        currentCountryCode = countryCode
        currentCountryName = LocaleUtils.getCountryNameFromIsoCode(countryCode)
        // The base URL is built from the table suffix, so DE gives the .de shop with a trailing
        // slash; a code missing from the table leaves baseUrl null.
        baseUrl = country(countryCode)?.let { "https://www.pelvarel.${it.suffix}/" }
    }

    /** The served countries as address-form countries, with names in the device's language. */
    fun createEUCountryList(context: Context): List<CountryWS> =
        countries.map { CountryWS(isocode = it.code, name = LocaleUtils.getCountryNameFromIsoCode(it.code)) }

    /**
     * The country picker. Choosing another country stores it; a signed-in user is signed out,
     * since the account belongs to the old country's shop, and [listener] is told.
     */
    fun showConfigDialog(context: Context, listener: CountryConfigListener? = null) {
        // Names follow table order, so a click index maps straight back into countries.
        val names = countries.map { LocaleUtils.getCountryNameFromIsoCode(it.code) }.toTypedArray()
        // An exact, case-sensitive match; a null current code or one not in the table gives -1,
        // and then no entry starts checked.
        val checked = countries.indexOfFirst { it.code == currentCountryCode }
        AlertDialog.Builder(context)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                chooseCountry(context, countries[which].code, listener)
                // One tap both applies and closes, and because the dialog cannot be cancelled it
                // stays open until a country is picked.
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    fun chooseCountry(context: Context, countryCode: String, listener: CountryConfigListener?) {
        // Worked out before setFlavor overwrites the current code: a first pick (null) or picking
        // the same code again is not a change.
        val changed = currentCountryCode != null && currentCountryCode != countryCode
        // apply writes to disk in the background; setFlavor then stores the same code through
        // PrefManager as well.
        context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE).edit().putString(COUNTRY_KEY, countryCode).apply()
        setFlavor(context, countryCode)
        // Only a real change while signed in deletes the auth token and notifies the listener; a
        // signed-out user just gets the new country.
        if (changed && WebService.isAuthenticated(context)) {
            WebService.prefs(context).deleteAuthToken()
            listener?.userSwitchedDCTCountry()
        }
    }

    // The secret screen's feature country lists: each stores the ticked countries as one
    // comma-separated string under the feature's own key, which FeatureUtils reads.
    fun showDCTCountryConfigDialog(context: Context) = showCountryListDialog(context, "dct_countries_array", 0)
    /**
     * The index only picks a forwarding function, and they all store alike, so the key alone
     * decides where the list is saved.
     */
    fun showPXDCountryConfigDialog(context: Context) = showCountryListDialog(context, "pxd_countries_array", 1)
    fun showWebEnrollmentCountryConfigDialog(context: Context) = showCountryListDialog(context, "web_enrollment_countries_array", 2)
    fun showScanLearnCountryConfigDialog(context: Context) = showCountryListDialog(context, "dct_scan_learn_countries_array", 3)
    fun showFLXCountryConfigDialog(context: Context) = showCountryListDialog(context, "dct_flx_countries_array", 4)
    fun showHeadStartsCountryConfigDialog(context: Context) = showCountryListDialog(context, "head_starts_countries_array", 5)
    fun showConstructorSearchCountryConfigDialog(context: Context) = showCountryListDialog(context, "constructor_search_countries_array", 6)
    fun showLaunchReservationChangeCountryConfigDialog(context: Context) = showCountryListDialog(context, "launch_reservation_countries_array", 7)
    fun showEditShippingSpeedCountryConfigDialog(context: Context) = showCountryListDialog(context, "feature_edit_shipping_speed_countries", 8)
    fun showFlxCashCountriesConfigDialog(context: Context) = showCountryListDialog(context, "flx_cash_countries_array", 9)
    fun showFlxV2CountriesConfigDialog(context: Context) = showCountryListDialog(context, "flx_v2_countries_array", 10)
    fun showDOMCountriesConfigDialog(context: Context) = showCountryListDialog(context, "feature_dom_countries_array", 11)
    fun showRoktCountryConfigDialog(context: Context) = showCountryListDialog(context, "rokt_countries_array", 12)
    fun showLowestPriceCountriesConfigDialog(context: Context) = showCountryListDialog(context, "feature_pdp_lowest_price", 13)
    /**
     * 14 is the highest index with a CountryConfig branch in ListDialogOkClickListener; any higher
     * index falls into its SecretFragment branch.
     */
    fun showOrderNumBarcodeCountriesConfigDialog(context: Context) = showCountryListDialog(context, "feature_order_number_barcode_countries", 14)


    /**
     * Stored codes not found in the table are never ticked, so they drop out of the stored string
     * the next time OK is pressed.
     */
    private fun showCountryListDialog(context: Context, key: String, classId: Int) {
        val choices = countries.map { it.code }.toTypedArray()
        // For example, a stored "DE,FR" ticks DE and FR; matching is exact, so lower-case codes
        // tick nothing.
        val stored = PrefManager.getStringPreference(context, key).orEmpty().split(",")
        // One mutable list that the multi-choice handler edits in place and the OK listener reads
        // later, so both see the same ticks.
        val chosen = ArrayList(choices.filter { it in stored })
        // The dialog's key travels with its click handler
        val ref = Ref.ObjectRef<String>().apply { element = key }
        // The title is the raw preference key, and Cancel discards the ticks, because only OK
        // writes them.
        AlertDialog.Builder(context)
            .setTitle(key)
            .setMultiChoiceItems(choices, BooleanArray(choices.size) { choices[it] in chosen }) { _, which, isChecked ->
                if (isChecked) chosen.add(choices[which]) else chosen.remove(choices[which])
            }
            .setPositiveButton(android.R.string.ok, ListDialogOkClickListener(ref, choices, chosen, context, classId))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Writes on OK: ticking FR and then DE stores "DE,FR", and no ticks stores an empty string;
     * the dialog is dismissed afterwards.
     */
    private fun storeCountryList(ref: Ref.ObjectRef<*>, choices: Array<String>, chosen: ArrayList<*>, context: Context, dialog: DialogInterface, which: Int) {
        // The ticked countries in table order
        val value = choices.filter { it in chosen }.joinToString(",")
        // The key comes back out of the holder through a String cast; showCountryListDialog put it
        // there.
        PrefManager.setStringPreference(context, ref.element as String, value)
        dialog.dismiss()
    }

    // The click handlers of the secret screen's list dialogs, in the order of ListDialogOkClickListener's ids
    fun `$r8$lambda$NW8hVr1MZ1CtCigGBGoDxl_3MsU`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$vCr7ytnVIXQnxtv8BiCwOR3p2GU`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$fM_QOVDHNBw0wMkwMRl02VVrRBQ`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$JUHA4YKMx076mmaQ8HMa5y9xA34`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$6_0jy5XJZf7yan6bo6T_zHpqQHk`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$yiDZK1WNEX2WkrU51FRCCdPOi_M`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$FDySD9gbNY26aKgV_tnPwz_PilE`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$jNNTsQ5oN6qvVuVic4xXY_rWmzE`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$L2KiYhl0wdBYA7q8R6cbIvxpFxI`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$ru0llrW51WaC5W_9LDb8GSFvYUo`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$nXMurRMJEXx9Zx36LP_ehlffEeE`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$BupiTmymhPXZTFMT2ZR59cNYv4w`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$QpMddJQ1a1uHkV61NSyH37HTYDU`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    fun `$r8$lambda$WOsVlk1rm1gfWQDtS0gBuZjODfk`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
    /**
     * The last of the fifteen, reached for index 14; all of them pass their arguments unchanged to
     * storeCountryList.
     */
    fun `$r8$lambda$eD6uwqNFeV1wZCWC2d3nR5PPdKc`(r: Ref.ObjectRef<*>, c: Array<String>, l: ArrayList<*>, x: Context, d: DialogInterface, w: Int) = storeCountryList(r, c, l, x, d, w)
}
