// Stand-in for the Gimbal SDK's JSON helper (a private SDK): writes a push payload as indented JSON.
package com.gimbal.internal.json

import org.json.JSONObject

object JsonMapper {
    @JvmStatic
    fun toString(value: Map<String, String>, indent: Int): String = JSONObject(value).toString(indent)
}
