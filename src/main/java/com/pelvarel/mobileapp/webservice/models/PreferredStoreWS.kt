package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class PreferredStoreWS(
    @field:Json(name = "storeId") var storeId: String? = null,
    @field:Json(name = "store") var store: SCoreStoreWS? = null
)
