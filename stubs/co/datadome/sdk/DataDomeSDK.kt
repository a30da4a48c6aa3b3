// Stand-in for the DataDome bot-protection SDK (a private SDK): the builder keeps its settings and
// listener, and its interceptor passes each request on, reporting a blocked answer (403) to the
// listener as the SDK does before it would show its challenge.
package co.datadome.sdk

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

interface DataDomeSDKListener {
    fun onError(errorCode: Int, errorMessage: String)
}

class DataDomeSDK private constructor(
    val application: Application,
    val clientKey: String,
    val appVersion: String
) {
    enum class BackBehaviour { BLOCKED, GO_BACK, GO_BACKGROUND }

    var listener: DataDomeSDKListener? = null
        private set
    var backBehaviour: BackBehaviour = BackBehaviour.BLOCKED
        private set

    fun listener(listener: DataDomeSDKListener) = apply { this.listener = listener }

    fun backBehaviour(backBehaviour: BackBehaviour) = apply { this.backBehaviour = backBehaviour }

    companion object {
        @JvmStatic
        fun with(application: Application, clientKey: String, appVersion: String) =
            DataDomeSDK(application, clientKey, appVersion)
    }
}

class DataDomeInterceptor(val application: Application, private val sdk: DataDomeSDK) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 403) {
            sdk.listener?.onError(response.code(), "Request blocked: ${chain.request().url()}")
        }
        return response
    }
}
