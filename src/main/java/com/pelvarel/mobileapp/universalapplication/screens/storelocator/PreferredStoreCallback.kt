package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import android.content.Context
import com.pelvarel.mobileapp.webservice.models.PreferredStoreWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import timber.log.Timber

/**
 * Keeps the preferred store the backend answered with and lets the store locator redraw its
 * "my store" marks.
 */
class PreferredStoreCallback(private val context: Context) : CallFinishedCallback<PreferredStoreWS> {
    override fun onSuccess(result: PreferredStoreWS) {
        WebServiceSharedPrefManager(context).preferredStoreId = result.storeId
        (context as? StoreLocatorActivityCallbacks)?.setNotifyPreferredStoreChanged()
    }

    override fun onFailure(error: WebServiceError) {
        Timber.d("preferred store: %s", error.displayMessage())
    }
}
