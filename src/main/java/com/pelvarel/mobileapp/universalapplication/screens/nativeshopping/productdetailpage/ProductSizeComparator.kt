/*
 * Orders items by their ProductSize size using compareValues, where a null size sorts first; any
 * other item type makes the cast throw.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductSize

class ProductSizeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as ProductSize).size, (o2 as ProductSize).size)
    }
}
