/*
 * Builds the query parameters that carry the stored session over to web pages, and appends one
 * parameter to a URL.
 */
package com.pelvarel.mobileapp.webservice.utils

import android.content.Context
import android.net.Uri
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager

/** Carries the app's session over to the shop's web pages. */
object WebServiceHelper {
    /**
     * The session id, and for a guest the cart GUID, as query parameters; with loggedInUserOnly
     * only for a signed-in user. "animate" tells the page whether to show the transfer.
     */
    fun getStateTransferNameValuePairs(
        context: Context,
        animateTransfer: Boolean?,
        loggedInUserOnly: Boolean
    ): List<Pair<String, String>> {
        val prefs = WebServiceSharedPrefManager(context)
        val authenticated = prefs.isAuthenticated()
        val pairs = ArrayList<Pair<String, String>>()
        // Example: a guest with loggedInUserOnly false gets sessionId and cartGuid, and with it
        // true gets neither; a signed-in user never gets cartGuid.
        if (!loggedInUserOnly || authenticated) {
            prefs.sessionId?.let { pairs.add("sessionId" to it) }
            if (!authenticated) prefs.guid?.let { pairs.add("cartGuid" to it) }
        }
        // Added whether or not the session pairs were; a null value leaves it out.
        animateTransfer?.let { pairs.add("animate" to it.toString()) }
        return pairs
    }

    /**
     * Uri encodes the key and the value and keeps any query the URL already has.
     */
    fun addQueryParameter(url: String, key: String, value: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()
}
