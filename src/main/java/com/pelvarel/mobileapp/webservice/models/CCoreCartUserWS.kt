/*
 * Contact details that CCoreCartWS uses both for its user and for its pick-up person.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isCartUserInfoNullOrEmpty ignores id and phoneCountry. For example, a user with only an id and
 * an email of " " still counts as empty.
 */
@Parcelize
data class CCoreCartUserWS(
    var id: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var phoneCountry: String? = null
) : Parcelable {
    /** True when none of the name, e-mail and phone is given. */
    val isCartUserInfoNullOrEmpty: Boolean
        get() = listOf(firstName, lastName, email, phone).all { it.isNullOrBlank() }
}
