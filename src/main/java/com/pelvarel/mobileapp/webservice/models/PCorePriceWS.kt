/*
 * List and sale price as doubles, with currency and formatted lowest price.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCorePriceWS(
    var currencyIso: String? = null,
    var listPrice: Double? = null,
    var salePrice: Double? = null,
    var formattedLowestPrice: String? = null
)
