/*
 * Runs the launch screen where the user picks sign in, create account or guest access. onCreate
 * inflates the layout, wires the buttons in initViews and builds a LaunchPresenter with this view.
 * Each click is forwarded to the presenter, and the navigateTo methods are the LaunchContract.View
 * side it can call. The presenter reaches this activity only through setPresenter, so that call
 * must happen before any button is tapped. A long press on the login animation opens
 * SecretActivity.
 */
package com.pelvarel.mobileapp.universalapplication.screens.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.BuildConfig
import com.pelvarel.mobileapp.universalapplication.MainActivity
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityLaunchBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.screens.secret.SecretActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.utils.getWebCreateAccountURL
import com.pelvarel.mobileapp.universalapplication.utils.isFLXCashDiscount
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isWebEnrollment
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig

class LaunchActivity : BaseActivity(), LaunchContract.View {

    /**
     * Assigned only in setPresenter, not from the LaunchPresenter built in onCreate. A tap before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LaunchContract.Presenter
    private lateinit var binding: ActivityLaunchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLaunchBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Zero animation ids switch off the entry transition.
        overridePendingTransition(0, 0)
        initViews()
        LaunchPresenter(application, this)
        AppAnalytics.getInstance(this).trackPageView("launch-sign-in")
        AppAnalytics.getInstance(this).trackPageView("screen_view", mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("launch-sign-in")), AppAnalyticsVendor.Firebase)
    }

    private fun configureContentDescriptions() {
        binding.ivBannerTitle.contentDescription = getString(R.string.onboarding_banner_a11y).formatWithMap(mapOf("bannerName" to getString(R.string.app_name)))
    }

    private fun initViews() {
        val shakeAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        binding.lavLogin.setImageAssetsFolder("login")
        binding.lavLogin.setAnimation("login.json")
        binding.lavLogin.playAnimation()

        binding.btnSignin.startAnimation(shakeAnim)
        binding.btnCreate.startAnimation(shakeAnim)
        binding.btnGuest.startAnimation(shakeAnim)

        // Both sign-in buttons, and below them both create buttons, go to the same presenter call.
        // The lambdas read presenter only at tap time, so they can be wired before the presenter
        // exists.
        binding.btnSignin.setOnClickListener { presenter.onSign() }
        binding.btnSigninNew.setOnClickListener { presenter.onSign() }

        binding.btnGuest.setOnClickListener { presenter.onGuestLogin() }

        binding.btnCreate.setOnClickListener { presenter.onCreate() }
        binding.btnCreateNew.setOnClickListener { presenter.onCreate() }

        binding.lavLogin.setOnClickListener { binding.lavLogin.playAnimation() }
        // Returning true from onLavLoginLongClick consumes the long press, so the tap listener
        // does not also replay the animation.
        binding.lavLogin.setOnLongClickListener(::onLavLoginLongClick)

        // The dialog appears only while the feature flag is on and SharedPrefsFLEU has no
        // SharedPrefsFLEU-country entry. Once that key exists, later launches skip it.
        if (BuildConfig.FEATURE_COUNTRY_SELECTOR &&
                !getSharedPreferences("SharedPrefsFLEU", MODE_PRIVATE)
                        .contains("SharedPrefsFLEU-country")) {
            CountryConfig.showConfigDialog(this)
        }

        isFLXCashDiscount(applicationContext)
        isLoyalty(applicationContext)
        configureContentDescriptions()
    }

    private fun onLavLoginLongClick(view: View): Boolean {
        proceedToSecret()
        return true
    }

    private fun proceedToSecret() {
        startActivity(Intent(this, SecretActivity::class.java))
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast throws ClassCastException if any other presenter type is passed.
        this.presenter = presenter as LaunchContract.Presenter
    }

    override fun allowUpdateDialog(): Boolean {
        return false
    }

    override fun navigateToCreate() {
        // With web enrollment on, account creation opens in a web view at the web create-account
        // URL instead of in CreateAccountActivity.
        if (isWebEnrollment(this)) {
            showWebView(this, getWebCreateAccountURL(this), getString(R.string.create_account_title), true, false, null, false, false)
        } else {
            startActivity(Intent(this, CreateAccountActivity::class.java))
        }
    }

    override fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.run {
            // Clearing the task leaves MainActivity as the only activity, so Back from it cannot
            // return to this launch screen.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        // Every call logs the continue-as-guest event after the start request is made.
        AppAnalytics.getInstance(this).trackEvent("continue-as-guest", hashMapOf("&&events" to "event211"))
    }

    override fun navigateToSignIn() {
        startActivity(Intent(this, SignInActivity::class.java))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
