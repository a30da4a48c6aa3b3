/*
 * Gives screens the device's last known location through a callback, from one shared instance.
 * getLastLocation checks for fine or coarse permission and may ask for it; with permission, it
 * takes the newest cached fix across enabled providers. It never requests fresh location updates.
 * The callback is called exactly once, synchronously, with null whenever permission is missing.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The device's location for the screens that look for nearby stores. */
class LocationUtils private constructor() {

    interface Callback {
        /** [location] is null when there is no permission or no fix yet. */
        fun onLocation(location: Location?)
    }

    /**
     * The most recent fix of any enabled provider. Without permission, asks for it when
     * [requestPermission] is set, and answers null.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(activity: Activity, requestPermission: Boolean, callback: Callback) {
        if (!haveLocationPermissions(activity)) {
            if (requestPermission) {
                // The answer arrives later in the activity's permission result under
                // REQUEST_LOCATION_PERMISSION; nothing waits for it, so the callback below still
                // gets null.
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_LOCATION_PERMISSION)
            }
            callback.onLocation(null)
            return
        }
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // getProviders(true) lists enabled providers only. Fixes are compared by their time, so an
        // old GPS fix loses to a newer network one. No providers, or no cached fixes, give null.
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        callback.onLocation(location)
    }

    companion object {
        /**
         * The request code that the permission answer carries back to the activity.
         */
        const val REQUEST_LOCATION_PERMISSION = 1001
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        private val instance = LocationUtils()

        fun getInstance() = instance

        /** True when fine or coarse location is granted. */
        fun haveLocationPermissions(context: Context): Boolean = PERMISSIONS.any {
            // Either grant is enough, so a user who allowed only coarse location still gets a
            // location, at coarse accuracy.
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
