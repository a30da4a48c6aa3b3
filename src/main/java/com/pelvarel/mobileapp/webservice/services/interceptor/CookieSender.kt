/*
 * Adds every stored cookie to each outgoing request as a single Cookie header.
 */
package com.pelvarel.mobileapp.webservice.services.interceptor

import android.content.Context
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the kept cookies with each request. */
class CookieSender(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val cookies = WebServiceSharedPrefManager(context).cookies
        val request = if (cookies.isEmpty()) chain.request()
        else chain.request().newBuilder().header("Cookie", cookies.sorted().joinToString("; ")).build()
        return chain.proceed(request)
    }
}
