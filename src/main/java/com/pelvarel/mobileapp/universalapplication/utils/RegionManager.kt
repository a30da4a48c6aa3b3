/*
 * Loads the country and region lists for address forms from AddressWebService and passes them to
 * callers. The listener calls use one shared listener per kind, held in this singleton. A caller
 * sets that listener, then calls getCountryData or getRegionData. These first report a short list
 * holding only the preferred item and then report again when the request finishes, with nulls on
 * failure. Because the callbacks read the listener field when the response arrives,
 * removeListeners silently drops any reply still on its way. A lambda-based retrieveRegionData
 * skips listeners and can store its result in regionList.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.webservice.models.CountriesWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.models.RegionsWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/****************************************************************
This class will handle the retrieval of countries and regions
from the addressWebService
 ****************************************************************/
object RegionManager {
    /**
     * There is only one slot per kind, so a second setter call replaces the first listener rather
     * than adding to it.
     */
    internal var countryListener: CountryDataReadyListener? = null
    internal var regionListener: RegionDataReadyListener? = null
    /**
     * Written only by the lambda form of retrieveRegionData, and only when cacheResult is true and
     * the request succeeds.
     */
    internal var regionList: List<RegionWS>? = null

    interface CountryDataReadyListener {
        fun onCountryListReady(countries: CountriesWS?, preferredCountry: CountryWS?)
    }

    interface RegionDataReadyListener {
        fun onRegionListReady(regions: RegionsWS?, savedProvince: RegionWS?)
    }

    fun setCountryDataReadyListener(listener: CountryDataReadyListener){
        countryListener = listener
    }
    fun setRegionDataReadyListener(listener: RegionDataReadyListener) {
        regionListener = listener
    }

    fun removeListeners() {
        countryListener = null
        regionListener = null
    }

    /**
     * The given countries are reported without any request only when both countries and a country
     * listener are present. If countries is passed while no listener is set, the code falls
     * through and still fetches from the service. The default siteId "fleu" is only replaced on
     * that fetching path.
     */
    fun getCountryData(context: Context, preferredCountry: CountryWS?, countries: List<CountryWS>? = null, filterBillingAddressAllowedCountries: Boolean? = false) {
        var siteId = "fleu"

        if(countries != null && countryListener != null) {
            countryListener?.onCountryListReady(CountriesWS(countries), preferredCountry)
        } else {
            siteId = ManifestUtils.getSiteId(context)
            if (siteId == "fleu") {
                siteId = CountryUtils.countryBannerFromSiteId(context, siteId)
            }

            val countryList = arrayListOf<CountryWS>()
            preferredCountry?.let { countryList.add(it) }
            // This early report holds just the preferred country, or nothing when it is null. A
            // listener therefore gets onCountryListReady twice for one call: now, and again after
            // the request.
            countryListener?.onCountryListReady(CountriesWS(countryList), preferredCountry)
            retrieveCountryData(context, siteId, preferredCountry, filterBillingAddressAllowedCountries)
        }
    }


    private fun retrieveCountryData(context: Context?, siteId: String, preferredCountry: CountryWS?, filterBillingAddressAllowedCountries: Boolean? = false) {
        if (context == null) {
            return
        }

        AddressWebService.getCountries(context, siteId, object : CallFinishedCallback<CountriesWS> {
            override fun onFailure(error: WebServiceError) {
                Timber.v("error: %s", error.displayMessage())
                FirebaseCrashlytics.getInstance().log(error.displayMessage().ifNull())
                // Failure is reported as a null list and a null preferred country, so listeners
                // must handle both being null.
                countryListener?.onCountryListReady(null, null)
            }

            override fun onSuccess(result: CountriesWS) {
                // Only countries whose isocode equals the preferred country's are kept, and
                // result.countries is overwritten in place. With preferredCountry null the allowed
                // set is {null}, so only entries with a null isocode remain.
                if(filterBillingAddressAllowedCountries.nullSafe()){
                    val allowedCountries = setOf(preferredCountry?.isocode)
                    val filteredCountriesWSSet = result.countries?.filter {
                        it.isocode in allowedCountries
                    }?.toCollection(arrayListOf())
                    result.countries = filteredCountriesWSSet
                }

                countryListener?.onCountryListReady(result, preferredCountry)
            }
        })
    }

