package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class RegisterLoyaltyWS(
    @field:Json(name = "phoneNumber") var phoneNumber: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "version") var version: String? = null,
    @field:Json(name = "loyaltyStatus") var loyaltyStatus: Boolean? = null,
    @field:Json(name = "emailOptIn") var emailOptIn: Boolean? = null
)
