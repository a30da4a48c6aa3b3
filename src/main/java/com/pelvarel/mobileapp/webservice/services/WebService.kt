package com.pelvarel.mobileapp.webservice.services

import okhttp3.Interceptor

/**
 * The screens' entry to the shop's API.
 */
object WebService {
    /** Kasada's interceptor, added to each client built once the SDK is ready. */
    private var kasadaInterceptor: Interceptor? = null

    fun setKasadaInterceptor(interceptor: Interceptor) {
        kasadaInterceptor = interceptor
    }
}