    private fun retrieveRegionData(context: Context?, currentCountry: CountryWS, savedProvince: RegionWS?) {
        if (context == null) {
            return
        }
        val siteId: String = ManifestUtils.getSiteId(context)
        val siteIdCountry = if (siteId == "fleu") {
            CountryUtils.countryBannerFromSiteId(context, siteId)
        } else {
            siteId
        }
        // A null country isocode is passed through ifNull before the request, so a request is
        // still made.
        AddressWebService.getRegions(context,siteIdCountry, currentCountry.isocode.ifNull(), object : CallFinishedCallback<RegionsWS> {
            override fun onFailure(error: WebServiceError) {
                Timber.v("error: %s", error.displayMessage())
                FirebaseCrashlytics.getInstance().log(error.displayMessage().ifNull())
                regionListener?.onRegionListReady(null, null)
            }

            override fun onSuccess(result: RegionsWS) {
                regionListener?.onRegionListReady(result, savedProvince)
            }
        })
    }


    /**
     * Does nothing at all when preferredCountry is null. A saved province is reported alone right
     * away, then the full list follows from the request, so the listener can be called twice.
     */
    fun getRegionData(context: Context, preferredCountry:CountryWS?, savedProvince: RegionWS?) {
        preferredCountry?.let {
            val regionList = arrayListOf<RegionWS>()
            savedProvince?.let {
                regionList.add(it)
                regionListener?.onRegionListReady(RegionsWS(regionList), savedProvince)
            }
            retrieveRegionData(context, preferredCountry, savedProvince)
        }
    }

    /**
     * Returns the first region whose short isocode or name equals state. For example, "CA" matches
     * a region with isocodeShort "CA" before any region named "CA". Returns null for a null list
     * or no match.
     */
    fun getRegionFromList(regionList: List<RegionWS>?, state: String): RegionWS? {
        regionList?.forEach { region ->
            if (region.isocodeShort == state || region.name == state) {
                return region
            }
        }
        return null
    }

    /**
     * Unlike the listener variant, failure only logs and calls onError, never onRetrieval.
     */
    fun retrieveRegionData(
        context: Context?,
        countryIsocode: String,
        cacheResult: Boolean,
        onError: () -> Unit = {},
        onRetrieval: (regions: List<RegionWS>?) -> Unit
    ) {
        // With a null context neither onError nor onRetrieval is called, so the caller gets no
        // answer.
        if (context == null) {
            return
        }
        val siteId: String = ManifestUtils.getSiteId(context)
        val siteIdCountry = if (siteId == "fleu") {
            CountryUtils.countryBannerFromSiteId(context, siteId)
        } else {
            siteId
        }
        AddressWebService.getRegions(context, siteIdCountry, countryIsocode, object : CallFinishedCallback<RegionsWS> {
            override fun onFailure(error: WebServiceError) {
                Timber.v("error: %s", error.displayMessage())
                FirebaseCrashlytics.getInstance().log(error.displayMessage().ifNull())
                onError()
            }

            override fun onSuccess(result: RegionsWS) {
                if(cacheResult) {
                    regionList = result.regions
                }
                // The regions passed on may be null when the response has none.
                onRetrieval(result.regions)
            }
        })
    }

    fun retrieveRegionData(context: Context?, countryIsocode: String, cacheResult: Boolean, callback: RegionCallback) {
        // Adapts a RegionCallback to the lambda form. Failure goes to onRegionError, and null
        // regions reach onRegionSuccess as an empty list.
        retrieveRegionData(context, countryIsocode, cacheResult, callback::onRegionError) { regions -> callback.onRegionSuccess(regions.orEmpty()) }
    }
}
