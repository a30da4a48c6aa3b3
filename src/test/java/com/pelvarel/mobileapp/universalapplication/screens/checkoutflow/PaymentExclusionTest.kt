/*
 * Opens PaymentExclusionActivity with the three extras it reads: the order total, whether
 * group_paypal's method is accepted, and whether SKU fulfilment excludes methods. Before that, the
 * default Realm holds exactly one stored payment method, klarna_account, with a minimum and a
 * maximum amount. The screen must show group_paypal because that method is refused. It must word
 * tv_klarna_exclusion from the stored minimum, and it must leave group_clearpay gone.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.paymentexclusion.PaymentExclusionActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDB
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentExclusionTest {

    @Test
    fun theExclusionsTellWhyPayPalAndKlarnaCannotPayThisCart() {
        // The application is fetched first so that it exists before Realm.getDefaultInstance() is
        // called on the next line.
        RuntimeEnvironment.getApplication()
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.delete(PaymentMethodDB::class.java)
            realm.copyToRealm(PaymentMethodDB(type = "klarna_account", minAmount = 35.0, maxAmount = 1000.0))
        }
        // As the cart's "here's why" button opens it for a £20 cart that PayPal won't take.
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentExclusionActivity::class.java)
            .putExtra("TOTAL_WITH_TAX", 20f)
            .putExtra("ACCEPT_PAYPAL", false)
            .putExtra("EXCLUDE_BASED_ON_SKU_FULFILLMENT", false)
        val activity = Robolectric.buildActivity(PaymentExclusionActivity::class.java, intent).setup().get()

        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.group_paypal).visibility)
        // The stored minimum of 35.0 against a total of 20 is what selects this message. The
        // minimum is printed as 35, with no decimals and no currency sign.
        assertEquals("Klarna is available for orders over 35.",
            activity.requireViewById<TextView>(R.id.tv_klarna_exclusion).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.group_clearpay).visibility)
    }
}
