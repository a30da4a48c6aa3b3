/*
 * Shows the settings screen: a country selector hidden unless its build flag is on, the app
 * version, and two switches that mirror the system notification and location permission state.
 * Tapping a switch does not set its state; it opens the matching system settings page. The
 * switches pick up the real state again when the user comes back. Results from the notification
 * page arrive through an activity result launcher, which updates the switch, logs an analytics
 * event and passes the state to the presenter. The presenter is subscribed in onResume and
 * unsubscribed in onPause.
 */
package com.pelvarel.mobileapp.universalapplication.screens.appsettings.revamp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentAppSettingsRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.secret.SecretActivity
import com.pelvarel.mobileapp.universalapplication.utils.LocationUtils
import com.pelvarel.mobileapp.universalapplication.utils.PermissionUtils
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfigListener
import java.util.HashMap

class AppSettingsRevampFragment : BaseFragment(), AppSettingsRevampContract.View, CountryConfigListener  {

    private var _binding: FragmentAppSettingsRevampBinding? = null
    /**
     * This accessor throws between onDestroyView and the next onCreateView, so it may be used only
     * while the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): AppSettingsRevampFragment {
            return AppSettingsRevampFragment()
        }
    }

    /**
     * One map is reused for every analytics event and is cleared before each use, so no attributes
     * carry over from an earlier event.
     */
    private val eventAttributes = HashMap<String, String>()

    private var presenter: AppSettingsRevampContract.Presenter? = null
    private var baseActivityCallbacks: BaseActivityCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws a ClassCastException when the host does not implement
            // BaseActivityCallbacks; that exception is rethrown with a clearer message.
            baseActivityCallbacks = context as BaseActivityCallbacks?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement AppSettingsActivityCallbacks")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAppSettingsRevampBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment holds no views once its view
        // hierarchy is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Create presenter
        application?.let { AppSettingsRevampPresenter(it, this) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding) {
            groupCountryViews.visibility = if (BuildConfig.FEATURE_COUNTRY_SELECTOR) View.VISIBLE else View.GONE

            tvCountrySelection.setOnClickListener { onCountrySelectionClicked() }

            // The "appVersion" placeholder in the string resource is replaced with the build's
            // version name.
            tvAppSettingVersion.text = getString(R.string.app_settings_revamp_app_version).replace(
                "appVersion", BuildConfig.VERSION_NAME)

            switchPushNotifications.setOnClickListener {
                // The tap is undone so the switch does not show a state the user has not yet
                // granted. The checked-change listener below also forces any change back to the
                // system value.
                switchPushNotifications.isChecked = !switchPushNotifications.isChecked
                // The argument is ignored; the call opens the notification settings page for this
                // app.
                enablePushNotificationProperties(true)
            }
            switchPushNotifications.setOnCheckedChangeListener { compoundButton, b ->
                compoundButton.isChecked = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            }
            switchLocationService.setOnClickListener {
                switchLocationService.isChecked = !switchLocationService.isChecked
                // When no intent is returned, nothing opens. There is no result callback here, so
                // onResume re-reads the location permission when the user comes back.
                val intent = PermissionUtils.getPermissionsPageIntent(activity)
                intent?.let {
                    requireActivity().startActivity(it)
                }
            }
            switchLocationService.setOnCheckedChangeListener { compoundButton, b ->
                compoundButton.isChecked = LocationUtils.haveLocationPermissions(requireContext())
            }
        }
    }

    private fun onCountrySelectionClicked() {
        context?.let {
            // The dialog reports back through CountryConfigListener, which this fragment
            // implements.
            CountryConfig.showConfigDialog(it, this)
        }
    }

    private fun onSecretClicked(view: View) {
        proceedToSecret()
    }

    private fun proceedToSecret() {
        Intent(context, SecretActivity::class.java).run {
            startActivity(this)
        }
    }

    /**
     * Launcher for notifications setting page in android
     */
    private val launcherPushNotification = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { result ->
                getValidatedActivity()?.let {
                    // This runs when the user returns from the notification settings page: it
                    // reads the current permission, shows it on the switch and forwards it.
                    binding.switchPushNotifications.isChecked = NotificationManagerCompat.from(it).areNotificationsEnabled()
                    val enable = NotificationManagerCompat.from(it).areNotificationsEnabled()
                    turnOnOffUAPushNotification(enable)
                }
            })

    private fun trackPushNotificationStatus(status: String) {
        getValidatedActivity()?.let {
            eventAttributes.clear()
            eventAttributes["status"] = status
            AppAnalytics.getInstance(it)?.trackEvent("event-push-notification-service", eventAttributes)
        }
    }

    /**
     * For example, enabled = true tracks status "On" and then calls turnOnPushNotification(true);
     * false does the same with "Off" and false.
     */
    private fun turnOnOffUAPushNotification(enabled: Boolean) {
        if (enabled) {
            trackPushNotificationStatus("On")
            presenter?.turnOnPushNotification(true)
        } else {
            trackPushNotificationStatus("Off")
            presenter?.turnOnPushNotification(false)
        }
    }

    /**
     * The presenter calls this to show a notification state on the switch.
     */
    override fun enablePushNotification(enabled: Boolean) {
        binding.switchPushNotifications.isChecked = enabled
    }

    override fun enablePushNotificationProperties(enabled: Boolean) {
        // SDK_INT > 25 means API 26 and above, where the per-app notification settings action
        // exists. Older versions open the app details page through a "package:" URI instead.
        if (Build.VERSION.SDK_INT > 25) {
            context?.let {
                val settingsIntent: Intent = Intent()
                settingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
                launcherPushNotification.launch(settingsIntent)
            }
        } else {
            context?.let {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + it.packageName)
                launcherPushNotification.launch(intent)
            }
        }
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws if the presenter given does not implement
        // AppSettingsRevampContract.Presenter.
        this.presenter = presenter as AppSettingsRevampContract.Presenter
    }

    override fun onResume() {
        super.onResume()
        // This pairs with unSubscribe in onPause, so the presenter is active only while the screen
        // is in the foreground.
        presenter?.subscribe()
        context?.let {
            // Both switches are re-synced from the system, which covers changes the user made in
            // the settings pages while this screen was paused.
            binding.switchPushNotifications.isChecked = NotificationManagerCompat.from(it).areNotificationsEnabled()
            binding.switchLocationService.isChecked = LocationUtils.haveLocationPermissions(it)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter?.unSubscribe()
    }

    /**
     * Shown after a country change that signs the user out. The positive button opens sign-in
     * through the base activity, and cancel has no action.
     */
    override fun userSwitchedDCTCountry() {
        getValidatedActivity()?.let {
            showAlert(
                    title = getString(R.string.country_selection_signed_out),
                    message = getString(R.string.country_selection_signed_out_msg),
                    positiveText = getString(R.string.sign_in_title),
                    positiveClick = { dialog, which ->
                        getBaseActivity()?.showSignInView()
                    },
                    negativeText = getString(R.string.generic_cancel),
                    negativeClick = null
            )
        }
    }
}
