package com.pelvarel.mobileapp.universalapplication.storage.models

import java.io.Serializable

/** The name and prices of a product that is out of stock, shown on its product page. */
data class PCoreOutOfStock(
    var name: String = "",
    var formattedListPrice: String = "",
    var formattedSalePrice: String = ""
) : Serializable
