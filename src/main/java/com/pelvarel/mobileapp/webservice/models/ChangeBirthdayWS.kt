package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class ChangeBirthdayWS(
    @field:Json(name = "birthday") var birthday: String? = null
)
