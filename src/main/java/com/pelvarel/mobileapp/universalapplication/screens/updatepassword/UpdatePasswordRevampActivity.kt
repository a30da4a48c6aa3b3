/*
 * Shows the update-password screen for a signed-in user by hosting one fragment under a toolbar.
 * onCreate reads two intent extras into fields. It sets the toolbar's close or back icon from the
 * first extra and passes both extras to the fragment as arguments. onResume refreshes the
 * toolbar's countdown timer and records two page views.
 */
package com.pelvarel.mobileapp.universalapplication.screens.updatepassword

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityUpdatePasswordRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig

class UpdatePasswordRevampActivity : BaseActivity() {

    private lateinit var binding: ActivityUpdatePasswordRevampBinding

    /**
     * Both fields are filled from the launching intent in onCreate before the fragment is built,
     * so the fragment's arguments carry the same values.
     */
    private var shouldShowCiamUi = false
    private var activationToken: String? = null
    
    override fun mustBeAuthenticated() = true

    /**
     * Builds the fragment and its argument bundle, reusing the extra keys read in onCreate; a
     * missing token is passed on as null.
     */
    private fun navigateToUpdatePwdRevampFragment(): Fragment {
        val args = Bundle().apply {
            putBoolean("shouldShowCiamUi", shouldShowCiamUi)
            putString("arg_activation_token", activationToken)
        }
        return UpdatePasswordRevampFragment.newInstance().apply {
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePasswordRevampBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent?.extras
        // Defaults to false when there are no extras or the key is absent.
        shouldShowCiamUi = extras?.getBoolean("shouldShowCiamUi") ?: false
        activationToken = extras?.getString("arg_activation_token")

        if (shouldShowCiamUi) {
            toolbar(binding.includeAppBar, title = R.string.generic_password, iconConfig = CloseIconConfig())
        } else {
            toolbar(binding.includeAppBar, title = R.string.generic_password, iconConfig = BackIconConfig())
        }

        // A fragment restored after recreation already fills the container, so it is only added on
        // a first start.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            val fragment: Fragment = navigateToUpdatePwdRevampFragment()
            addFragment(fragment as UpdatePasswordRevampFragment, R.id.frame_layout_content)
        }
    }

    override fun onResume() {
        super.onResume()

        binding.includeAppBar.countDownTimer.let { refresh(it) }
        // Two page views are sent: one named "my_account", then a Firebase "screen_view" that
        // carries the prefixed screen tag.
        AppAnalytics.getInstance(this).trackPageView("my_account")
        AppAnalytics.getInstance(this).trackPageView(
            "screen_view",
            mapOf(
                "screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("update_password")
            ),
            AppAnalyticsVendor.Firebase
        )
    }
}
