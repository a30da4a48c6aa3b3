/*
 * Inflates generated view bindings with a themed inflater to show that each layout still matches
 * its binding class. It then exercises a few custom widgets to check how they behave. Every
 * binding is inflated with the same parent but not attached to it, so the parent only supplies
 * layout parameters.
 */
package com.pelvarel.mobileapp.widgets

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityOrderSummaryLayoutBinding
import com.pelvarel.mobileapp.universalapplication.databinding.AlertDialogChangeUserDobBinding
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAppReservationEntryBinding
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAppReservationSelectSizeBinding
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentSecretBinding
import com.pelvarel.mobileapp.universalapplication.databinding.ItemCheckoutFulfillmentSectionBinding
import com.pelvarel.mobileapp.universalapplication.databinding.ItemPaymentSectionCoreCheckoutFlowBinding
import com.pelvarel.mobileapp.universalapplication.databinding.RegisterMyInStoreVipNumberBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding in the build inflates its layout and finds every view it binds (bind throws otherwise). */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * Material components check for a MaterialComponents theme when they are inflated and throw
     * otherwise, so the inflater wraps the application in that theme.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
    )
    private val parent = FrameLayout(inflater.context)

    @Test
    fun bindingsInflateTheirLayouts() {
        val secret = FragmentSecretBinding.inflate(inflater, parent, false)
        // TextInputLayout puts its EditText inside an inner frame, so the layout is the edit
        // field's grandparent.
        assertSame(secret.textBaseUrlInputLayout, secret.textBaseUrlEdit.parent.parent)
        secret.textBaseUrlEdit.setText("http://127.0.0.1:8080/")
        assertEquals("http://127.0.0.1:8080/", secret.textBaseUrlEdit.text.toString())

        val section = ItemCheckoutFulfillmentSectionBinding.inflate(inflater, parent, false)
        section.clgAddress.visibility = View.GONE
        // The group passes its GONE visibility to the views it references only when
        // updatePreLayout runs against the root ConstraintLayout, as a layout pass would.
        section.clgAddress.updatePreLayout(section.clRootSection)
        assertEquals(View.GONE, section.tvAddressLine1.visibility)
        // The first product image sits directly inside fbLineItems.
        assertSame(section.fbLineItems, section.ivProductImageFirst.parent)

        val dob = AlertDialogChangeUserDobBinding.inflate(inflater, parent, false)
        dob.ffvDob.text = "01022000"
        // Eight typed digits come back with a slash after the second digit and after the fourth.
        assertEquals("01/02/2000", dob.ffvDob.text)

        // These bindings are checked only for inflating; inflating with attachToParent false
        // returns a root that has no parent.
        listOf<ViewBinding>(
            ActivityOrderSummaryLayoutBinding.inflate(inflater, parent, false),
            FragmentAppReservationEntryBinding.inflate(inflater, parent, false),
            FragmentAppReservationSelectSizeBinding.inflate(inflater, parent, false),
            ItemPaymentSectionCoreCheckoutFlowBinding.inflate(inflater, parent, false),
            RegisterMyInStoreVipNumberBinding.inflate(inflater, parent, false)
        ).forEach { assertEquals(null, it.root.parent) }
    }
}
