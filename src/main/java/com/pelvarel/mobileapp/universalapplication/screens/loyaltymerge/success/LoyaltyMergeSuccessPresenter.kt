/*
 * Reloads the user account after a merge and saves it to the default realm, then asks the view to
 * load loyalty info. The view is asked on success and on failure alike, so the success screen
 * always moves on to its loyalty step.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.success

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import io.realm.Realm

/** After the merge: keeps the account as the shop now has it, then lets the screen fetch the new membership. */
class LoyaltyMergeSuccessPresenter(application: Application, view: LoyaltyMergeSuccessContract.View) :
    BasePresenter<LoyaltyMergeSuccessContract.View>(application), LoyaltyMergeSuccessContract.Presenter {

    init {
        setView(view, this)
    }

    override fun getUserInfo() {
        UserWebService.getUserAccountInfo(applicationContext, object : CallFinishedCallback<UserWS> {
            override fun onSuccess(result: UserWS) {
                // Converted and saved before the view is told, so anything the view reads from
                // storage already reflects the merged account.
                UserTransactions.save(Realm.getDefaultInstance(), UserTransactions.convertFromWS(result))
                view.getLoyaltyInfo()
            }

            override fun onFailure(error: WebServiceError) {
                handleWebError(error, true)
                // A failed refresh still lets the view continue, using the account as previously
                // stored.
                view.getLoyaltyInfo()
            }
        })
    }
}
