package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CountriesWS(
    @field:Json(name = "countries") var countries: List<CountryWS>? = null
)
