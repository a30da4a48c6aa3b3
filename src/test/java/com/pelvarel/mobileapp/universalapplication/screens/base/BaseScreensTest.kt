/*
 * Checks behaviour shared through BaseActivity, BaseFragment, BasePresenter and BasePresenterImp.
 * It covers closing signed-in-only screens for guests, the app bar set up by toolbar(), how web
 * errors are shown, and forced updates from a saved or remotely served required version. Small
 * nested activities and a fragment give the base classes a concrete host, and UpdateDialogs
 * records which update dialog the presenter asked for instead of showing one. serverValues is
 * reached through the FirebaseRemoteConfig class rather than an instance, so each remote-config
 * test restores the value it replaced in a finally block.
 */
package com.pelvarel.mobileapp.universalapplication.screens.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.arch.BaseContractImp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.launch.LaunchActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Overrides only mustBeAuthenticated(), so any finishing seen in the first test comes from
     * BaseActivity's own check.
     */
    class SignedInOnlyActivity : BaseActivity() {
        override fun mustBeAuthenticated() = true
    }

    class AppBarActivity : BaseActivity() {
        lateinit var appBar: AppBarBinding

        /**
         * The theme is set before super.onCreate so the AppCompat NoActionBar theme is in force
         * when the base class sets up the window, leaving the binding's toolbar to act as the app
         * bar.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            appBar = AppBarBinding.inflate(layoutInflater)
            setContentView(appBar.root)
            // android.R.string.ok resolves to "OK", which is the title asserted in the app-bar
            // test.
            toolbar(appBar, android.R.string.ok, CloseIconConfig())
        }
    }

    /**
     * setPresenter does nothing; the error test attaches the presenter to this fragment through
     * setView instead.
     */
    class ErrorScreenFragment : BaseFragment(), BaseContract.View {
        override fun setPresenter(presenter: BaseContract.Presenter) = Unit
    }

    /**
     * Records each request as a string, so a test can compare the whole sequence; for example
     * showUpdateDialog(true, "6.70.0", "6.71") adds "required 6.70.0 -> 6.71".
     */
    private class UpdateDialogs : BaseContractImp.View {
        val shown = mutableListOf<String>()
        override fun showDiscontinuedDialog() {
            shown += "discontinued"
        }

        override fun showUpdateDialog(isRequired: Boolean, currentVersion: String, targetVersion: String?) {
            shown += "${if (isRequired) "required" else "recommended"} $currentVersion -> $targetVersion"
        }
    }

    @Test
    fun signedInOnlyScreensCloseForGuestsAndStayForSignedInUsers() {
        // No auth token is saved yet, so the screen finishes during setup(); once a token is
        // saved, a second instance stays open.
        assertTrue(Robolectric.buildActivity(SignedInOnlyActivity::class.java).setup().get().isFinishing)

        WebServiceSharedPrefManager(app).authToken = AuthWS(accessToken = "token")
        assertFalse(Robolectric.buildActivity(SignedInOnlyActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun theAppBarShowsTheTitleAndItsCloseIconLeavesTheScreen() {
        val activity = Robolectric.buildActivity(AppBarActivity::class.java).setup().get()

        assertEquals("OK", activity.appBar.toolbar.toolbar.title)
        assertEquals(View.GONE, activity.appBar.countDownTimer.root.visibility)
        // The !! fails the test with a NullPointerException if CloseIconConfig left the toolbar
        // without a navigation icon.
        activity.appBar.toolbar.toolbar.navigationIcon!!
        assertFalse(activity.isFinishing)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webErrorsShowTheirMessageAndAnEndedSessionSignsTheUserOutWhereAsked() {
        WebServiceSharedPrefManager(app).authToken = AuthWS(accessToken = "token")
        val activity = Robolectric.buildActivity(AppBarActivity::class.java).setup().get()
        val fragment = ErrorScreenFragment()
        // Draining the looper commits the fragment transaction, so the fragment is attached before
        // the presenter uses it as its view.
        activity.addFragment(fragment, android.R.id.content)
        ShadowLooper.idleMainLooper()
        // The anonymous subclass gives BasePresenter a concrete type that also implements
        // BaseContract.Presenter, and the same object is passed as the second argument of setView.
        val presenter = object : BasePresenter<ErrorScreenFragment>(app), BaseContract.Presenter {}
        presenter.setView(fragment, presenter)

        // A 500 whose body carries an errors array shows that message in a dialog and leaves the
        // user signed in.
        presenter.handleWebError(WebServiceError.fromResponse(500, """{"errors":[{"message":"Card declined"}]}"""), true)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Card declined", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(WebService.isAuthenticated(app))

        dialog.dismiss()
        // A 401 with no body clears authentication; the earlier dialog was dismissed, so a latest
        // dialog that is not showing means no new dialog was left open for this error.
        presenter.handleWebError(WebServiceError.fromResponse(401, null), true)
        assertFalse(WebService.isAuthenticated(app))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aSavedRequiredVersionNewerThanTheAppForcesTheUpdate() {
        val dialogs = UpdateDialogs()
        // isRequiredSet() compares the saved required version with the app's own version, which
        // the recorded dialog shows as 6.70.0; with nothing saved it returns false.
        val presenter = BasePresenterImp(app, dialogs)
        assertFalse(presenter.isRequiredSet())

        // 6.9.5 is compared part by part with 6.70.0, and 9 < 70, so no update is forced, even
        // though "6.9.5" sorts higher as text; 6.71 beats 6.70.0 because 71 > 70.
        WebServiceSharedPrefManager(app).requiredVersion = "6.9.5"
        assertFalse(presenter.isRequiredSet())

        WebServiceSharedPrefManager(app).requiredVersion = "6.71"
        assertTrue(presenter.isRequiredSet())
        // Only the call that returned true recorded a dialog: a required update with the saved
        // version as its target.
        assertEquals(listOf("required 6.70.0 -> 6.71"), dialogs.shown)
    }

    @Test
    fun aRequiredVersionAboveTheAppsForcesTheUpdateOnScreensButNotOnTheLaunchScreen() {
        // put returns the value previously served for the key, and !! requires that one exists so
        // finally can restore it.
        val served = FirebaseRemoteConfig.serverValues.put("minversion_required", "99.0")!!
        try {
            // A served required version of 99.0 must not be stored by LaunchActivity, so the
            // launch screen never forces the update.
            Robolectric.buildActivity(LaunchActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
            assertNull(WebServiceSharedPrefManager(app).requiredVersion)

            val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            // Any other screen picks up the same version and shows the required-update dialog; its
            // positive button starts an intent for the app's store page, and the dialog is still
            // showing after the click.
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals("Update required", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals("market://details?id=${app.packageName}", shadowOf(screen).nextStartedActivity.dataString)
            assertTrue(dialog.isShowing)
        } finally {
            FirebaseRemoteConfig.serverValues["minversion_required"] = served
        }
    }

    @Test
    fun aRemoteSwitchTurnedOnReachesTheWebServiceOnTheSameRefresh() {
        // The switch is served as "true", and after one drain of the looper following
        // SignInActivity's setup it must already read as on through WebServiceSharedPrefManager.
        val served = FirebaseRemoteConfig.serverValues.put("feature_experience_layer", "true")!!
        try {
            Robolectric.buildActivity(SignInActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
            assertTrue(WebServiceSharedPrefManager(app).isExpLayerApi())
        } finally {
            FirebaseRemoteConfig.serverValues["feature_experience_layer"] = served
        }
    }
}
