package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ChangePasswordWS(
    @field:Json(name = "oldPassword") var oldPassword: String? = null,
    @field:Json(name = "newPassword") var newPassword: String? = null
)
