// Stand-in for the Kasada bot-protection SDK (a private SDK): it takes the protected endpoints,
// reports readiness on the main thread as the SDK does once it is set up, and its interceptor
// passes each request on unchanged.
package io.mobileshield.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.mobileshield.sdk.config.Config
import okhttp3.Interceptor

enum class Priority { LOW, NORMAL, HIGH }

interface MobileShieldReadinessListener {
    fun onAwaitingInterrogation()
    fun onInitialisationInProgress()
    fun onReady()
    fun onUnreachableServer(reason: Int)
}

object MobileShield {
    private var protected: List<Config> = emptyList()

    @JvmStatic
    fun init(
        context: Context,
        listener: MobileShieldReadinessListener,
        userAgent: String,
        vararg configs: Config,
        priority: Priority = Priority.NORMAL
    ) {
        protected = configs.toList()
        listener.onInitialisationInProgress()
        // onReady is posted for every init and onUnreachableServer is never called, so setup can't
        // fail here as it can in the SDK.
        Handler(Looper.getMainLooper()).post { listener.onReady() }
    }

    @JvmStatic
    fun obtainInterceptor() = Interceptor { chain -> chain.proceed(chain.request()) }
}
