/*
 * CCoreCartManager reports a web-service failure through onError with the error's display message.
 */
package com.pelvarel.mobileapp.cart

/** The outcome of a cart-core change whose answer the caller doesn't need. */
interface CCoreCartCallback {
    fun onSuccess()
    fun onError(errorMessage: String?)
}
