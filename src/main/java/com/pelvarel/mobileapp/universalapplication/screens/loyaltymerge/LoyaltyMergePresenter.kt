/*
 * Connects the merge offer view to the base presenter and keeps no state of its own.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter

/** The merge offer's presenter: the screen only links on, so it holds nothing but its view. */
class LoyaltyMergePresenter(application: Application, view: LoyaltyMergeContract.View) :
    BasePresenter<LoyaltyMergeContract.View>(application), LoyaltyMergeContract.Presenter {

    init {
        // Registering with the base presenter is all this presenter does.
        setView(view, this)
    }
}
