/*
 * Backs the secret screen with actions that reset or repoint the server connection and then
 * refresh Firebase Remote Config, reporting the result to the view. reset and setBaseUrl both end
 * in updateFirebaseConfig, which fetches, then activates, and only after that applies the stored
 * flags and notifies the view. The sign-out helpers call the logout service and run the same local
 * cleanup on success or failure.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import android.app.Application

import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SecretPresenter(application: Application, view: SecretContract.View) : BasePresenter<SecretContract.View>(application), SecretContract.Presenter {
    init {
        // Passes the view to the base presenter, and the later view calls depend on this.
        setView(view, this)
    }

    /**
     * Clears web service state, switches each listed toggle off and empties each country-list
     * setting before the Remote Config refresh at the end.
     */
    override fun reset() {
        com.pelvarel.mobileapp.webservice.services.WebService.reset(applicationContext)
        val prefManager = com.pelvarel.mobileapp.core.storage.PrefManager(applicationContext)
        prefManager.setEnableSsoNative(false)
        prefManager.setEnableLoyalty(false)
        prefManager.setEnableHeadStart(false)
        prefManager.setEnableBOPIS(false)
        prefManager.setDCTCountries("")
        prefManager.setPXDCountries("")
        prefManager.setDCTScanLearnCountries("")
        prefManager.setDCTFLXCountries("")
        prefManager.setLowestPriceCountries("")
        prefManager.setEnableV5Migration(false)
        prefManager.setEnableOrderNumBarcodeCountries("")
        updateFirebaseConfig()
    }

    override fun setBaseUrl(baseUrl: String) {
        // The isAuthenticated result is discarded. The stored auth token is deleted before the
        // base URL changes, and payment methods are fetched and cached after the change.
        com.pelvarel.mobileapp.webservice.services.WebService.isAuthenticated(applicationContext)
        com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager(applicationContext).deleteAuthToken()
        com.pelvarel.mobileapp.webservice.services.WebService.setBaseUrl(applicationContext, baseUrl)

        com.pelvarel.mobileapp.universalapplication.utils.PaymentMethodManager.getPaymentMethodsAndCache(applicationContext)

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("mobile_server_env", baseUrl.getServerEnvironment())
        updateFirebaseConfig()
    }

    /**
     * Both outcomes call updateSuccessful exactly once. A failed fetch reports a failure message,
     * while a successful one activates the values and then runs activateListener.
     */
    override fun updateFirebaseConfig() {
        // Runs once the fetched values have been activated
        val activateListener = OnCompleteListener<Boolean> {
            com.pelvarel.mobileapp.universalapplication.utils.FirebaseRemoteConfigUtil.updateFeatureBooleanFlagsFromFirebaseConfig(applicationContext) { }
            com.pelvarel.mobileapp.universalapplication.utils.FirebaseRemoteConfigUtil.updateFeatureStringFirebaseConfig(applicationContext)
            view.showUpdateMessage("Firebase Remote Config updated")
            view.updateSuccessful()
        }
        com.pelvarel.mobileapp.universalapplication.utils.FirebaseRemoteConfigUtil.fetchFirebaseConfig(OnCompleteListener { task ->
            if (task.isSuccessful) {
                // activateListener ignores the activation task's result, so it runs even when
                // activation itself fails.
                FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener(activateListener)
            } else {
                view.showUpdateMessage("Firebase Remote Config update failed!")
                view.updateSuccessful()
            }
        }, 600L)
    }

    private fun performSignOut() {
        // Success and failure both lead to cleanupAfterSignout, so local sign-out happens even if
        // the server call fails.
        com.pelvarel.mobileapp.webservice.services.UserWebService.getUserLogout(applicationContext, object : com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback<com.pelvarel.mobileapp.webservice.models.LogoutWS> {
            override fun onSuccess(logoutWS: com.pelvarel.mobileapp.webservice.models.LogoutWS) {
                cleanupAfterSignout()
            }

            override fun onFailure(webServiceError: com.pelvarel.mobileapp.webservice.services.WebServiceError) {
                cleanupAfterSignout()
            }
        })
    }

    private fun cleanupAfterSignout() {
        // Starts the timer only if getInstance returns one for these zero and null arguments, then
        // deletes user data.
        com.pelvarel.mobileapp.widgets.CountDownTimerManager.getInstance(0L, 0L, null)?.start()
        deleteUserData()
    }
}
