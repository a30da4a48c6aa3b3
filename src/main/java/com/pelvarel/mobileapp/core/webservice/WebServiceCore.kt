/*
 * Two network calls that report through CallFinishedCallback. The first takes the server time from
 * the session service. The second fetches a product's image set with OkHttp and parses it with
 * Moshi. Image results are posted to the main thread through a shared Handler, so their callbacks
 * may touch views, while the session call passes SessionWebService's callback results straight
 * through. The client and the handler are created on first use and shared by every call.
 */
package com.pelvarel.mobileapp.core.webservice

import android.content.Context
import com.pelvarel.mobileapp.core.webservice.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.models.images.SetResponse
import com.pelvarel.mobileapp.webservice.services.SessionWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import android.os.Handler
import android.os.Looper
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback as SessionCallback

object WebServiceCore {
    /**
     * One client shares its connection pool and threads across all image calls.
     */
    private val client by lazy { OkHttpClient() }
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** The server's current time (GMT), as the session call reports it. */
    fun getCurrentServerTime(context: Context, callback: CallFinishedCallback<String>) {
        SessionWebService.getSession(context, object : SessionCallback<SessionWS> {
            override fun onSuccess(result: SessionWS) {
                val time = result.serverTime
                // A session without serverTime counts as a failure, with a fixed message.
                if (time != null) callback.onSuccess(time) else callback.onFailure("No server time in the session")
            }

            override fun onFailure(error: WebServiceError) = callback.onFailure(error.displayMessage())
        })
    }

    /**
     * The image set of a product from the image server at imageBaseUrl (its JSON answer may come
     * wrapped in a script call: the object inside is read).
     */
    fun getImages(context: Context, imageBaseUrl: String, sku: String, callback: CallFinishedCallback<SetResponse>) {
        // The sku is followed by "_fr" and the set/json query, so the base URL must end with its
        // own separator: sku "AB123" asks for "<base>AB123_fr?req=set,json".
        val request = Request.Builder().url("$imageBaseUrl${sku}_fr?req=set,json").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure reports null, not the exception.
                main.post { callback.onFailure(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                // Runs on OkHttp's thread; string() reads the whole body and closes it.
                val text = response.body()?.string().orEmpty()
                val set = try {
                    // Cuts from the first { to the last }, which drops a wrapper such as
                    // "cb({...});". With no braces the substring starts at -1 and throws, and the
                    // catch turns that into null.
                    val json = text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1)
                    Moshi.Builder().build().adapter(SetResponse::class.java).fromJson(json)
                } catch (e: Exception) {
                    null
                }
                // An HTTP error status reports failure even when the body parsed, and passes the
                // parsed set, or null, to onFailure.
                main.post { if (response.isSuccessful && set != null) callback.onSuccess(set) else callback.onFailure(set) }
            }
        })
    }
}
