/*
 * Three scales; their declaration order fixes their ordinals.
 */
package com.pelvarel.mobileapp.universalapplication.utils

/** The size scale a product page shows its sizes in. */
enum class ProductSizeSystem {
    US, UK, EU
}
