/*
 * Checks small shop helpers that turn raw input into display or tracking values. Barcode labels
 * become product ids, and a preference decides whether the policy sheet shows. Launch timestamps
 * become text, and GB phone numbers and instalment prices are formatted. Cart entries become a
 * delimited product string. Only the policy and country helpers read state, through PrefManager
 * and CountryConfig.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.models.EntryWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.ProductSearchWS
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scannedLabelsGiveTheProductOnlyWhenTheyAreValid() {
        // With prefix 31, the label 3100003141599 gives 314159: the prefix, the zero padding and
        // the final digit are dropped. A 12-digit code that does not start with the prefix comes
        // back whole.
        assertEquals("314159", BarcodeUtils.convertBarcodeToProductId("3100003141599", "31"))
        assertEquals("036000291452", BarcodeUtils.convertBarcodeToProductId("036000291452", "31"))
        // Changing only the final digit from 9 to 8 gives null, so that digit must agree with the
        // others; a label that is too short, or one containing letters, also gives null.
        assertNull(BarcodeUtils.convertBarcodeToProductId("3100003141598", "31"))
        assertNull(BarcodeUtils.convertBarcodeToProductId("31000031415", "31"))
        assertNull(BarcodeUtils.convertBarcodeToProductId("ABC000291452", "31"))
    }

    @Test
    fun policySheetShowsUntilTheUserAgrees() {
        assertFalse(PolicyUpdateUtil.shouldShowPolicyAgreementSheet(app))
        // The sheet is shown only once this preference is true, and userAgreedToPolicyUpdate turns
        // it off again.
        PrefManager.setBooleanPreference(app, "enable_privacy_updates", true)
        assertTrue(PolicyUpdateUtil.shouldShowPolicyAgreementSheet(app))
        PolicyUpdateUtil.userAgreedToPolicyUpdate(app)
        assertFalse(PolicyUpdateUtil.shouldShowPolicyAgreementSheet(app))
    }

    @Test
    fun releaseDatesSayWhetherTheDropIsAhead() {
        val device = Locale.getDefault()
        // Locale.US fixes the English day and month names in the expected text; the finally block
        // restores the default even when an assertion fails.
        Locale.setDefault(Locale.US)
        try {
            assertEquals("Releases Sat, Jan 4", ReleaseCalendarUtils.getStringSkuLaunchDate(app, "2025-01-04T10:00:00Z", false, false))
            // The two flags switch from the short future form to the long past form with the year;
            // a string that is not a timestamp gives an empty result.
            assertEquals("Released January 4, 2025", ReleaseCalendarUtils.getStringSkuLaunchDate(app, "2025-01-04T10:00:00Z", true, true))
            assertEquals("", ReleaseCalendarUtils.getStringSkuLaunchDate(app, "soon", false, false))
        } finally {
            Locale.setDefault(device)
        }
    }

    @Test
    fun phoneNumbersAndInstalmentsFollowTheCountry() {
        CountryConfig.setFlavor(app, "GB")
        // With GB set, eleven digits split into groups of three, four and four.
        assertEquals("020 7946 0018", "02079460018".formatPhoneNumber())
        assertEquals("", formatPhoneNumber(null))
        // 100.5 in four equal payments is 25.125 each, shown as £25.13, so a half penny rounds up;
        // a null amount gives null.
        assertEquals("£25.13", equalPaymentFormatted(100.5, app))
        assertNull(equalPaymentFormatted(null, app))
    }

    @Test
    fun purchaseProductsStringListsEachLineWithASku() {
        val entries = listOf(
            EntryWS(quantity = 2, product = ProductSearchWS(sku = "314159"), totalPrice = PriceWS(value = 240.0)),
            EntryWS(quantity = 1),
            EntryWS(quantity = 1, product = ProductSearchWS(sku = "208451"), totalPrice = PriceWS(value = 90.5))
        )
        // Each entry with a product becomes ;sku;quantity;total, with the total to two decimals,
        // and the entries are joined by commas. The entry without a product is skipped, and a list
        // with no entries left gives null.
        assertEquals(";314159;2;240.00,;208451;1;90.50", ListUtils.getDelimiterStringFromListEntryWS(app, entries))
        assertNull(ListUtils.getDelimiterStringFromListEntryWS(app, listOf(EntryWS(quantity = 1))))
    }
}
