package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R

object ReleaseCalendarUtils {

    /**
     * "Releases Sat, Jan 1" for an upcoming drop, "Released ..." once launched; screen readers
     * ([isContentDescription]) get the date written out with its year. "" when the date can't be read.
     */
    fun getStringSkuLaunchDate(context: Context, skuLaunchDate: String, isContentDescription: Boolean, isLaunched: Boolean): String {
        val date = TimeUtils.getDateFromUTC(context, skuLaunchDate) ?: TimeUtils.getDateFromGMT(skuLaunchDate) ?: return ""
        val day = if (isContentDescription) TimeUtils.getDateFormatWithYearString(context, date)
            else TimeUtils.getReleaseDateString(context, date, false)
        val template = context.getString(if (isLaunched) R.string.release_date_launched else R.string.release_date_upcoming)
        return template.formatWithMap(mapOf("date" to day))
    }
}
