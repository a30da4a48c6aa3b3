package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class UserWS(
    @field:Json(name = "customerID") var customerID: String? = null,
    @field:Json(name = "cCoreCustomerId") var cCoreCustomerId: String? = null,
    @field:Json(name = "crowdTwistId") var crowdTwistId: String? = null,
    @field:Json(name = "uid") var uid: String? = null,
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "birthday") var birthday: String? = null,
    @field:Json(name = "phoneNumber") var phoneNumber: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "vipNumber") var vipNumber: String? = null,
    @field:Json(name = "loyaltyStatus") var loyaltyStatus: Boolean? = null
)
