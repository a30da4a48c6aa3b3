/*
 * Shows PaymentEditCscDialogFragment over a bare FragmentActivity and checks that its positive
 * button hands the typed security code to the listener only when the field accepts it. The
 * listener collects codes in a list, so the order of one rejected submit and one accepted submit
 * can be compared.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymenteditform.PaymentEditCscDialogFragment
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PaymentEditCscDialogTest {

    @Test
    fun aSecurityCodeIsPassedOnOnlyWhenItPassesItsCheck() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set after setup() but before the dialog is shown, so the dialog inflates
        // against a MaterialComponents theme.
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val codes = mutableListOf<String>()
        val dialogFragment = PaymentEditCscDialogFragment()
        dialogFragment.setListener(object : PaymentEditCscDialogFragment.PaymentEditCscDialogFragmentListener {
            override fun onSecurityCodeSet(securityCode: String) {
                codes.add(securityCode)
            }
        })

        // show() commits the fragment asynchronously; draining the main looper lets the dialog be
        // created before it is read as an AlertDialog.
        dialogFragment.show(host.supportFragmentManager, "csc")
        ShadowLooper.idleMainLooper()
        val dialog = dialogFragment.dialog as AlertDialog
        // Sets the field, presses the positive button, then drains the looper so any posted
        // dismissal has run before the assertions.
        fun submit(code: String) {
            dialog.requireViewById<TextFormFieldView>(R.id.ffv_cc_security_code).text = code
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }

        // A code containing a letter is refused: nothing reaches the listener and the dialog stays
        // open. Three digits pass, are reported once, and close the dialog.
        submit("12a")
        assertTrue(codes.isEmpty())
        assertTrue(dialog.isShowing)
        submit("123")
        assertEquals(listOf("123"), codes)
        assertFalse(dialog.isShowing)
    }
}
