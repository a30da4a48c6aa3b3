/*
 * Request body carrying the e-mail and password for an account migration.
 */
package com.pelvarel.mobileapp.webservice.models

data class CCoreAuthMigrationWS(
    var email: String? = null,
    var password: String? = null
)
