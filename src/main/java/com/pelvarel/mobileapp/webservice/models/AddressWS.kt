package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class AddressWS(
    @field:Json(name = "id") var id: String? = null,
    @field:Json(name = "email") var email: String? = null,
    @field:Json(name = "firstName") var firstName: String? = null,
    @field:Json(name = "lastName") var lastName: String? = null,
    @field:Json(name = "line1") var line1: String? = null,
    @field:Json(name = "line2") var line2: String? = null,
    @field:Json(name = "town") var town: String? = null,
    @field:Json(name = "postalCode") var postalCode: String? = null,
    @field:Json(name = "phone") var phone: String? = null,
    @field:Json(name = "region") var region: RegionWS? = null,
    @field:Json(name = "country") var country: CountryWS? = null,
    @field:Json(name = "isFPO") var isFPO: Boolean? = null,
    @field:Json(name = "regionFPO") var regionFPO: String? = null,
    @field:Json(name = "residential") var residential: Boolean? = null,
    @field:Json(name = "recordType") var recordType: String? = null,
    @field:Json(name = "billingAddress") var billingAddress: Boolean? = null,
    @field:Json(name = "shippingAddress") var shippingAddress: Boolean? = null,
    @field:Json(name = "setAsDefaultBilling") var setAsDefaultBilling: Boolean? = null,
    @field:Json(name = "setAsDefaultShipping") var setAsDefaultShipping: Boolean? = null
)
