/*
 * Core product facts: SKU, name, brand, price as text, and launch date.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCoreProductInfoWS(
    var sku: String? = null,
    var name: String? = null,
    var brand: String? = null,
    var price: String? = null,
    /** GMT time a release product comes out. */
    var skuLaunchDate: String? = null
)
