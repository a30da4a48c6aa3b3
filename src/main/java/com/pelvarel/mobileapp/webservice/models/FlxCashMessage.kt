package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class FlxCashMessage(
    @field:Json(name = "message") var message: String? = null,
    @field:Json(name = "title") var title: String? = null
)
