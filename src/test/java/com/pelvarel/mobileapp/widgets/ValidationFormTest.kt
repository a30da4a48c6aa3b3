/*
 * Checks under Robolectric how a RequiredValidationForm gates a button. An empty required field
 * keeps the button disabled, makes validate() false and shows its message in the field's
 * TextInputLayout. An optional field may stay empty, but once its text fails its validator it
 * blocks the button too, and removing that field from the form enables the button again.
 */
package com.pelvarel.mobileapp.widgets

import android.view.ContextThemeWrapper
import android.view.View
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidationFormTest {
    /**
     * TextInputLayout from Material Components refuses a theme that isn't a MaterialComponents
     * one, so the application context is wrapped in one before any field is built.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)

    /**
     * The required attribute goes in as the string "true" or "false", as an XML layout would carry
     * it.
     */
    private fun field(required: Boolean) = TextFormFieldView(
        context,
        Robolectric.buildAttributeSet().addAttribute(com.pelvarel.europe.uk.R.attr.required, required.toString()).build()
    )

    @Test
    fun requiredFieldsGateTheButtonAndOptionalOnesMayStayEmpty() {
        val button = View(context)
        val name = field(required = true).addValidator(NameValidator(context, "first name")) as TextFormFieldView
        val email = field(required = false).addValidator(EmailValidator(context)) as TextFormFieldView
        val form = RequiredValidationForm(button).apply { add(name); add(email) }

        assertFalse(button.isEnabled)
        assertFalse(form.validate())
        assertEquals("Please enter your first name.", name.textInputLayoutError())

        name.text = "Ann"
        assertTrue(button.isEnabled)
        assertTrue(form.validate())

        email.text = "ann@"
        assertFalse(button.isEnabled)
        assertFalse(form.validate())
        assertTrue(email.isErrorEnabled)

        form.remove(email)
        assertTrue(button.isEnabled)
    }

    /**
     * error is a nullable CharSequence, and toString on null gives "null", so a field with no
     * error returns "null" here rather than throwing.
     */
    private fun TextFormFieldView.textInputLayoutError() =
        findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.text_input_layout)!!.error.toString()
}
