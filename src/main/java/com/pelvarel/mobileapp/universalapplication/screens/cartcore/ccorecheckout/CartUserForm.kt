/*
 * Binds one contact's first name, last name, e-mail and phone to four text fields and an error
 * label. fill copies a user into the fields, and read validates the fields and builds a user back
 * from them. showError is the one place that makes the error label visible. Because read and
 * showError share the error label, a failed read leaves it shown until a later successful read
 * hides it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS

/** The name, e-mail and phone form of the contact info and pickup person screens. */
class CartUserForm(
    private val firstName: EditText,
    private val lastName: EditText,
    private val email: EditText,
    private val phone: EditText,
    private val error: TextView
) {
    fun fill(user: CCoreCartUserWS?) {
        // A null user leaves the fields as they are rather than clearing them.
        user ?: return
        firstName.setText(user.firstName)
        lastName.setText(user.lastName)
        email.setText(user.email)
        phone.setText(user.phone)
    }

    /** The user the form holds, or null after showing what is missing or wrong. */
    fun read(id: String?): CCoreCartUserWS? {
        // Each field's text is trimmed, and null text reads as empty, so a field of only spaces
        // counts as missing. The list order fixes the indices used below: 0 first name, 1 last
        // name, 2 e-mail, 3 phone.
        val values = listOf(firstName, lastName, email, phone).map { it.text?.toString()?.trim().orEmpty() }
        val problem = when {
            // Missing fields are checked first, so with an empty e-mail the required-fields
            // message is shown rather than the invalid e-mail one.
            values.any { it.isEmpty() } -> R.string.ccore_user_fields_required
            !Patterns.EMAIL_ADDRESS.matcher(values[2]).matches() -> R.string.ccore_user_email_invalid
            else -> null
        }
        if (problem != null) {
            showError(error.context.getString(problem))
            return null
        }
        // A valid read hides any error a previous read or showError left visible.
        error.visibility = View.GONE
        return CCoreCartUserWS(id = id, firstName = values[0], lastName = values[1], email = values[2], phone = values[3])
    }

    fun showError(message: String?) {
        // A null message falls back to the generic error text from the other R class.
        error.text = message ?: error.context.getString(com.pelvarel.europe.uk.R.string.base_error_message)
        error.visibility = View.VISIBLE
    }
}
