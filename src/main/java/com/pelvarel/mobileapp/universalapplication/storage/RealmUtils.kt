/*
 * Initialises Realm with the given context; this must run before any Realm instance is opened.
 */
package com.pelvarel.mobileapp.universalapplication.storage

import android.content.Context
import io.realm.Realm

object RealmUtils {
    fun setup(context: Context) {
        Realm.init(context)
    }
}
