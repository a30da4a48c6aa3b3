/*
 * Builds the intent for this app's page in the system settings, where the user can grant
 * permissions refused earlier.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionUtils {
    /** The system page of this app's permissions, or null when there is no activity or no such page. */
    fun getPermissionsPageIntent(activity: Activity?): Intent? {
        activity ?: return null
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        // When no settings app can handle the intent, the result is null rather than an intent
        // that would fail to start.
        return intent.takeIf { it.resolveActivity(activity.packageManager) != null }
    }
}
