package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class SetPreferredStoreWS(
    @field:Json(name = "storeId") var storeId: String? = null
)
