/*
 * AdobeTargetAppAnalytics answers with empty text, not null, when Target sends none.
 */
package com.pelvarel.mobileapp.analytics

/** Called with what Adobe Target answers for a location. */
interface AdobeTargetCallback<T> {
    fun onResult(result: T)
}
