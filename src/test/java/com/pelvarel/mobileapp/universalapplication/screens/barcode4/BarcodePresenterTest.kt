/*
 * Calls BarcodePresenter.checkForSku against the test server with a fake view that records what it
 * shows as strings. scan waits until the view has two entries, a dismissal and a result, and
 * returns them in order. A shop product must lead to its product page, and an unknown SKU to an
 * error titled "Product not found".
 */
package com.pelvarel.mobileapp.universalapplication.screens.barcode4

import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BarcodePresenterTest : StandInTest() {

    /**
     * Records only dismissals, product pages and error titles; setPresenter and the progress
     * message are ignored.
     */
    private class ScanScreen : BarcodeContract.View {
        val shown = mutableListOf<String>()
        override fun setPresenter(presenter: BaseContract.Presenter) = Unit
        override fun showPDP(sku: String) {
            shown += "pdp $sku"
        }
        override fun showPDPErrorMessage(title: String?, message: String?) {
            shown += "error $title"
        }
        override fun showProgressDialogWithMessage(message: String?) = Unit
        override fun dismissProgressDialog() {
            shown += "dismiss"
        }
    }

    private fun scan(sku: String): List<String> {
        // A new view for each call keeps each scan's entries apart.
        val screen = ScanScreen()
        BarcodePresenter(app, screen).checkForSku(sku, false, "0019$sku")
        val end = System.currentTimeMillis() + 10_000
        while (screen.shown.size < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return screen.shown
    }

    @Test
    fun aScannedProductOfTheShopOpensItsPageAndAnUnknownOneIsReported() {
        // The progress dialog is dismissed before either outcome is shown.
        assertEquals(listOf("dismiss", "pdp 550012"), scan("550012"))
        assertEquals(listOf("dismiss", "error Product not found"), scan("123456"))
    }
}
