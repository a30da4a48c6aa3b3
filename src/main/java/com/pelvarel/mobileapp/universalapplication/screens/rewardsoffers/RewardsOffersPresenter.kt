/*
 * Supplies the reward offer screen with a CODE_128 barcode bitmap built from the offer's cpc and
 * source code, and with localized start or expiry date text. The bitmap is held in a field so that
 * recycleBitmap can hide the barcode view and free the bitmap. The fragment calls generateBarCode
 * on resume and recycleBitmap on pause. The constructor registers the presenter with its view
 * through setView.
 */
package com.pelvarel.mobileapp.universalapplication.screens.rewardsoffers

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import com.pelvarel.mobileapp.webservice.services.WebService
import com.gimbal.sdk.i.d
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import io.realm.Realm
import timber.log.Timber

class RewardsOffersPresenter(application: Application, rewardsOffersView: RewardsOffersContract.View) :
    BasePresenter<RewardsOffersContract.View>(application), RewardsOffersContract.Presenter {

    internal var bitmap: Bitmap? = null

    init {
        setView(rewardsOffersView, this)
    }

    override fun generateBarCode(context: Context, sourceCode: String?, cpc: String?) {
        // With no signed-in session, nothing is drawn and the view is left as it is.
        if (!WebService.isAuthenticated(applicationContext)) {
            return
        }

        // Looks up the stored account data of the signed-in user
        if (UserTransactions.getUserDB(Realm.getDefaultInstance()) == null) {
            // A missing user record is logged to Crashlytics, and the barcode is hidden.
            FirebaseCrashlytics.getInstance()
                .log("No account data found for authenticated user. UserTransactions.getUserDB returned null.")
            view?.setBarCode(null)
            return
        }

        // For example, cpc "123" and source code "AB" give the content "0123AB".
        try {
            // Barcode content: a leading zero, then the CPC, then the source code
            val code = "0$cpc$sourceCode"
            // The 320 by 120 dp size is converted to pixels so the barcode keeps the same physical
            // size on every screen density.
            val width = UnitConversionUtil.getPixelsFromDPs(context, 320f).toInt()
            val height = UnitConversionUtil.getPixelsFromDPs(context, 120f).toInt()
            bitmap = d.encodeBitmap(code, BarcodeFormat.CODE_128, width, height)

            view?.setBarCode(bitmap!!)
        } catch (e: Exception) {
            // Any failure while encoding hides the barcode instead of breaking the screen.
            Timber.e(e)
            view?.setBarCode(null)
        }
    }

    override fun recycleBitmap() {
        // The barcode view is hidden before the bitmap is recycled, so a recycled bitmap is never
        // shown.
        view?.setBarCode(null)
        bitmap?.let {
            it.recycle()
            bitmap = null
        }
    }

    override fun formatDate(context: Context, effectiveDate: String, dateType: String): String {
        // Blank input is returned unchanged, with no template applied.
        return if (effectiveDate.isNotNullOrBlank()) {
            val startDateValue =
                TimeUtils.getMonthDayYearString(context, TimeUtils.getDateFromUTC(context, effectiveDate))
            // Only "offerStartDate" selects the start template. Any other dateType, including
            // "offerExpireDate", gets the expiry template, filled with the same formatted date.
            return if (dateType == "offerStartDate") {
                val startDate = context.getString(R.string.reward_start_date)
                startDate.formatWithMap(mapOf("offerStartDate" to startDateValue))

            } else {
                val expiryDate = context.getString(R.string.reward_expiry_date)
                expiryDate.formatWithMap(mapOf("offerExpireDate" to startDateValue))
            }
        } else {
            effectiveDate
        }
    }
}
