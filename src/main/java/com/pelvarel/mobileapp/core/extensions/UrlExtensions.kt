/*
 * Maps a base URL to an environment name by looking only at its host.
 */
package com.pelvarel.mobileapp.core.extensions

import java.net.URI

/**
 * The server environment a base URL points at: "prod" for the shop's public host (www), else the
 * host's first label ("stage" for https://stage.pelvarel.eu/), "local" for a loopback address.
 */
fun String.getServerEnvironment(): String {
    val host = try {
        URI(trim()).host
    } catch (e: Exception) {
        null
    } ?: return ""
    return when {
        host == "localhost" || host.startsWith("127.") -> "local"
        host.substringBefore('.') == "www" -> "prod"
        else -> host.substringBefore('.')
    }
}
