// Stand-in for the Adobe Experience Platform mobile SDK (core), which no registry here serves:
// it keeps the app id, log level and registered extensions in memory, and records the states and
// actions it is asked to track (trackedCalls) instead of sending them.
package com.adobe.marketing.mobile

import android.app.Application

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

fun interface AdobeCallback<T> {
    fun call(value: T)
}

class ExtensionApi

abstract class Extension protected constructor(protected val api: ExtensionApi)

object MobileCore {
    internal var application: Application? = null
    private var appId: String? = null
    private var logLevel = LoggingMode.ERROR
    private val extensions = mutableListOf<Extension>()
    private val configuration = mutableMapOf<String, Any?>()

    @JvmStatic
    fun setApplication(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun configureWithAppID(appId: String) {
        // Nothing is fetched here; the Adobe SDK downloads the configuration published for this
        // app id.
        this.appId = appId
    }

    /** Overrides configuration keys (e.g. "target.propertyToken") over the app id's configuration. */
    @JvmStatic
    fun updateConfiguration(configMap: Map<String, Any?>) {
        // Nothing in this stub reads these keys, while in the Adobe SDK they override the
        // downloaded configuration.
        synchronized(configuration) { configuration.putAll(configMap) }
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    @JvmStatic
    fun registerExtensions(classes: List<Class<out Extension>>, completion: AdobeCallback<Any?>?) {
        val api = ExtensionApi()
        classes.filter { type -> extensions.none { type.isInstance(it) } }
            .mapTo(extensions) { it.getConstructor(ExtensionApi::class.java).newInstance(api) }
        completion?.call(null)
    }

    /** A trackState or trackAction call: which one, its name and its context data. */
    data class TrackCall(val kind: String, val name: String, val contextData: Map<String, String>)

    private val calls = mutableListOf<TrackCall>()

    @JvmStatic
    val trackedCalls: List<TrackCall>
        get() = synchronized(calls) { calls.toList() }

    @JvmStatic
    fun trackState(state: String, contextData: Map<String, String>?) {
        synchronized(calls) { calls += TrackCall("state", state, contextData.orEmpty()) }
    }

    @JvmStatic
    fun trackAction(action: String, contextData: Map<String, String>?) {
        synchronized(calls) { calls += TrackCall("action", action, contextData.orEmpty()) }
    }
}
