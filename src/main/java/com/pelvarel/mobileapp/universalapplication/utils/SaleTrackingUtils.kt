/*
 * Stores a SID, taken either from a direct value or from a push message's "SID" extra, through
 * PrefManager.setSidAndTimeStamp. It reads the SID back from the "sid_data" preference and falls
 * back to BuildConfig.SID when nothing valid is stored. A stored SID is returned only while its
 * timestamp is positive and TimeUtils.isTimeStampWithin12Hrs accepts it. A push's "TID" extra is
 * sent as a "tid" analytics event.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.urbanairship.push.PushMessage
import timber.log.Timber

object SaleTrackingUtils {

    const val KEY_SID = "SID"
    private const val KEY_TID = "TID"
    private const val DELIMITER = ";"

    /**
     * A null sid stores nothing, so any earlier value stays.
     */
    fun saveSidToPreferences(context: Context, sid: String?) {
        sid?.let {
            Timber.d("Storing SID: %s", it)
            PrefManager(context).setSidAndTimeStamp(it)
        }
    }

    fun saveSidToPreferences(context: Context, pushMessage: PushMessage?) {
        pushMessage?.pushBundle?.getString(KEY_SID)?.let {
            Timber.d("Push campaign SID: %s", it)
            val prefManager = PrefManager(context)
            prefManager.setSidAndTimeStamp(it)
        }
    }

    fun getSidFromPreferences(context: Context): String? {
        val prefManager = PrefManager.getStringPreference(context, "sid_data")
        prefManager?.let {
            // Stored as "<sid>;<timestamp>"
            val values = prefManager.split(DELIMITER.toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()
            val sid = values[0]
            return if (values.size >= 2 && (values[1].toLong() > 0 && TimeUtils.isTimeStampWithin12Hrs(values[1].toLong()))) {
                sid
            } else {
                BuildConfig.SID
            }
        }
        return BuildConfig.SID
    }

    fun clearSidFromPreferences(context: Context) {
        PrefManager.setStringPreference(context, "sid_data", null)
    }

    fun sendTidToAnalytics(context: Context, pushMessage: PushMessage) {
        pushMessage.pushBundle.getString(KEY_TID)?.let {
            Timber.d("Push campaign TID: %s", it)
            val extras = HashMap<String, String>()
            extras["tid"] = it
            AppAnalytics.getInstance(context).trackEvent("tid", extras)
        }
    }

}
