/*
 * Routes every call through one cached WebServiceBuilder and turns Retrofit's answers into
 * CallFinishedCallback results. request() reuses the cached builder while it was made for the same
 * application context, and builds and caches a new one otherwise. The setters for the base URL,
 * the mock flag and the interceptor, and reset, each null that cache, so the next request picks up
 * the change. Settings live in WebServiceSharedPrefManager and are read fresh on each call. The
 * enqueue extension ends each call with a single onSuccess or onFailure on the main thread.
 */
package com.pelvarel.mobileapp.webservice.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.webservice.models.PaymentMethodWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.services.interfaces.WebServiceRequest
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The screens' entry to the shop's API.
 */
object WebService {
    /** Kasada's interceptor, added to each client built once the SDK is ready. */
    private var kasadaInterceptor: Interceptor? = null

    /** The client of the current settings; dropped whenever a setting it was built from changes. */
    private var builder: WebServiceBuilder? = null
    /**
     * The application context the cached builder was made with; request compares it by identity,
     * so any other context object forces a new builder.
     */
    private var builtFor: Context? = null

    /**
     * Clearing builder makes the next request build a client that includes this interceptor.
     */
    fun setKasadaInterceptor(interceptor: Interceptor) {
        kasadaInterceptor = interceptor
        builder = null
    }

    /**
     * Synchronized so that two threads asking at once share one builder instead of each caching
     * its own.
     */
    @Synchronized
    internal fun request(context: Context): WebServiceRequest {
        // Keying on the application context keeps a screen's own context out of the cached builder
        // and lets every screen share one client.
        val app = context.applicationContext
        // Example: the first call builds and caches a builder, and later calls with the same app
        // context reuse it until a setter or reset nulls builder.
        return (builder?.takeIf { builtFor === app } ?: WebServiceBuilder(app, kasadaInterceptor).also {
            builder = it
            builtFor = app
        }).request
    }

    /**
     * A new manager each time; it reads the stored values fresh, so no setting is cached on this
     * object.
     */
    internal fun prefs(context: Context) = WebServiceSharedPrefManager(context)

    fun isAuthenticated(context: Context): Boolean = prefs(context).isAuthenticated()

    /** The base URL the calls go to: the stored override, else the manifest's. */
    fun getBaseUrl(context: Context): String = prefs(context).baseUrl ?: ManifestUtils.getBaseURL(context)

    fun setBaseUrl(context: Context, baseUrl: String) {
        prefs(context).baseUrl = baseUrl
        // Dropping the builder makes the next request go to the new URL.
        builder = null
    }

    fun isMock(context: Context): Boolean = prefs(context).isMock()

    fun setIsMock(context: Context, mock: Boolean) {
        prefs(context).setIsMock(mock)
        // Dropped for the same reason as in setBaseUrl, since the builder was made with the old
        // mock setting.
        builder = null
    }

    fun isMockLowestPrice(context: Context): Boolean = prefs(context).isMockLowestPrice()

    fun setMockLowestPrice(context: Context, enabled: Boolean) = prefs(context).setMockLowestPrice(enabled)

    fun isUrbanAirshipSetToProdTriggered(context: Context): Boolean? = prefs(context).isUrbanAirshipSetToProdTriggered()

    fun setIsUrbanAirshipSetToProdTriggered(context: Context, enabled: Boolean) =
        prefs(context).setIsUrbanAirshipSetToProdTriggered(enabled)

    /** Forgets all the layer's state: session, tokens, cart GUID, cookies, settings and flags. */
    fun reset(context: Context) {
        // The preferences are wiped before the builder goes, so the next request is built from the
        // manifest's URL with every flag back at false.
        prefs(context).clear()
        builder = null
    }

    /** Forgets the guest cart (after its order was placed). */
    fun deleteGuid(context: Context) {
        // Only the GUID goes; the session, tokens and cookies stay.
        prefs(context).guid = null
    }

    /**
     * The parsed list reaches the callback on the main thread; a failure arrives as a
     * WebServiceError.
     */
    fun getPaymentMethods(context: Context, callback: CallFinishedCallback<List<PaymentMethodWS>>) =
        request(context).getPaymentMethods().enqueue(callback)
}

/**
 * Runs the call and hands its parsed answer to the callback on the main thread, or the
 * WebServiceError of a failing answer or of no answer. onResult sees a good answer first, on the
 * calling thread of the answer (to keep what the session needs);
 * emptyResult stands for the body of an answer that has none (204), for calls that expect none.
 */
internal fun <T> Call<T>.enqueue(
    callback: CallFinishedCallback<T>,
    emptyResult: T? = null,
    onResult: (T) -> Unit = {}
) = enqueue(object : Callback<T> {
    // Runs the block at once when already on the main thread, so the callback isn't delayed by a
    // post; otherwise it posts to the main looper.
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    private fun fail(error: WebServiceError) = onMain { callback.onFailure(error) }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A failing HTTP code passes on its error body and Location header so that fromResponse
        // can parse the server's errors.
        if (!response.isSuccessful) {
            fail(WebServiceError.fromResponse(response.code(), response.errorBody()?.string(), response.headers()["Location"]))
            return
        }
        // Example: a 204 from a call enqueued with emptyResult Unit gives Unit here and succeeds;
        // without emptyResult the same answer fails as an empty answer.
        val result = response.body() ?: emptyResult
        if (result == null) {
            fail(WebServiceError.fromThrowable(IllegalStateException("Empty answer: HTTP ${response.code()}")))
        } else {
            // onResult runs before the hop to the main thread, on the thread that delivered the
            // answer, so whatever it stores is in place before onSuccess runs.
            onResult(result)
            onMain { callback.onSuccess(result) }
        }
    }

    // No answer at all, such as a lost connection or an unreadable body, becomes a single
    // unexpected_error.
    override fun onFailure(call: Call<T>, t: Throwable) = fail(WebServiceError.fromThrowable(t))
})
