/*
 * A voucher id, also readable as voucherCode; the getter stores nothing.
 */
package com.pelvarel.mobileapp.webservice.models

data class PromoCodeWS(
    var voucherId: String? = null
) {
    /** The code as the cart lists it among its applied vouchers. */
    val voucherCode: String? get() = voucherId
}
