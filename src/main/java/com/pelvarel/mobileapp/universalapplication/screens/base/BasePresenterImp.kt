/*
 * Reads Firebase Remote Config to decide whether the app is discontinued for the user's country,
 * must be updated, or should be updated, and tells the view which dialog to show.
 * getFirebaseRemoteConfigForKillSwitch fetches, then activates, then compares this build's version
 * with the configured minimums before refreshing the feature flags. A required minimum that the
 * build fails is saved in the shared preferences, and isRequiredSet later reads it so the forced
 * update dialog can be shown again without a new fetch.
 */
package com.pelvarel.mobileapp.universalapplication.screens.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelvarel.mobileapp.core.arch.BaseContractImp
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.MobileConfigUtil
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.utils.FirebaseRemoteConfigUtil
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class BasePresenterImp(application: Application, private val view: BaseContractImp.View) : AndroidViewModel(application),
    BaseContractImp.Presenter {

    /**
     * The callback can be called twice. On failure it gets (false, false). On success it first
     * gets (true, false) right after activation is requested, then (true, true) once the boolean
     * feature flags have been updated.
     */
    override fun getFirebaseRemoteConfigForKillSwitch(fetchedFirebaseRemoteConfig: (Boolean, Boolean) -> Unit) {
        // Runs when activation completes. The checks are exclusive, so discontinuation wins over a
        // required update, which wins over a recommended one.
        val activateListener = OnCompleteListener<Boolean> { activateTask ->
            Timber.d("Fetch remote config activate")
            val mBuildVersionName = getBuildVersionName()
            val minversionRequired = FirebaseRemoteConfig.getInstance().getString("minversion_required")
            val minVersionRecommended = FirebaseRemoteConfig.getInstance().getString("minversion_recommended")
            // Matched by substring: a value containing the stored country code, or exactly "true",
            // marks the app discontinued.
            val featureAppDiscontinued = FirebaseRemoteConfig.getInstance().getString("feature_app_discontinued")
            //Feature flag if the app is discontinued in the market
            if (featureAppDiscontinued.contains(CountryUtils.fromPrefs(getApplication<Application>().applicationContext).code) || featureAppDiscontinued.equals("true"))  // Firebase sending the string boolean
                view.showDiscontinuedDialog()
            else if (MobileConfigUtil.compareVersions(mBuildVersionName, minversionRequired) < 0) {
                // Saving the required version lets isRequiredSet show the forced dialog on later
                // launches.
                WebServiceSharedPrefManager(getApplication<Application>().applicationContext).requiredVersion = minversionRequired
                view.showUpdateDialog(true, mBuildVersionName, minversionRequired)
            } else if (MobileConfigUtil.compareVersions(mBuildVersionName, minVersionRecommended) < 0) {
                view.showUpdateDialog(false, mBuildVersionName, minVersionRecommended)
            } else {
                // Reached only when no dialog was shown: the app is not discontinued and the build
                // meets both minimums.
                WebServiceSharedPrefManager(getApplication<Application>().applicationContext).setFirstLaunched(false)
            }
            FirebaseRemoteConfigUtil.updateFeatureBooleanFlagsFromFirebaseConfig(getApplication<Application>().applicationContext) {
                fetchedFirebaseRemoteConfig(true, true)
            }
            FirebaseRemoteConfigUtil.updateFeatureStringFirebaseConfig(getApplication<Application>().applicationContext)
        }
        val fetchListener = OnCompleteListener<Void> { fetchTask ->
            if (fetchTask.isSuccessful) {
                val updated = fetchTask.result
                Timber.d("Config params updated: $updated")
                Timber.d("Fetch remote config success")
                // Activation is requested only after a successful fetch, so a failed fetch runs no
                // version checks and no flag updates.
                FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener(activateListener)
                fetchedFirebaseRemoteConfig(true, false)
            } else {
                fetchedFirebaseRemoteConfig(false, false)
                Timber.d("Fetch remote config failed")
            }
        }
        FirebaseRemoteConfigUtil.fetchFirebaseConfig(fetchListener, 600L)
    }

    /**
     * Version name without the debug and continuous suffixes
     *
     * @return String
     */
    private fun getBuildVersionName(): String =
        BuildConfig.VERSION_NAME.replace(".debug", "").replace(".continuous", "")


    /**
     * Date when the app was launched, as saved in the preferences
     *
     * @return String?
     */
    override fun getSavedAppLaunchedDate(): String? =
        WebServiceSharedPrefManager(getApplication<Application>().applicationContext).dateWhenAppLaunched

    /**
     * Shows the required update dialog if the saved required version is newer than this build
     *
     * @return Boolean
     */
    override fun isRequiredSet(): Boolean {
        val mRequiredVersion = WebServiceSharedPrefManager(getApplication<Application>().applicationContext).requiredVersion
        val mBuildVersionName = getBuildVersionName()
        // For example, a saved "2.4.0" and a build named "2.3.0.debug", compared as "2.3.0", count
        // as required when compareVersions ranks the build lower. A null or blank saved version
        // never does.
        val isRequired = mRequiredVersion.isNotNullOrBlank() && MobileConfigUtil.compareVersions(mBuildVersionName, mRequiredVersion ?: "") < 0
        if (isRequired) view.showUpdateDialog(true, mBuildVersionName, mRequiredVersion)
        return isRequired
    }
}
