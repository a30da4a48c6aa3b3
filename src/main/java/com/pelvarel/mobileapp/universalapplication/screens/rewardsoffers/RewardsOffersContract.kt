/*
 * Defines the MVP pair of the rewards offers screen. The presenter builds the offer's barcode
 * bitmap from its source code and cpc, formats its dates and frees the bitmap. The view shows the
 * bitmap and text values.
 */
package com.pelvarel.mobileapp.universalapplication.screens.rewardsoffers

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatTextView
import com.pelvarel.mobileapp.core.arch.BaseContract

interface RewardsOffersContract {
    interface View : BaseContract.View {
        fun setBarCode(bitmap: Bitmap?)

        fun setValue(view: AppCompatTextView, value: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun generateBarCode(context: Context, sourceCode: String?, cpc: String?)

        fun recycleBitmap()

        fun formatDate(context: Context, effectiveDate: String, dateType: String): String
    }
}
