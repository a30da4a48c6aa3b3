package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FirebaseRemoteConfigUtil {
    /** Remote values are fetched again at most once per [minimumFetchIntervalInSeconds]. */
    fun setupFirebaseConfig(context: Context, minimumFetchIntervalInSeconds: Long) {
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
                .build()
        )
    }
}
