/*
 * OkHttp interceptor that times each call around chain.proceed and logs it through Timber at debug
 * level.
 */
package com.pelvarel.mobileapp.webservice.services

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs each call's method, URL, answer code and time. */
class BaseRetrofitInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Nanoseconds divided by 1_000_000 give whole milliseconds, truncated, so 2_499_999 ns
        // logs as 2 ms.
        Timber.d("%s %s -> %d (%d ms)", request.method(), request.url(), response.code(),
            (System.nanoTime() - start) / 1_000_000)
        return response
    }
}
