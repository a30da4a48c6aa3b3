package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.core.storage.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScanAndPolicyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scannedLabelsGiveTheProductOnlyWhenTheyAreValid() {
        assertEquals("314159", BarcodeUtils.convertBarcodeToProductId("3100003141599", "31"))
        assertEquals("036000291452", BarcodeUtils.convertBarcodeToProductId("036000291452", "31"))
        assertNull(BarcodeUtils.convertBarcodeToProductId("3100003141598", "31"))
        assertNull(BarcodeUtils.convertBarcodeToProductId("31000031415", "31"))
        assertNull(BarcodeUtils.convertBarcodeToProductId("ABC000291452", "31"))
    }

    @Test
    fun policySheetShowsUntilTheUserAgrees() {
        assertFalse(PolicyUpdateUtil.shouldShowPolicyAgreementSheet(app))
        PrefManager.setBooleanPreference(app, "enable_privacy_updates", true)
        assertTrue(PolicyUpdateUtil.shouldShowPolicyAgreementSheet(app))
        PolicyUpdateUtil.userAgreedToPolicyUpdate(app)
        assertFalse(PolicyUpdateUtil.shouldShowPolicyAgreementSheet(app))
    }
}
