/*
 * One colourway of a product: its SKU, colour and image.
 */
package com.pelvarel.mobileapp.webservice.models

data class PCoreColorWay(
    var sku: String? = null,
    var color: String? = null,
    var image: String? = null
)
