package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class DeleteUserBody(
    @field:Json(name = "password") var password: String? = null,
    @field:Json(name = "reason") var reason: String? = null
)
