/*
 * Pairs a view interface and a presenter interface for screens that show the customer's preferred
 * store. The presenter's default getPreferredStore reads the stored store from the default Realm
 * and calls exactly one of the view's two update methods. Implementers only have to supply view();
 * getPreferredStore can be called again at any time to refresh the view.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreDB
import com.pelvarel.mobileapp.universalapplication.storage.models.mystore.PreferredStoreTransactions
import io.realm.Realm

/** The preferred-store part shared by screens that show the customer's chosen store. */
interface PreferredStoreBaseContract {

    interface PreferredStoreBaseView {
        fun updateForNoPreferredStore()
        fun updateForPreferredStore(preferredStoreDB: PreferredStoreDB)
    }

    interface PreferredStoreBasePresenter {
        fun view(): PreferredStoreBaseView

        /** Shows the preferred store saved on the device, or the no-store state. */
        fun getPreferredStore() {
            val store = PreferredStoreTransactions.getPreferredStoreDB(Realm.getDefaultInstance())
            if (store != null) view().updateForPreferredStore(store) else view().updateForNoPreferredStore()
        }
    }
}
