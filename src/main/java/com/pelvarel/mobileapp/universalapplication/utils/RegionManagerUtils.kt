/*
 * Helpers for the address forms: they fill country and region spinners from web-service lists,
 * find list positions by name or code, and switch field hints and visibility by country.
 * setCountrySpinner and setRegionSpinner build and install adapters, then use the index lookups to
 * restore a selection. configureDependentFields reads the chosen country's isocode and
 * reconfigures the form. The armed-forces helpers translate between display labels, short codes
 * and spinner positions. isAddressArmedForces decides which format
 * getAddressStringFromAddressRegion returns. The object keeps no state of its own.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.CountrySpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters.RegionSpinnerAdapter
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import com.pelvarel.mobileapp.widgets.validation.ValidationForm

object RegionManagerUtils {

    /**
     * Builds a new CountryWS on each call from CountryConfig's current code and name, so the
     * result reflects whatever CountryConfig holds at the time of the call.
     */
    fun getDefaultCountry(): CountryWS {
        return CountryWS(isocode = CountryConfig.currentCountryCode, name = CountryConfig.currentCountryName)
    }

    /** Callers use both forms, `defaultCountry` and `getDefaultCountry()`. */
    val defaultCountry: CountryWS
        @JvmName("defaultCountryNow") get() = getDefaultCountry()

    /**
     * Returns "" when regionWS is null or isNotNullOrBlank rejects its name. For an armed-forces
     * region (see isAddressArmedForces) it joins the region argument and the short code, e.g.
     * region "APO" with isocodeShort "AE" gives "APO-AE". Otherwise it returns the region's name.
     * The name check gates both branches, even though the armed-forces result does not use the
     * name.
     */
    fun getAddressStringFromAddressRegion(region: String?, regionWS: RegionWS?): String {
        var addressString = ""
        regionWS?.let {
            if (isAddressArmedForces(it)) {
                if (isNotNullOrBlank(it.name)) {
                    addressString = "$region-${it.isocodeShort}"
                }
            } else {
                if (isNotNullOrBlank(it.name)) {
                    addressString = it.name!!
                }
            }
        }
        return addressString
    }

    /**
     * Linear scan that returns the first position whose item's isocodeShort equals the argument. A
     * null adapter or no match gives 0, the same value as a real match at position 0.
     */
    fun getRegionIndex(isocodeShort: String?, adapter: RegionSpinnerAdapter?): Int {
        var index = 0
        adapter?.let {
            for (i in 0 until it.count) {
                // Null items are skipped rather than compared.
                if (it.getItem(i) != null) {
                    val regionWS: RegionWS? = it.getItem(i)
                    if (regionWS?.isocodeShort == isocodeShort) {
                        index = i
                        break
                    }
                }
            }
        }
        return index
    }

    /**
     * Case-insensitive name match where the first matching position wins. When nothing matches it
     * returns 0, so callers land on the first country.
     */
    fun getCountryIndex(countryName: String, countrySpinnerAdapter: CountrySpinnerAdapter): Int {
        var index = 0
        for (i in 0 until countrySpinnerAdapter.count) {
            if (countrySpinnerAdapter.getItem(i)?.name.equals(countryName, true)) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Same scan as getCountryIndex but on isocode. A null isoCode matches only an item whose
     * isocode is also null.
     */
    private fun getCountryIndexByIsoCode(isoCode: String?, countrySpinnerAdapter: CountrySpinnerAdapter): Int {
        var index = 0
        for (i in 0 until countrySpinnerAdapter.count) {
            if (countrySpinnerAdapter.getItem(i)?.isocode.equals(isoCode, true)) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Builds an adapter only when the list is non-empty and context is non-null; otherwise the
     * spinner keeps its current adapter and null is returned. Selection is then applied in two
     * passes: first by countryWS name, then, when preSelectedCountry is given, by its isocode,
     * which overrides the first pass.
     */
    fun setCountrySpinner(context: Context?, countries: CountriesWS?, countryWS: CountryWS?, countrySpinner: AppCompatSpinner?, preSelectedCountry: CountryWS? = null): CountrySpinnerAdapter? {
        var countrySpinnerAdapter: CountrySpinnerAdapter? = null
        var countryIndex: Int? = null
        val countriesList = countries?.countries
        if (!countriesList.isNullOrEmpty() && context != null) {
            countrySpinnerAdapter = CountrySpinnerAdapter(context,
                    R.layout.spinner_shipping_form_item,
                    countriesList.toMutableList())
            countrySpinner?.let {
                it.adapter = countrySpinnerAdapter
            }
        }
        // Read after the new adapter is installed, so the comparison below uses the position the
        // spinner reports for the new data.
        val countrySpinnerAdapterSelectedIndex: Int? = countrySpinner?.selectedItemPosition
        // countryIndex stays null when no adapter was built, which skips the name-based selection.
        countrySpinnerAdapter?.let { countryIndex = getCountryIndex(countryWS?.name.ifNull(), it) }
        // setSelection is skipped when the spinner already sits on the target index.
        if (countryIndex != countrySpinnerAdapterSelectedIndex && countryIndex != null) {
            countrySpinner?.setSelection(countryIndex!!)
        }

        preSelectedCountry?.let {
            if (countrySpinnerAdapter != null && countrySpinner != null){
                countrySpinner.setSelection(getCountryIndexByIsoCode(it.isocode, countrySpinnerAdapter))
            }
        }

        return countrySpinnerAdapter
    }

    /**
     * A null regions list leaves the spinner untouched and returns null. An empty list disables
     * the spinner and removes its adapter. A non-empty list enables it and installs a new adapter,
     * or null if context is null. The region is preselected by isocodeShort only when regionWS is
     * given; an unknown code selects position 0 through getRegionIndex.
     */
    fun setRegionSpinner(context: Context?, regions: RegionsWS?, regionWS: RegionWS?, spinnerState: AppCompatSpinner): RegionSpinnerAdapter? {
        var regionSpinnerAdapter: RegionSpinnerAdapter? = null
        val regionsList = regions?.regions
        if (regionsList != null) {
            spinnerState.isEnabled = regionsList.size.checkForNull() >= 1
            if (regionsList.isEmpty()) {
                spinnerState.adapter = null
            } else {
                if (context != null) {
                    regionSpinnerAdapter = RegionSpinnerAdapter(context,
                            R.layout.spinner_shipping_form_item,
                            regionsList.toMutableList())
                }
                spinnerState.adapter = regionSpinnerAdapter
                if (regionWS != null && regionSpinnerAdapter != null) {
                    spinnerState.setSelection(getRegionIndex(regionWS.isocodeShort, regionSpinnerAdapter))
                }
            }
        }
        return regionSpinnerAdapter
    }

    /**
     * The country comes from either the adapter item at index or countryWS. Unless one of them
     * yields a non-null isocode, nothing changes and the form is not revalidated.
     */
    fun configureDependentFields(
        context: Context,
        index: Int? = null,
        countrySpinnerAdapter: CountrySpinnerAdapter? = null,
        countryWS: CountryWS? = null,
        form: ValidationForm?,
        addressLineOneFormFieldView: FormFieldView,
        addressLineTwoFormFieldView: FormFieldView,
        phoneFormFieldView: FormFieldView,
        zipCodeFormFieldView: FormFieldView,
        stateTextView: AppCompatTextView? = null,
        shippingAddressCheckBoxContainer: AppCompatCheckBox? = null,
        shippingStatePickerContainer: Group? = null
    ) {
        if ((index != null && countrySpinnerAdapter?.getItem(index)?.isocode != null) || countryWS?.isocode != null) {
            // The adapter item at index takes precedence. If that item has no isocode, the code
            // falls back to countryWS: an index on a null-coded item with countryWS isocode "CA"
            // takes the Canada branch.
            val countryCode: String? = index?.let { countrySpinnerAdapter?.getItem(it)?.isocode } ?: countryWS?.isocode
            when {
                // US shows the checkbox container. It shows the state picker only when nullSafe of
                // the checkbox's isChecked is false; a checked box leaves the picker's visibility
                // as it was.
                countryCode.equals("US", ignoreCase = true) -> {
                    shippingAddressCheckBoxContainer?.visibility = View.VISIBLE
                    if (!shippingAddressCheckBoxContainer?.isChecked.nullSafe()) {
                        shippingStatePickerContainer?.visibility = View.VISIBLE
                    }
                    stateTextView?.setText(R.string.generic_state)
                    zipCodeFormFieldView.setHint(R.string.generic_zip_code)
                }
                // Canada relabels the state field as province and sets Canadian hints on the
                // postal code, both address lines and the phone field. It also hides the checkbox
                // container.
                countryCode.equals("CA", ignoreCase = true) -> {
                    shippingStatePickerContainer?.visibility = View.VISIBLE
                    stateTextView?.setText(R.string.generic_province)
                    zipCodeFormFieldView.setHint(R.string.generic_postal_code_canada)
                    addressLineOneFormFieldView.setHint(R.string.generic_address_line_1_street_ca)
                    addressLineTwoFormFieldView.setHint(R.string.generic_address_line_2_address_ca)
                    phoneFormFieldView.setHint(R.string.generic_phone_number_ca)
                    shippingAddressCheckBoxContainer?.visibility = View.GONE

                    // On focus loss the postal code is uppercased with the locale LocaleUtils
                    // gives for context, so "a1b 2c3" becomes "A1B 2C3".
                    zipCodeFormFieldView.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            zipCodeFormFieldView.text = zipCodeFormFieldView.text?.uppercase(LocaleUtils.getLocaleEncode(context))
                        }
                    }
                }
                else -> {
                    // Every other country hides the state picker and the checkbox container, uses
                    // the generic postal-code hint, and applies the same uppercasing on focus
                    // loss.
                    shippingStatePickerContainer?.visibility = View.GONE
                    zipCodeFormFieldView.setHint(R.string.generic_postal_code)
                    shippingAddressCheckBoxContainer?.visibility = View.GONE

                    zipCodeFormFieldView.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            zipCodeFormFieldView.text = zipCodeFormFieldView.text?.uppercase(LocaleUtils.getLocaleEncode(context))
                        }
                    }
                }
            }

            // Revalidation runs once, after the hints and visibility for the chosen country are in
            // place.
            form?.validateForm()
        }
    }

    /**
     * Maps a full label to its short code; any other label maps to "". Because every string
     * contains "", an unknown label lets the filter accept every region whose isocode lacks "US-".
     * For example, "Armed Forces Europe" gives "AE", and among isocodes "US-NY" and "AE" only the
     * second matches. Null regions return null.
     */
    fun getArmedForcesRegion(regions: RegionsWS?, regionCode: String?): RegionWS? {
        val regionArmedForcesCode = when (regionCode) {
            "Armed Forces America" -> "AA"
            "Armed Forces Pacific" -> "AP"
            "Armed Forces Europe" -> "AE"
            else -> ""
        }

        // The last matching region that is not a US state wins
        var foundRegion: RegionWS? = null
        for (it in regions?.regions.orEmpty()) {
            if (it.isocode.orEmpty().contains(regionArmedForcesCode) &&
                !it.isocode.orEmpty().contains("US-")
            ) {
                foundRegion = it
            }
        }

        return foundRegion
    }

    /**
     * Maps a short code to a fixed position: AA is 0, AE is 1 and AP is 2. Matching is a
     * case-sensitive substring test in that order, so "US-AE" gives 1, and null or any other value
     * gives 0.
     */
    fun getArmedForcesRegionIndex(regionCode: String?): Int {
        return when {
            regionCode == null -> 0
            regionCode.contains("AA") -> 0
            regionCode.contains("AE") -> 1
            regionCode.contains("AP") -> 2
            else -> 0
        }
    }

    /**
     * Exact-match label to code. Any other value, including null or an already short code such as
     * "APO", gives "".
     */
    fun getArmedForcesTownCode(townCode: String?): String {
        return when (townCode) {
            "Army Post Office (APO)" -> "APO"
            "Fleet Post Office (FPO)" -> "FPO"
            "Diplomatic Post Office (DPO)" -> "DPO"
            else -> ""
        }
    }

    /**
     * Substring matching accepts both forms: "APO" and "Army Post Office (APO)" both give 0, FPO
     * gives 1 and DPO gives 2. Null or unmatched values give 0.
     */
    fun getArmedForcesTownCodeIndex(townCode: String?): Int {
        return when {
            townCode == null -> 0
            townCode.contains("APO") -> 0
            townCode.contains("FPO") -> 1
            townCode.contains("DPO") -> 2
            else -> 0
        }
    }

    /**
     * Whole-value, case-insensitive comparison, so "ae" is accepted but "US-AE" and null are not.
     * Compare isAddressArmedForces, which tests substrings of a region's isocode.
     */
    fun isAddressArmedForcesRegionCode(regionArmedForcesCode: String?): Boolean {
        val armedForcesRegions = listOf("AA",
            "AE",
            "AP")

        var isArmedForcesRegion = false
        for (code in armedForcesRegions) {
            if (code.equals(regionArmedForcesCode, ignoreCase = true)) {
                isArmedForcesRegion = true
                break
            }
        }

        return isArmedForcesRegion
    }

    /**
     * Same whole-value, case-insensitive test for the town codes APO, FPO and DPO. Labels such as
     * "Army Post Office (APO)" return false.
     */
    fun isArmedForcesCode(armedForcesCode: String?): Boolean {
        val armedForcesIsoCodes = listOf("APO",
            "FPO",
            "DPO")

        var isArmedForces = false
        for (code in armedForcesIsoCodes) {
            if (code.equals(armedForcesCode, ignoreCase = true)) {
                isArmedForces = true
                break
            }
        }

        return isArmedForces
    }

    /**
     * True when the region's isocode contains AA, AE or AP (case-sensitive) and does not contain
     * "US-". So "AE" gives true and "US-AE" gives false; a null region or isocode gives false.
     */
    fun isAddressArmedForces(region: RegionWS?): Boolean {
        region?.let {
            val armedForcesRegions = listOf(
                "AA",
                "AE",
                "AP")
            for (item in armedForcesRegions) {
                if (it.isocode.orEmpty().contains(item) && !it.isocode.orEmpty().contains("US-")) {
                    return true
                }
            }
        }

        return false
    }
}
