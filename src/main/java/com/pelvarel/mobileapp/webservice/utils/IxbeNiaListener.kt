package com.pelvarel.mobileapp.webservice.utils

import co.ixbenia.sdk.IxbeNiaSDKListener
import timber.log.Timber

/** Logs what the IxbeNia SDK reports about blocked requests. */
class IxbeNiaListener : IxbeNiaSDKListener {
    override fun onError(errorCode: Int, errorMessage: String) {
        Timber.w("IxbeNia error %d: %s", errorCode, errorMessage)
    }
}
