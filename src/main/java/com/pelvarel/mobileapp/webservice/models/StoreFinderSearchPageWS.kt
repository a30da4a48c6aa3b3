package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class StoreFinderSearchPageWS(
    @field:Json(name = "stores") var stores: List<StoreWS>? = null
)
