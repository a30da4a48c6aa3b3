/*
 * Builds the Retrofit-backed WebServiceRequest, choosing at construction between a mock service
 * and a real one according to a shared-preference flag. Both paths share one OkHttp client from
 * baseRetrofit. Its interceptor chain runs, in the order added, an optional bot-protection
 * interceptor, the cookie interceptors, a base interceptor, a step that rewrites the URL and
 * injects the headers from formatHeaders, and a final step that can append a mock query flag.
 * formatHeaders reads auth, cart and queue state from WebServiceSharedPrefManager on every
 * request, so header content follows stored state without rebuilding the client.
 */
package com.pelvarel.mobileapp.webservice.services

import android.app.Application
import android.content.Context
import co.datadome.sdk.DataDomeInterceptor
import co.datadome.sdk.DataDomeSDK
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.WebServiceUtils
import com.pelvarel.mobileapp.core.utils.getUUID
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.webservice.BuildConfig
import com.pelvarel.mobileapp.webservice.mock.MockWebServiceRequest
import com.pelvarel.mobileapp.webservice.models.QueueIt
import com.pelvarel.mobileapp.webservice.services.interceptor.CookieReceiver
import com.pelvarel.mobileapp.webservice.services.interceptor.CookieSender
import com.pelvarel.mobileapp.webservice.services.interfaces.WebServiceRequest
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.pelvarel.mobileapp.webservice.utils.DataDomeListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.mock.BehaviorDelegate
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior
import timber.log.Timber

