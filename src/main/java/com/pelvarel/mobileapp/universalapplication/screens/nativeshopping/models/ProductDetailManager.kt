/*
 * Fetches a product by SKU and turns the response into a ProductDetail whose first variant is the
 * one shown. The result replaces currentProduct, and the listener hears COMPLETE_PDP before
 * loadImages reports either COMPLETE_IMAGES or ERROR_NO_IMAGES, always in that order.
 * selectProductVariant reuses the stored product when the variant is already loaded and otherwise
 * fetches that SKU, which replaces the whole product.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models

import android.content.Context
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.webservice.models.PCorePDPWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.ProductSizeChartGridMapWS
import com.pelvarel.mobileapp.webservice.services.ProductWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * Loads a product for the legacy product page from the product service and keeps it: first its
 * details ([COMPLETE_PDP]), then the carousel's pictures at [imageWidth] x [imageHeight]
 * ([COMPLETE_IMAGES]).
 */
class ProductDetailManager(
    private val context: Context,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val listener: ProductDetailManagerListener
) {
    /**
     * Replaced only by a successful fetch and cleared only by a reset, so it always holds the last
     * product that loaded.
     */
    var currentProduct: ProductDetail? = null
        private set

    /** [reset] forgets the product shown so far, so that a failure leaves nothing of it. */
    fun fetchProduct(sku: String, reset: Boolean) {
        if (reset) currentProduct = null
        ProductWebService.getPCorePDP(context, sku, false, object : CallFinishedCallback<PCorePDPWS> {
            override fun onSuccess(result: PCorePDPWS) {
                // The SKU asked for stands in when the response carries none.
                val product = toProductDetail(result, sku)
                currentProduct = product
                listener.onLoadingComplete(COMPLETE_PDP, product)
                loadImages(product)
            }

            override fun onFailure(error: WebServiceError) {
                listener.onError(ERROR_PDP, error)
            }
        })
    }

    /** Shows another variant: at once when it is loaded already, else by fetching that SKU. */
    fun selectProductVariant(sku: String) {
        val product = currentProduct
        val variant = product?.variants?.firstOrNull { it.sku == sku }
        // Only the variant built from a fetch has a price; the colourways listed next to it have
        // none, so choosing one of them fetches again without a reset and keeps the old product
        // until the new one arrives.
        if (product == null || variant?.price == null) {
            fetchProduct(sku, false)
            return
        }
        product.currentVariant = variant
        listener.onLoadingComplete(COMPLETE_PDP, product)
        loadImages(product)
    }

    private fun loadImages(product: ProductDetail) {
        val variant = product.currentVariant
        // At most one picture; the list is empty when the helper returns null.
        val images = listOfNotNull(ProductImageUtils.getStandardImage(context, imageWidth, imageHeight, variant?.sku))
        if (variant == null || images.isEmpty()) {
            // No service call failed here, so the error passed on is null.
            listener.onError(ERROR_NO_IMAGES, null)
            return
        }
        variant.carouselImages = images
        listener.onLoadingComplete(COMPLETE_IMAGES, product)
    }

    private fun toProductDetail(result: PCorePDPWS, requestedSku: String): ProductDetail {
        val sku = result.productInfo.sku ?: requestedSku
        val style = result.style?.price
        // The lowest price text is preferred, with the product info's price string used when it is
        // missing.
        val price = PriceWS(value = style?.salePrice, currencyIso = style?.currencyIso,
            formattedValue = style?.formattedLowestPrice ?: result.productInfo.price)
        // A size can be chosen when it is sold and some store has it.
        val sizes = result.sizes.orEmpty().map {
            // Every size carries the variant's SKU as its code and the same price object for both
            // its price and its net price.
            ProductSize(size = it.size, code = sku, price = price, priceNet = price,
                isProductSizeEnabled = it.active.nullSafe() && it.inventory?.inventoryAvailable.nullSafe())
        }
        val current = ProductDetail.Variant(sku = sku, color = result.style?.color, price = price, sizes = sizes)
        // The other colourways are known by SKU only; choosing one fetches it.
        val others = result.colorWays.orEmpty().filter { it.sku != null && it.sku != sku }
            .map { ProductDetail.Variant(sku = it.sku, color = it.color) }
        return ProductDetail(result.productInfo.name, result.productInfo.brand, listOf(current) + others, current,
            result.sizeChartGrid?.map { ProductSizeChartGridMapWS(it.label, it.sizes) })
    }

    companion object {
        /**
         * The type strings the listener receives in onLoadingComplete and onError.
         */
        const val COMPLETE_PDP = "COMPLETE_PDP"
        const val COMPLETE_IMAGES = "COMPLETE_IMAGES"
        const val ERROR_PDP = "ERROR_PDP"
        const val ERROR_NO_IMAGES = "ERROR_NO_IMAGES"
    }
}
