/*
 * The scanner view shows progress, a product page by sku, or an error; checkForSku is the
 * presenter's only call.
 */
package com.pelvarel.mobileapp.universalapplication.screens.barcode4

import com.pelvarel.mobileapp.core.arch.BaseContract

interface BarcodeContract {
    interface View : BaseContract.View {
        // The scanner screen makes its presenter itself and keeps it.
        override fun setPresenter(presenter: BaseContract.Presenter) = Unit

        /**
         * The shown presenter calls this only after the product was found, with the sku that was
         * looked up.
         */
        fun showPDP(sku: String)
        fun showPDPErrorMessage(title: String?, message: String?)
        fun showProgressDialogWithMessage(message: String?)
        fun dismissProgressDialog()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * barcode is the raw scanned value, kept apart from sku so it can be tracked.
         */
        fun checkForSku(sku: String, isFromDeeplink: Boolean, barcode: String)
    }
}
