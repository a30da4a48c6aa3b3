/*
 * Checks the PDPUtils and PCorePDPUtils helpers that classify products by SKU string and build
 * product-page text from size and category data. The tests share only the application context and
 * keep no state between calls.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.webservice.models.SizeBySizeSystemWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PDPUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun giftCardTypeSeparatesEGiftPhysicalAndOtherProducts() {
        // SKU 900001 is the e-gift card: its type is EGIFTCARD and both the generic and the e-gift
        // checks agree, while the physical check does not.
        assertEquals("EGIFTCARD", PDPUtils.getGiftCardType("900001"))
        assertTrue(PDPUtils.isGiftCard("900001") && PCorePDPUtils.isEGiftCard("900001"))
        assertFalse(PDPUtils.isPhysicalGiftCard("900001"))

        assertEquals("GIFTCARD", PDPUtils.getGiftCardType("900002"))
        assertTrue(PDPUtils.isGiftCard("900002") && PDPUtils.isPhysicalGiftCard("900002"))
        assertFalse(PCorePDPUtils.isEGiftCard("900002"))

        // A shoe and the return label are no gift cards; an unknown SKU has no entry type.
        assertEquals("", PDPUtils.getGiftCardType("314193"))
        // isGiftCard accepts null and returns false for it; the return-label SKU is recognised by
        // isReturnLabel alone.
        assertFalse(PDPUtils.isGiftCard("900010") || PDPUtils.isGiftCard(null))
        assertTrue(PDPUtils.isReturnLabel("900010"))
    }

    @Test
    fun selectedSizeShowsItsSystemAndSpellsItForScreenReaders() {
        val size = SizeBySizeSystemWS(size = "9", sizeSystem = "UK")
        assertEquals("UK 9", PDPUtils.getProductSelectedSize(context, size))
        // The content description spaces out the letters of the size system, so UK becomes U K and
        // screen readers say the letters one by one.
        assertEquals("U K 9", PDPUtils.getProductSelectedSizeContentDescription(context, size))
        // Without a size system only the size remains; without a size nothing is shown.
        assertEquals("42", PDPUtils.getProductSelectedSize(context, SizeBySizeSystemWS(size = "42")))
        assertEquals("", PDPUtils.getProductSelectedSize(context, null))
    }

    @Test
    fun categorySkipsBlankPartsAndIsNullWhenAllAreBlank() {
        // Blank and whitespace-only parts are dropped and the rest are joined with single spaces,
        // so Men, a space and Running Shoes give three words.
        assertEquals("Men Running Shoes", PDPUtils.buildCategory(context, "Men", " ", "Running Shoes"))
        assertNull(PDPUtils.buildCategory(context, null, "", null))
    }
}
