package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class LogoutWS(
    @field:Json(name = "success") var success: Boolean? = null
)
