/*
 * Reads the Set-Cookie headers of each answer and merges them by name into the stored cookie set,
 * which CookieSender sends back on later requests.
 */
package com.pelvarel.mobileapp.webservice.services.interceptor

import android.content.Context
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import okhttp3.Interceptor
import okhttp3.Response

/** Keeps the cookies each answer sets (name=value, a later one replacing the earlier). */
class CookieReceiver(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val setCookies = response.headers("Set-Cookie")
        if (setCookies.isNotEmpty()) {
            val prefs = WebServiceSharedPrefManager(context)
            // Stored cookies are keyed by the text before '='. Example: stored "a=1" and the
            // header "a=2; Path=/" leave "a=2" in its place.
            val cookies = prefs.cookies.associateBy { it.substringBefore('=') }.toMutableMap()
            for (header in setCookies) {
                val cookie = header.substringBefore(';').trim()
                // Attributes after ';' are dropped and a header with no '=' is ignored, so expiry
                // and path are never looked at.
                if (cookie.contains('=')) cookies[cookie.substringBefore('=')] = cookie
            }
            prefs.cookies = cookies.values.toSet()
        }
        return response
    }
}
