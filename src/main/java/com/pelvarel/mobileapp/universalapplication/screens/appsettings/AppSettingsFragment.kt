/*
 * Shows the app settings screen, where the user toggles push notifications and their light, sound
 * and vibrate options, sees the app version and can open a country picker. Switch changes go to
 * the presenter, either through the private push helper or directly. The presenter sends stored
 * state back through the enable callbacks, which set the switches. The presenter subscribes in
 * onResume and unsubscribes in onPause. When the system blocks notifications for the app, a
 * warning card with a settings button replaces the push switch, and the result launcher checks the
 * system state again on return.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAppSettingsBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.secret.SecretActivity
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfigListener
import com.pelvarel.mobileapp.universalapplication.utils.ua.UrbanAirshipAutoPilot
import java.util.HashMap

class AppSettingsFragment : BaseFragment(), AppSettingsContract.View, CountryConfigListener {

    /**
     * Assigned only by setPresenter; until then every presenter?. call here does nothing.
     */
    private var presenter: AppSettingsContract.Presenter? = null
    /**
     * One map is reused for all analytics calls and cleared before each one, so a previous status
     * never stays in it.
     */
    private val eventAttributes = HashMap<String, String>()
    private var baseActivityCallbacks: BaseActivityCallbacks? = null
    /**
     * Registered as a field initializer so it exists before the fragment starts, as
     * registerForActivityResult requires. The result code is ignored. The callback asks the system
     * again whether notifications are allowed, and if so swaps the warning card for the switch and
     * turns push on when Urban Airship still reports it off.
     */
    private val launcherPushNotification =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            getValidatedActivity()?.let {
                if (NotificationManagerCompat.from(it)
                        .areNotificationsEnabled()
                ) {
                    binding.cvPushNotificationDisabledWarning.visibility = View.GONE
                    binding.switchPushNotifications.visibility = View.VISIBLE
                    if(!UrbanAirshipAutoPilot.isNotificationsEnabled(it)) {
                        turnOnOffUAPushNotification(true)
                    }
                }
            }
        }
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentAppSettingsBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): AppSettingsFragment {
            return AppSettingsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a clearer message if the hosting activity does not implement
        // BaseActivityCallbacks.
        baseActivityCallbacks = try {
            context as BaseActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement AppSettingsActivityCallbacks")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new presenter is not stored here; the field is only filled through setPresenter.
        // Nothing is created when application is null.
        application?.let { AppSettingsPresenter(it, this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAppSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the view hierarchy after the view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.unSubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These listeners also fire when the enable callbacks below set isChecked to a different
        // value, so state sent by the presenter comes back through them to the presenter and, for
        // push, to analytics.
        binding.switchPushNotifications.setOnCheckedChangeListener { _, isChecked ->
            turnOnOffUAPushNotification(isChecked)
        }

        binding.switchLightSetting.setOnCheckedChangeListener { _, isLightEnabled ->
            presenter?.turnOnPushNotificationLight(isLightEnabled)
        }

        binding.switchSoundSetting.setOnCheckedChangeListener { _, isSoundEnabled ->
            presenter?.turnOnPushNotificationSound(isSoundEnabled)
        }

        binding.switchVibrateSetting.setOnCheckedChangeListener { _, isVibrateEnabled ->
            presenter?.turnOnPushNotificationVibrate(isVibrateEnabled)
        }

        // Country Selection listener
        binding.tvCountrySelection.visibility =
            if (BuildConfig.FEATURE_COUNTRY_SELECTOR) View.VISIBLE else View.GONE
        binding.tvCountrySelection.setOnClickListener {
            onCountrySelectionClicked()
        }

        // Update the version name
        binding.tvAppSettingVersion.text = resources.getString(R.string.app_settings_app_version)
            .replace("appVersion", BuildConfig.VERSION_NAME)

        // Nothing here runs without a context. Otherwise either the warning card or the push
        // switch is shown, depending on whether the system allows notifications for this app.
        context?.let { context ->
            if (!NotificationManagerCompat.from(context)
                    .areNotificationsEnabled()
            ) {
                binding.cvPushNotificationDisabledWarning.visibility = View.VISIBLE
                binding.switchPushNotifications.visibility = View.GONE
                binding.btnPushNotificationWarningGoToSettings.setOnClickListener {
                    val intent = Intent()
                    // for Android 8 and above, we can directly go to the App's notification page.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    } else {
                        // For Android 7 and below, we have to direct to the general App page.
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // The package URI makes the details page open for this app rather than the
                        // app list.
                        intent.data = Uri.parse("package:" + context.packageName)
                    }
                    // Starting the intent through the launcher makes its callback re-run the
                    // visibility check when the user comes back from settings.
                    launcherPushNotification.launch(intent)
                }
            } else {
                binding.cvPushNotificationDisabledWarning.visibility = View.GONE
                binding.switchPushNotifications.visibility = View.VISIBLE
            }
        }
    }

    private fun onCountrySelectionClicked() {
        context?.let {
            // Passes this fragment as the CountryConfigListener for the dialog.
            CountryConfig.showConfigDialog(it, this)
        }
    }

    private fun proceedToSecret() {
        val secretIntent = Intent(context, SecretActivity::class.java)
        startActivity(secretIntent)
    }

    private fun trackPushNotificationStatus(pushNotificationStatus: String) {
        getValidatedActivity()?.let { activity ->
            eventAttributes.clear()
            eventAttributes["status"] = pushNotificationStatus
            AppAnalytics.getInstance(activity)
                .trackEvent("event-push-notification-service", eventAttributes)
        }
    }

    private fun turnOnOffUAPushNotification(isChecked: Boolean) {
        // The analytics status is the string "On" or "Off", and the presenter gets the same choice
        // as a boolean.
        if (isChecked) {
            trackPushNotificationStatus("On")
            presenter?.turnOnPushNotification(true)
        } else {
            trackPushNotificationStatus("Off")
            presenter?.turnOnPushNotification(false)
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if given a presenter from another contract.
        this.presenter = presenter as AppSettingsContract.Presenter
    }

    override fun enablePushNotification(enable: Boolean) {
        binding.switchPushNotifications.isChecked = enable
    }

    override fun enablePushNotificationPropertyLight(enable: Boolean) {
        binding.switchLightSetting.isChecked = enable
    }

    override fun enablePushNotificationPropertySound(enable: Boolean) {
        binding.switchSoundSetting.isChecked = enable
    }

    override fun enablePushNotificationPropertyVibrate(enable: Boolean) {
        binding.switchVibrateSetting.isChecked = enable
    }

    override fun enablePushNotificationProperties(enableProperties: Boolean) {
        context?.let {
            // The properties block shows only when both the presenter asks for it and the system
            // allows notifications. For example, true with notifications blocked in system
            // settings gives GONE. With a null context the visibility is left as it was.
            binding.clPushProperties.visibility =
                if(
                enableProperties &&
                NotificationManagerCompat.from(it).areNotificationsEnabled()
            )
                    View.VISIBLE else View.GONE
        }
    }

    override fun userSwitchedDCTCountry() {

        getValidatedActivity()?.let {
            // The positive button opens the sign-in view through the base activity; the cancel
            // button has no listener attached.
            showAlert(
                getString(R.string.country_selection_signed_out),
                getString(R.string.country_selection_signed_out_msg),
                getString(R.string.sign_in_title),
                { _, _ ->
                    getBaseActivity()?.showSignInView()
                },
                getString(R.string.generic_cancel),
                null
            )
        }

    }
}
