/*
 * Email, name and postal code of a user, all optional.
 */
package com.pelvarel.mobileapp.webservice.models

data class UserCatalog(
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var postalCode: String? = null
)
