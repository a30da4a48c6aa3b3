package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ChangePhoneNumberWS(
    @field:Json(name = "phoneNumber") var phoneNumber: String? = null
)
