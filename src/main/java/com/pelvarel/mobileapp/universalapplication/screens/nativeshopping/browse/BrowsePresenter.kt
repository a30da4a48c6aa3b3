/*
 * Binds itself to the view when it is built and delegates the cart count to the base presenter's
 * getSlimCartCount.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.browse

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter

class BrowsePresenter(application: Application, view: BrowseContract.View) :
    BasePresenter<BrowseContract.View>(application), BrowseContract.Presenter {

    init {
        setView(view, this)
    }

    /** Results reach the view through the calls' callbacks: there is nothing to re-attach. */
    override fun subscribe() = Unit

    override fun getCartCount() = getSlimCartCount()
}
