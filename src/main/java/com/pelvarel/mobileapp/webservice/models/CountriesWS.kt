/*
 * Response listing countries, each as a CountryWS.
 */
package com.pelvarel.mobileapp.webservice.models

data class CountriesWS(
    var countries: List<CountryWS>? = null
)
