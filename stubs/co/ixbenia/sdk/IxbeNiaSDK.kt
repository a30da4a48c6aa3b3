// Stand-in for the IxbeNia bot-protection SDK (a private SDK): the builder keeps its settings and
// listener, and its interceptor passes each request on, reporting a blocked answer (403) to the
// listener as the SDK does before it would show its challenge.
package co.ixbenia.sdk

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

interface IxbeNiaSDKListener {
    fun onError(errorCode: Int, errorMessage: String)
}

class IxbeNiaSDK private constructor(
    val application: Application,
    val clientKey: String,
    val appVersion: String
) {
    enum class BackBehaviour { BLOCKED, GO_BACK, GO_BACKGROUND }

    var listener: IxbeNiaSDKListener? = null
        private set
    var backBehaviour: BackBehaviour = BackBehaviour.BLOCKED
        private set

    fun listener(listener: IxbeNiaSDKListener) = apply { this.listener = listener }

    fun backBehaviour(backBehaviour: BackBehaviour) = apply { this.backBehaviour = backBehaviour }

    companion object {
        @JvmStatic
        fun with(application: Application, clientKey: String, appVersion: String) =
            IxbeNiaSDK(application, clientKey, appVersion)
    }
}

class IxbeNiaInterceptor(val application: Application, private val sdk: IxbeNiaSDK) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 403) {
            sdk.listener?.onError(response.code(), "Request blocked: ${chain.request().url()}")
        }
        return response
    }
}
