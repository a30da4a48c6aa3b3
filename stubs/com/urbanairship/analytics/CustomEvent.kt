// Stand-in for Urban Airship's custom analytics event (not served by any registry here): a named
// event with an optional value and properties, recorded on UAirship when tracked.
package com.urbanairship.analytics

import com.urbanairship.UAirship

class CustomEvent private constructor(val eventName: String, val eventValue: Double?, val properties: Map<String, String>) {
    fun track() {
        UAirship.shared().trackedEvents.add(this)
    }

    class Builder(private val eventName: String) {
        private var value: Double? = null
        private val properties = linkedMapOf<String, String>()

        fun setEventValue(value: Double?) = apply { this.value = value }

        fun addProperty(name: String, value: String) = apply { properties[name] = value }

        fun build() = CustomEvent(eventName, value, properties.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String) = Builder(eventName)
    }
}
