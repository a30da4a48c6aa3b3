/*
 * Adds no trust rules of its own. It builds the platform's default X509 trust manager once and
 * hands client checks, server checks and the list of accepted issuers to it.
 */
package com.pelvarel.mobileapp.webservice.services

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** Trusts what the platform's own trust store trusts: each check goes to the system manager. */
class TrustManagerImpl : X509TrustManager {
    /**
     * Initialising the factory with a null KeyStore makes it load the system's default trust
     * store. If the factory gives no X509TrustManager, first() throws NoSuchElementException, so
     * building this class fails.
     */
    private val system: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
        system.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
        system.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers
}
