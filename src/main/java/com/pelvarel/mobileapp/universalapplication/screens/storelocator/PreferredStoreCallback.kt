/*
 * Handles the backend's preferred store answer in a fixed order. The store id is written to the
 * web service preferences first. The id and store name then go into Realm, and only after that is
 * a store locator host notified. Failures change nothing.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator

import android.content.Context
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreTransactions
import com.pelvarel.mobileapp.webservice.models.PreferredStoreWS
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import io.realm.Realm
import timber.log.Timber

/**
 * Keeps the preferred store the backend answered with, for the store marks and for the account tab,
 * home and cart, and lets the store locator redraw its "my store" marks.
 */
class PreferredStoreCallback(private val context: Context) : CallFinishedCallback<PreferredStoreWS> {
    override fun onSuccess(result: PreferredStoreWS) {
        WebServiceSharedPrefManager(context).preferredStoreId = result.storeId
        // A missing store object saves a null name next to the id. Only a context that implements
        // StoreLocatorActivityCallbacks is notified afterwards.
        PreferredStoreTransactions.save(Realm.getDefaultInstance(), PreferredStoreDB(result.storeId, result.store?.name))
        (context as? StoreLocatorActivityCallbacks)?.setNotifyPreferredStoreChanged()
    }

    override fun onFailure(error: WebServiceError) {
        // Nothing stored changes on failure; the message is only logged at debug level.
        Timber.d("preferred store: %s", error.displayMessage())
    }
}
