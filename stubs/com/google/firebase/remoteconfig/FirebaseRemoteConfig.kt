// Stand-in for Firebase Remote Config, which no registry here serves: it keeps the settings it is
// given, and its server's values are the project's, from remote_config.json beside it. A fetch
// brings the server's values, activate makes them the ones read; a key without a value reads as
// Firebase's own static default ("" and false).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Brings the server's current values, whatever [minimumFetchIntervalInSeconds]. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        fetched = serverValues.toMap()
        return Tasks.forResult(null)
    }

    /** Makes the fetched values the active ones; tells whether they differ from those before. */
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        fetched = null
        // Equal values give false even after a new fetch, unlike Remote Config, which answers true
        // for any fetch not yet activated.
        val changed = values != active
        active = values
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    fun getBoolean(key: String): Boolean = active[key]?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()

        /** The values the Remote Config server holds for the project. */
        @JvmStatic
        val serverValues: MutableMap<String, String> = JSONObject(
            FirebaseRemoteConfig::class.java.getResourceAsStream("remote_config.json")!!.bufferedReader().use { it.readText() }
        ).let { json -> json.keys().asSequence().associateWithTo(HashMap()) { json.get(it).toString() } }

        // Needs no initialised FirebaseApp, unlike Remote Config, whose getInstance then throws.
        @JvmStatic
        fun getInstance() = instance
    }
}
