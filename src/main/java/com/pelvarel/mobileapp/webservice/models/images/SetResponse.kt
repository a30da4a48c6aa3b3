/*
 * Moshi maps the server's one-letter JSON keys onto these nested classes through @field:Json.
 * Every level has a non-null default, so code can walk set.item without null checks.
 */
package com.pelvarel.mobileapp.webservice.models.images

import com.squareup.moshi.Json

/** An image server's answer for a product's image set: set.item[i].i.n names each image. */
data class SetResponse(@field:Json(name = "set") var set: ImageSet = ImageSet()) {
    data class ImageSet(@field:Json(name = "item") var item: List<Item> = emptyList())

    data class Item(@field:Json(name = "i") var i: Image = Image())

    data class Image(@field:Json(name = "n") var n: String = "")
}
