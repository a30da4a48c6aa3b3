/*
 * Receives the DataDome SDK's errors and logs each one as a warning with its code and message.
 */
package com.pelvarel.mobileapp.webservice.utils

import co.datadome.sdk.DataDomeSDKListener
import timber.log.Timber

/** Logs what the DataDome SDK reports about blocked requests. */
class DataDomeListener : DataDomeSDKListener {
    override fun onError(errorCode: Int, errorMessage: String) {
        Timber.w("DataDome error %d: %s", errorCode, errorMessage)
    }
}
