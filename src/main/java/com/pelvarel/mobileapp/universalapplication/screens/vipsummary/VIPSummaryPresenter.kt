/*
 * Presents the VIP summary: it loads VIP offers from the web service and reads the saved user
 * record for spend, status and the barcode. Each method checks the outcome and pushes it to the
 * view registered in init. The barcode bitmap is kept in a field so recycleBitmap can release it.
 * Being signed in is checked on each call. A signed-out user gets the sign-in view from
 * loadSavedUserProfileInfo, while setBarcode does nothing.
 */
package com.pelvarel.mobileapp.universalapplication.screens.vipsummary

import android.app.Application
import android.graphics.Bitmap
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.transactions.UserTransactions
import com.pelvarel.mobileapp.webservice.models.VipOfferResponseWS
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.gimbal.sdk.i.d
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import timber.log.Timber

class VIPSummaryPresenter(
    application: Application,
    joinVIPView: VIPSummaryContract.View
) : BasePresenter<VIPSummaryContract.View>(application), VIPSummaryContract.Presenter {

    /**
     * Holds the last barcode handed to the view, or null once recycled or before any was made.
     */
    internal var bitmap: Bitmap? = null

    init {
        setView(joinVIPView, this)
    }

    /**
     * Fetches the VIP offers and shows them, or an error card when there are none.
     */
    override fun fetchOffers() {
        // The loading state is switched off in both callbacks, whether the request succeeds or
        // fails.
        view.showVIPOffersLoading(true)

        UserWebService.getVipOffers(applicationContext, object : CallFinishedCallback<VipOfferResponseWS> {
            override fun onSuccess(result: VipOfferResponseWS) {
                view.showVIPOffersLoading(false)
                // A null offer list and an empty one both lead to the "no offers" error card.
                if (!result.offersResponse.isNullOrEmpty())
                    view.updateVIPOffersAndRewards(result)
                else
                    view.showErrorCard(applicationContext.getString(R.string.vip_summary_offers_none), false)
            }
            override fun onFailure(error: WebServiceError) {
                view.showVIPOffersLoading(false)
                handleWebError(error, true)
            }
        })
    }

    /**
     * When signed in but no local user record exists, the miss is only logged to Crashlytics and
     * the view is left unchanged.
     */
    override fun loadSavedUserProfileInfo() {
        if(WebService.isAuthenticated(applicationContext)) {
            val userDB = UserTransactions.getUserDB()
            if(userDB != null) {
                view.updateVIPSpendAndStatus(userDB)
            }
            else {
                FirebaseCrashlytics.getInstance().log("No account data found for authenticated user. UserTransactions.getUserDB returned null.")
            }
        }
        else {
            view.showSignInView()
        }
    }

    override fun recycleBitmap() {
        // The view drops its reference before recycle, because a recycled Bitmap can no longer be
        // drawn.
        view.setBarcodeBitmap(bitmap = null)
        bitmap?.recycle()
        bitmap = null
    }

    /**
     * Reads the VIP number from the saved user record and passes it to the encoder as a CODE_128
     * barcode. The 320 by 120 dp size is converted to pixels and truncated by toInt. Any failure
     * leaves the view with a null bitmap.
     */
    override fun setBarcode() {
        if(WebService.isAuthenticated(applicationContext)) {

            val userDB = UserTransactions.getUserDB()
            if(userDB == null) {
                FirebaseCrashlytics.getInstance().log("No account data found for authenticated user. UserTransactions.getUserDB returned null.")
                view.setBarcodeBitmap(null)
            } else {
                try {
                    bitmap = d.encodeBitmap(userDB.vipNumber,
                            BarcodeFormat.CODE_128,
                            UnitConversionUtil.getPixelsFromDPs(applicationContext, 320f).toInt(),
                            UnitConversionUtil.getPixelsFromDPs(applicationContext, 120f).toInt())

                    view.setBarcodeBitmap(bitmap)
                } catch (e: Exception) {
                    Timber.e(e)
                    view.setBarcodeBitmap(null)
                }
            }
        }
    }
}
