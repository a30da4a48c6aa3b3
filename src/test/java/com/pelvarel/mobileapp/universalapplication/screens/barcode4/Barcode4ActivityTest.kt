/*
 * Tests the barcode flow under Robolectric. The first test asks for the camera on a BaseActivity
 * host and checks that only the system permission screen starts until a grant is fed back, after
 * which Barcode4Activity starts. The others build Barcode4Activity with a barcode already in its
 * intent and poll its started activities with nextOpened. A known code should open
 * ProductCorePDPActivity for the expected SKU. An unknown code should leave no progress dialog
 * behind, and the same scanner should still handle the next scan.
 */
package com.pelvarel.mobileapp.universalapplication.screens.barcode4

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.google.mlkit.md.BarcodeScanningActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.utils.BarcodeUtils
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class Barcode4ActivityTest : StandInTest() {

    @Test
    fun theScannerOpensOnceTheCameraIsAllowed() {
        val home = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        BarcodeUtils.showCameraPermission(home, true)
        // The request is read back from the shadow so its code and permissions can be passed to
        // the result callback.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Only the system's permission dialog opens until the user answers.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).nextStartedActivity.action)

        // Simulates the user's grant by calling the callback directly with the same request code
        // and permissions.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Barcode4Activity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aScannedShopLabelOpensItsProductPage() {
        // Because the barcode is already in the intent, setup processes it without any camera.
        val intent = Intent(app, Barcode4Activity::class.java).putExtra(BarcodeScanningActivity.EXTRA_BARCODE, "3100005500127")
        val scanner = Robolectric.buildActivity(Barcode4Activity::class.java, intent).setup().get()
        val opened = nextOpened(scanner)
        assertEquals(ProductCorePDPActivity::class.java.name, opened?.component?.className)
        // The test expects this code to resolve to SKU 550012, passed to the product page as
        // PCORE_PDP_SKU.
        assertEquals("550012", opened?.getStringExtra("PCORE_PDP_SKU"))
    }

    @Test
    fun aCodeWithNoProductLeavesNoSearchDialogAndTheNextScanOpensItsProductPage() {
        val intent = Intent(app, Barcode4Activity::class.java).putExtra(BarcodeScanningActivity.EXTRA_BARCODE, "12345")
        val scanner = Robolectric.buildActivity(Barcode4Activity::class.java, intent).setup().get()
        // One second of looper time lets the failed lookup finish, so the tagged progress dialog
        // fragment must be gone by then.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertNull(scanner.supportFragmentManager.findFragmentByTag("progressDialog"))

        // The same activity is reused, so this checks that an earlier failed lookup does not block
        // later scans.
        scanner.processBarcode("3100005500127")
        val opened = nextOpened(scanner)
        assertEquals("550012", opened?.getStringExtra("PCORE_PDP_SKU"))
    }

    /**
     * Each call takes the next started intent from the shadow, so it is consumed; null means
     * nothing started within ten seconds.
     */
    private fun nextOpened(scanner: Barcode4Activity): Intent? {
        val end = System.currentTimeMillis() + 10_000
        var opened: Intent? = null
        while (opened == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            Thread.sleep(5)
            opened = shadowOf(scanner).nextStartedActivity
        }
        return opened
    }
}
