package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class HeadStartRedeemBodyWS(
    @field:Json(name = "headStarts") var headStarts: Int? = null
)
