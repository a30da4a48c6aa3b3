/*
 * Login tokens; @field:Json maps the service's snake_case keys to camelCase, while refreshTime
 * keeps its own name.
 */
package com.pelvarel.mobileapp.webservice.models

import com.squareup.moshi.Json

data class AuthWS(
    @field:Json(name = "access_token") var accessToken: String? = null,
    @field:Json(name = "refresh_token") var refreshToken: String? = null,
    @field:Json(name = "expires_in") var expiresIn: Long? = null,
    var refreshTime: String? = null
)
