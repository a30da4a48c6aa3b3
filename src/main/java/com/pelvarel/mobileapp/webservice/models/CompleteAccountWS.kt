package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class CompleteAccountWS(
    @field:Json(name = "userId") var userId: String? = null,
    @field:Json(name = "birthday") var birthday: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "phoneNumber") var phoneNumber: String? = null
)