class WebServiceBuilder(
    private var context: Context,
    private val kasadaClientInterceptor: Interceptor? = null
) {

    /**
     * Evaluated once during construction, so the mock-or-real choice is fixed for this instance;
     * toggling the mock preference later needs a new WebServiceBuilder.
     */
    internal val request: WebServiceRequest = if (WebServiceSharedPrefManager(context).isMock()) {
        initMockNetworking()
    } else {
        initNetworking()
    }

    private fun baseRetrofit(): Retrofit {
        val okHttpBuilder = OkHttpClient.Builder()

        //Kasada
        when {
            // Only one branch of the when runs: a supplied interceptor means DataDome is skipped
            // even when its preference is enabled, and with neither nothing is added.
            kasadaClientInterceptor != null -> okHttpBuilder.addInterceptor(kasadaClientInterceptor)
            WebServiceSharedPrefManager(context).isDataDomeEnabled() -> {
                (context.applicationContext as Application?)?.let {
                    val builder = DataDomeSDK.with(it, "YOUR_IXBENIA_CLIENT_KEY", BuildConfig.APP_VERSION)
                        .listener(DataDomeListener())
                        .backBehaviour(DataDomeSDK.BackBehaviour.GO_BACK)
                    okHttpBuilder.addInterceptor(DataDomeInterceptor(it, builder))
                }
            }
        }

        // OkHttp runs application interceptors in the order they are added, so cookie handling and
        // the base interceptor see the request before the URL rewrite and header injection below.
        okHttpBuilder.apply {
            //Timeouts
            connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            writeTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)

            //Cookies
            addInterceptor(CookieReceiver(context))
            // These two receive the context current at build time, whereas the anonymous
            // interceptors below read the context property on each request and so follow
            // updateContext.
            addInterceptor(CookieSender(context))

            addInterceptor(BaseRetrofitInterceptor())

            addInterceptor(object : okhttp3.Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {

                    // Stays empty only if formatHeaders omits the request id; it always adds one,
                    // so the debug log below has a UUID to cut.
                    var requestId = ""
                    val originalRequest = chain.request()
                    val url = getUrl(originalRequest.url().toString())
                    // Copies method, body and existing headers, swapping in only the rewritten
                    // URL.
                    val newRequest = originalRequest.newBuilder().method(
                        originalRequest.method(),
                        originalRequest.body()
                    ).headers(
                        originalRequest.headers()
                    ).url(url)

                    // Headers are computed from the rewritten URL, so the "session",
                    // release-calendar and QueueIt target checks in formatHeaders compare against
                    // the final URL, not the one Retrofit built.
                    val headers = formatHeaders(context, url, originalRequest.method())

                    if (!headers.isEmpty()) {

                        for ((key, value) in headers) {
                            if (key != null && value != null) {
                                // header() replaces any header of the same name, so these values
                                // override headers declared on the service method.
                                newRequest.header(key, value)
                            } else {
                                FirebaseCrashlytics.getInstance()
                                    .log("Key or value was null. Key: $key, Value: $value")
                            }
                            if (key == "X-FL-REQUEST-ID") {
                                requestId = value
                            }
                        }
                    }

                    // Builds the request through the New Relic OkHttp instrumentation so the call
                    // is tracked.
                    val instrumentedRequest = OkHttp3Instrumentation.build(newRequest)

                    if (ManifestUtils.isDebug(context)) {
                        // Logs the first seven characters of the request id, e.g. "3f2a9c1" from
                        // "3f2a9c1e-...", to pair log lines with the X-FL-REQUEST-ID header.
                        Timber.v("Request(%s) %s", requestId.substring(0, 7), instrumentedRequest.url().toString())
                        // Only header names are logged; values carry tokens and keys
                        Timber.v(instrumentedRequest.headers().names().toString())
                    }

                    return chain.proceed(instrumentedRequest)
                }
            })
        }

        //Create Retrofit object
        val retrofit = Retrofit.Builder()
            .baseUrl(ManifestUtils.getBaseURL(context))
            .addConverterFactory(MoshiConverterFactory.create())
            .client(okHttpBuilder.addInterceptor(object : okhttp3.Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {

                    var response: Response

                    // Read per request, so switching the lowest-price mock flag takes effect on
                    // the next call without rebuilding the client.
                    if (WebServiceSharedPrefManager(context).isMockLowestPrice()) {

                        // Plain string concatenation, e.g. ".../products/123" becomes
                        // ".../products/123?mockLowestPriceData=true".
                        val newRequest = chain.request().newBuilder().url(
                            chain.request().url().toString() + "?mockLowestPriceData=true"
                        )

                        val instrumentedRequest = newRequest?.let {
                            OkHttp3Instrumentation.build(newRequest)
                        } ?: newRequest.build()

                        response = chain.proceed(instrumentedRequest)
                    } else {
                        response = chain.proceed(chain.request())
                    }

                    return response
                }
            }).build())
            .build()

        return retrofit
    }

    private fun getSslSocketFactory(): SSLSocketFactory? {
        val trustManagers = arrayOf<TrustManager>(getTrustManager())

        return try {
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            sslSocketFactory
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    private fun getTrustManager(): X509TrustManager = TrustManagerImpl()

    private fun getHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    private fun getUrl(requestUrl: String): String {

        var url = requestUrl

        val manifestBaseURL = ManifestUtils.getBaseURL(context)
        val prodURL = ManifestUtils.getProdURL(context)
        val overrideEnv = WebServiceSharedPrefManager(context).baseUrl
        val isNsUrl = url.contains("/ns/")

        if (isNsUrl) {
            // A substring replace: it only changes URLs that actually contain the manifest base
            // text.
            url = url.replace(manifestBaseURL, prodURL)
        } else if (overrideEnv != manifestBaseURL && overrideEnv != null) {
            url = url.replace(manifestBaseURL, overrideEnv)
        }

        return if(url.contains("carts-experience/")) {
            url
        } else {
            url.replace("api/", "apigate/")
        }
    }

    /**
     * Wraps the same real client in MockRetrofit with zero failure and error percentages, so mock
     * calls are not made to fail at random; MockWebServiceRequest returns responses through the
     * BehaviorDelegate.
     */
    private fun initMockNetworking(): WebServiceRequest {
        val behavior = NetworkBehavior.create()
        behavior.setFailurePercent(0)
        behavior.setErrorPercent(0)

        val mockRetrofit: MockRetrofit = MockRetrofit.Builder(baseRetrofit())
            .networkBehavior(behavior)
            .build()

        // MockRetrofit.create returns a BehaviorDelegate for the interface, which the cast names
        // explicitly.
        val backendService =
            mockRetrofit.create(WebServiceRequest::class.java) as BehaviorDelegate<WebServiceRequest>
        return MockWebServiceRequest(backendService, context)
    }

    private fun initNetworking(): WebServiceRequest {
        return baseRetrofit().create(WebServiceRequest::class.java)
    }

    /**
     * Changes only what later calls read from the context property: getUrl, the anonymous
     * interceptors and header building. The cookie interceptors and the already-built request keep
     * their original context.
     */
    internal fun updateContext(context: Context) {
        this.context = context
    }


    companion object {

        /**
         * Seconds, applied separately to connect, read and write.
         */
        private val TIMEOUT = 15

        private fun isProd(context: Context): Boolean {
            // A null stored base URL compares unequal to "prod", so it counts as non-production
            // and gets the staging header below.
            return WebServiceSharedPrefManager(context).baseUrl?.getServerEnvironment() == "prod"
        }

        /**
         * Builds a fresh header map per request from the manifest site id, locale and country
         * helpers and stored preference state. A new random request id is generated each call, and
         * the function only reads preferences, never writes them.
         */
        fun formatHeaders(context: Context, requestUrl: String, method: String):
                HashMap<String, String> {

            val headers = HashMap<String, String>()
            val requestId = UUID.randomUUID().toString()
            val siteId = ManifestUtils.getSiteId(context)
            val isGetMethod = method.equals("GET", ignoreCase = true)
            val wsSPM = WebServiceSharedPrefManager(context)
            val isProd = isProd(context)

            headers.put("Accept", WebServiceUtils.acceptHeader())
            headers.put(
                "X-FLAPI-API-IDENTIFIER",
                FLAPI_API_IDENTIFIER
            )
            headers.put("X-FL-REQUEST-ID", requestId)
            headers.put("User-Agent", WebServiceUtils.userAgent())
            headers.put("X-FL-DEVICE-ID", getUUID(context))
            headers.put("X-FL-APP-VERSION", BuildConfig.APP_VERSION)
            headers.put("X-API-LANG", LocaleUtils.getLocalesForCustomHeader(siteId))
            headers.put("X-API-COUNTRY", CountryUtils.countryCodeFromSiteId(context, siteId))
            headers.put("Accept-Language",
                    LocaleUtils.getLocalesForStandardHeader(siteId))
            val apigeeKey = WebServiceUtils.apigeeKey(context, siteId, isProd)

            if (apigeeKey != null) {
                headers.put("X-API-KEY", apigeeKey )
            }

            // Authenticated requests carry token and customer headers; anonymous ones instead
            // carry the cart GUID and ZGWID when stored.
            if (wsSPM.isAuthenticated()){
                val authStore = wsSPM.authToken
                val refreshAuthStore = wsSPM.refreshToken
                val customerId = wsSPM.customerID
                val cCoreId = wsSPM.cCoreCustomerID
                val crowdTwistId = wsSPM.crowdTwistId

                if (authStore != null) {
                    val refreshTime: Long? = authStore.refreshTime?.toLong()
                    if (refreshTime != null) {
                        // Sends the refresh token with a zero timeout only when all hold: the URL
                        // contains "session", a refresh token exists and the refresh time has
                        // passed.
                        if (requestUrl.contains("session") &&
                                refreshAuthStore != null &&
                                refreshTime <= Date().time) {
                            headers.put("X-FLAPI-TIMEOUT", "0")
                            headers.put("X-FLAPI-RESOURCE-IDENTIFIER-0", refreshAuthStore)
                        } else {
                            // Remaining seconds, truncated by integer division: a refresh time
                            // 90,500 ms ahead gives "90". On a non-session URL after expiry the
                            // value is negative, e.g. "-5".
                            headers.put("X-FLAPI-TIMEOUT", ((refreshTime - Date().time) / 1000).toString())
                            val token = authStore.accessToken
                            if (token != null)
                                headers.put("X-FLAPI-RESOURCE-IDENTIFIER", token)
                        }
                    }
                }
                // These customer headers are limited to release-calendar and reservation URLs,
                // each added only when non-blank.
                if (requestUrl.contains("release-calendar") ||
                    requestUrl.contains("reservations") ||
                    requestUrl.contains("release-reservation")) {
                    headers.put("X-TIME-ZONE", TimeZone.getDefault().id)
                    if (!customerId.isNullOrBlank()) {
                        headers.put("X-CUSTOMER-NUMBER", customerId)
                    }
                    if (!crowdTwistId.isNullOrBlank()) {
                        headers.put("X-CT-ID", crowdTwistId)
                    }
                    if (!cCoreId.isNullOrBlank()) {
                        headers.put("X-CCore-Number", cCoreId)
                    }
                }
            } else {
                if (wsSPM.hasGuid()) {
                    val guid = wsSPM.guid
                    if (guid != null)
                        headers.put("X-FLAPI-CART-GUID", guid)
                }

                wsSPM.zgwid?.let {
                    headers.put("X-ZGWID", it)
                }
            }

            // GET requests get no Content-Type; other methods reuse the Accept value.
            if (!isGetMethod) {
                headers.put("Content-Type", WebServiceUtils.acceptHeader())
            }

            wsSPM.csrfToken?.let {
                headers.put("X-CSRF-Token", it)
            }

            wsSPM.sessionId?.let {
                headers.put("X-FLAPI-SESSION-ID", it)
            }

            if (!isProd) {
                headers.put("FLAKStg", "YOUR_FLAKSTG_VALUE")
            }

            // The QueueIt list is stored as JSON and parsed on every call. A token is added only
            // when an entry's target equals the full request URL exactly, and a later match
            // overwrites an earlier one.
            if (wsSPM.queueItList != null) {
                val gson = Gson()
                val listType = object : TypeToken<ArrayList<QueueIt?>?>() {}.type
                val myList: ArrayList<QueueIt> = gson.fromJson(wsSPM.queueItList, listType)

                for (queueIt: QueueIt in myList) {
                    if (queueIt.target == requestUrl) {
                        headers.put("X-FL-QUEUEIT-TOKEN", queueIt.token.ifNull())
                    }
                }
            }

            return headers
        }

        /**
         * Public and mutable, read on every formatHeaders call, so assigning it changes the header
         * for all later requests.
         */
        var FLAPI_API_IDENTIFIER: String = "YOUR_FLAPI_API_IDENTIFIER"
    }
}
