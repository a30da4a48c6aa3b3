/*
 * Builds Moshi adapter factories that make the adapter of one exact type lenient. Every other
 * type, and any annotated use of this type, is left to the rest of the chain.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Moshi adapters that read one type leniently (unquoted names and values, single quotes, ...). */
object LenientAdapter {
    fun newFactory(type: Class<*>): JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(requested: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
            if (annotations.isEmpty() && Types.equals(requested, type)) {
                // nextAdapter skips this factory, so the type's usual adapter is found and
                // wrapped; the factory never ends up calling itself.
                moshi.nextAdapter<Any>(this, requested, annotations).lenient()
            } else {
                null
            }
    }
}
