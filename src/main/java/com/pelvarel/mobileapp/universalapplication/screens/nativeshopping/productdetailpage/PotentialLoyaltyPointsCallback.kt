/*
 * Hands the points from a potential-loyalty-points answer to the product page, together with the
 * ProductDetail they were asked for, so the page can drop answers for a product it no longer
 * shows.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage

import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductDetail
import com.pelvarel.mobileapp.webservice.models.PotentialLoyaltyPointsResponseWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/** The points [productDetail] would earn, for the product page; without an answer none are shown. */
class PotentialLoyaltyPointsCallback(
    private val productDetail: ProductDetail,
    private val presenter: PDPPresenter
) : CallFinishedCallback<PotentialLoyaltyPointsResponseWS> {
    override fun onSuccess(result: PotentialLoyaltyPointsResponseWS) {
        // Null or blank points show nothing.
        result.points?.takeIf { it.isNotBlank() }?.let { presenter.view.updatePotentialLoyaltyPoints(it, productDetail) }
    }

    override fun onFailure(error: WebServiceError) {
        // A failure only goes through the presenter's unauthenticated check; the page shows no
        // points.
        presenter.isUnauthenticatedFailure(error)
    }
}
