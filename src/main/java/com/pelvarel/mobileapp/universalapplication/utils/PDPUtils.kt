package com.pelvarel.mobileapp.universalapplication.utils

import android.app.Activity
import android.content.Context
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.ProductCorePDPActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.models.StoreFinderSearchPageWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.SizeBySizeSystemWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError

/**
 * A five-character code is prefixed with "31", e.g. "12345" becomes "3112345"; any other length is
 * returned unchanged.
 */
fun String.setStoreDivision(): String {
    val finalCode = if (this.length == 5) {
        "31$this"
    } else {
        this
    }

    return finalCode
}

/**
 * Appends "httpCode.code" from the first error entry; when the error or its list is null the line
 * reads "null.null".
 */
fun buildErrorWithCode(displayMessage: String, e: WebServiceError?): String =
        "$displayMessage\n" +
                "${e?.errorList?.firstOrNull()?.httpCode}.${e?.errorList?.firstOrNull()?.code}"

/**
 * When several prices match the country code, the last match wins; with no match or a null list
 * the result is empty.
 */
fun getFormattedPriceForReservation(prices: List<PriceWS>?, countryCode: String): String {
    var formattedPrice = ""
    prices?.forEach {
        if (it.priceType != null && it.priceType == countryCode) {
            formattedPrice = it.formattedValue.ifNull()
        }
    }
    // Prices that read as zero (plain, euro, pound or NOK formats) yield an empty string so no
    // zero price is shown.
    return if (!formattedPrice.startsWith("0") && !formattedPrice.startsWith("€ 0") && !formattedPrice.startsWith("£ 0") && !formattedPrice.startsWith("NOK 0")) formattedPrice else ""
}

object PDPUtils {
    /** Launch stores selling first come, first served. */
    fun getFirstComeFirstStoreList(result: StoreFinderSearchPageWS): List<StoreWS> = storesByProcedure(result, "FCFS")

    /** Launch stores that hand the release to app reservation winners. */
    fun getAppReservationStoreList(result: StoreFinderSearchPageWS): List<StoreWS> = storesByProcedure(result, "RESERVATION")

    /** Launch stores that draw the release by sweepstakes. */
    fun getSweepStakesStoreList(result: StoreFinderSearchPageWS): List<StoreWS> = storesByProcedure(result, "SWEEPSTAKES")

    private fun storesByProcedure(result: StoreFinderSearchPageWS, procedure: String) =
        result.stores.orEmpty().filter { it.launchProcedure.equals(procedure, ignoreCase = true) }

    // Gift card and return label products of the catalogue.
    private const val E_GIFT_CARD_SKU = "900001"
    private const val PHYSICAL_GIFT_CARD_SKU = "900002"
    private const val RETURN_LABEL_SKU = "900010"

    /** The cart entry type of a gift card SKU; other products have none (empty). */
    fun getGiftCardType(sku: String?): String = when (sku) {
        E_GIFT_CARD_SKU -> "EGIFTCARD"
        PHYSICAL_GIFT_CARD_SKU -> "GIFTCARD"
        else -> ""
    }

    /**
     * Opens the product of [pdpModel]: in the app, or as the shop's web page in a custom tab where
     * the country has no native product page and the model carries the page's link. A page opened
     * from the scanner closes the scanner.
     */
    fun openWebOrNativePDP(
        pdpModel: PDPModel,
        activity: Activity,
        customTabsManager: CustomTabsManager,
        isFromDeeplink: Boolean,
        isFromScanner: Boolean
    ) {
        val webLink = pdpModel.pdpLink
        val native = activity.isProductCorePDP() || activity.isFeatureDCTNativePDPCountry() || isFeatureDCTNativeCountry(activity)
        if (!native && !webLink.isNullOrBlank()) {
            customTabsManager.showUrl(activity, webLink, pdpModel.currentProductName ?: webLink)
        } else {
            activity.startActivity(ProductCorePDPActivity.newIntent(activity, pdpModel.currentSku, isFromDeeplink = isFromDeeplink))
        }
        if (isFromScanner) activity.finish()
    }

    fun isGiftCard(sku: String?): Boolean = getGiftCardType(sku).isNotEmpty()

    fun isPhysicalGiftCard(sku: String?): Boolean = sku == PHYSICAL_GIFT_CARD_SKU

    fun isReturnLabel(sku: String?): Boolean = sku == RETURN_LABEL_SKU

    /** The size with its size system in front, e.g. "UK 9". */
    fun getProductSelectedSize(context: Context, selectedSize: SizeBySizeSystemWS?): String =
        listOfNotNull(selectedSize?.sizeSystem, selectedSize?.size).filter { it.isNotBlank() }.joinToString(" ")

    /** As [getProductSelectedSize], with the size system spelled letter by letter for screen readers. */
    fun getProductSelectedSizeContentDescription(context: Context, selectedSize: SizeBySizeSystemWS?): String =
        listOfNotNull(selectedSize?.sizeSystem?.toCharArray()?.joinToString(" "), selectedSize?.size)
            .filter { it.isNotBlank() }.joinToString(" ")

    /** Gender, style and category joined by spaces, skipping blank parts; null when all are blank. */
    fun buildCategory(context: Context, gender: String?, style: String?, category: String?): String? =
        listOfNotNull(gender, style, category).filter { it.isNotBlank() }.joinToString(" ").ifEmpty { null }
}

object PCorePDPUtils {
    fun isEGiftCard(sku: String?): Boolean = PDPUtils.getGiftCardType(sku) == "EGIFTCARD"
}
