/*
 * AppAnalytics calls one of these per request; after a failure the caller can still open the
 * unchanged address.
 */
package com.pelvarel.mobileapp.analytics

/** Hears whether the Adobe visitor ids could be added to a web address before it opens. */
interface AppendVisitorInfoForURLListener {
    fun appendVisitorInfoForURLCalledSuccess(urlWithAdobeVisitorInfo: String)

    /** The ids couldn't be added; [originUrl] is the address as given. */
    fun appendVisitorInfoForURLCalledFailed(originUrl: String)
}
