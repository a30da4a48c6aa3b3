/*
 * Answer to placing an order: the order code and summary, the payments used, price totals and,
 * when the payment needs confirming, an Adyen RedirectAction.
 */
package com.pelvarel.mobileapp.webservice.models

import com.adyen.checkout.components.model.payments.response.RedirectAction

data class OrderWS(
    var code: String? = null,
    var order: OrderSummaryWS? = null,
    /** Where Adyen sends the person to confirm the payment (3-D Secure, Klarna, ...), if anywhere. */
    var action: RedirectAction? = null,
    var payments: List<PaymentWS>? = null,
    var totalPriceWithTax: PriceWS? = null,
    var totalUnitCount: Int? = null
)
