package com.pelvarel.mobileapp.universalapplication.screens.base

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.pelvarel.mobileapp.core.arch.BaseContractImp
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.databinding.CountDownTimerBinding
import com.pelvarel.mobileapp.universalapplication.screens.cartcore.CartCoreActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.services.WebService

/**
 * What every screen shares: its toolbar and the reservation countdown under it, the fragments in
 * its container, progress and error dialogs, and keeping guests out of signed-in-only screens.
 */
open class BaseActivity : AppCompatActivity(), BaseActivityCallbacks, BaseContractImp.View {

    /** Screens of a signed-in user's own data return true; a guest never stays on them. */
    open fun mustBeAuthenticated(): Boolean = false

    /** Screens where an app update prompt would get in the way return false. */
    open fun allowUpdateDialog(): Boolean = true

    /** Where update prompts are allowed, the remote kill switch and minimum versions are checked. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (allowUpdateDialog()) {
            val basePresenter = BasePresenterImp(application, this)
            if (!basePresenter.isRequiredSet()) basePresenter.getFirebaseRemoteConfigForKillSwitch { _, _ -> }
        }
    }

    /** The app no longer runs in this market: the notice closes the app. */
    override fun showDiscontinuedDialog() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setTitle(R.string.app_discontinued_title)
            .setMessage(R.string.app_discontinued_message)
            .setPositiveButton(R.string.app_discontinued_action) { _, _ -> finishAffinity() }
            .setCancelable(false)
            .show()
    }

    /**
     * Offers the store page of the app; a required update can't be put off, so its dialog stays up
     * when the store page is opened.
     */
    override fun showUpdateDialog(isRequired: Boolean, currentVersion: String, targetVersion: String?) {
        if (isFinishing) return
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        AlertDialog.Builder(this)
            .setTitle(if (isRequired) com.pelvarel.europe.uk.R.string.update_required_title else com.pelvarel.europe.uk.R.string.update_recommended_title)
            .setMessage(getString(com.pelvarel.europe.uk.R.string.update_message, targetVersion, currentVersion))
            .setPositiveButton(R.string.generic_update) { _, _ ->
                startActivity(storePage)
            }
            .apply { if (!isRequired) setNegativeButton(com.pelvarel.europe.uk.R.string.update_later, null) }
            .setCancelable(!isRequired)
            .show()
            .apply { if (isRequired) getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { startActivity(storePage) } }
    }

    /** Opens sign-in over this screen; [extras] tell it where to go on. */
    fun showSignInView(extras: Bundle? = null) {
        startActivity(Intent(this, SignInActivity::class.java).apply { extras?.let { putExtras(it) } })
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a screen left open when the session ended closes too.
        if (mustBeAuthenticated() && !WebService.isAuthenticated(this)) {
            finish()
        }
    }

    /**
     * The toolbar's navigation icon (back or close) leaves the screen as the back key does; the
     * cart item of the shared shopping menu opens the cart.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_shopping_cart) {
            startActivity(Intent(this, CartCoreActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Toolbar

    /** Makes [toolbar] the action bar; [showHomeAsUp] shows the navigation icon the toolbar has. */
    fun setupToolbar(toolbar: Toolbar, showHomeAsUp: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp)
    }

    /** As [setupToolbar], and shows the reservation countdown in [countDownTimer]. */
    fun setupToolbar(toolbar: Toolbar, countDownTimer: TextView, showHomeAsUp: Boolean) {
        setupToolbar(toolbar, showHomeAsUp)
        ReservationCountdown.show(countDownTimer)
    }

    /** The app bar's toolbar becomes the action bar, titled [appBarTitle], with [backIconConfig]'s icon. */
    @JvmName("appBarToolbar")
    fun AppBarBinding.toolbar(@StringRes appBarTitle: Int? = null, backIconConfig: IconConfig? = null) {
        setupToolbar(toolbar.toolbar, appBarTitle?.let { getString(it) }, backIconConfig)
    }

    fun toolbar(appBar: AppBarBinding, @StringRes appBarTitle: Int?, backIconConfig: IconConfig?) =
        appBar.toolbar(appBarTitle, backIconConfig)

    fun toolbar(appBar: AppBarBinding, @StringRes title: Int?, iconConfig: IconConfig?, subtitle: CharSequence? = null) {
        appBar.toolbar(title, iconConfig)
        supportActionBar?.subtitle = subtitle
    }

    /** For titles that are text, such as a web page's. */
    fun toolbar(appBar: AppBarBinding, iconConfig: IconConfig?, title: CharSequence?) =
        setupToolbar(appBar.toolbar.toolbar, title, iconConfig)

    /** For screens whose layout holds the toolbar without the app bar binding. */
    fun toolbar(@StringRes title: Int?, iconConfig: IconConfig?) {
        findViewById<Toolbar>(R.id.toolbar)?.let { setupToolbar(it, title?.let { res -> getString(res) }, iconConfig) }
    }

    /** A tab's fragment sets its own toolbar as the action bar, with no navigation icon. */
    fun initToolbarFromFragment(toolbar: Toolbar, @StringRes title: Int, @StringRes contentDescription: Int? = null) {
        setupToolbar(toolbar, getString(title), null)
        contentDescription?.let { toolbar.contentDescription = getString(it) }
    }

    fun initToolbarFromFragment(appBar: AppBarBinding, @StringRes title: Int) {
        initToolbarFromFragment(appBar.toolbar.toolbar, title)
        ReservationCountdown.show(appBar.countDownTimer.countDownTimer)
    }

    /** A fragment taking over the screen sets its title and, when given, the navigation icon. */
    fun updateToolbar(@StringRes title: Int, iconConfig: IconConfig? = null) {
        supportActionBar?.title = getString(title)
        iconConfig?.let { applyIcon(it) }
    }

    /**
     * Shows [title], or [action] in its place while the user acts on a selection (e.g. how many
     * messages are picked for deleting).
     */
    fun updateToolbar(title: CharSequence? = null, action: CharSequence? = null) {
        supportActionBar?.title = action ?: title
    }

    private fun setupToolbar(toolbar: Toolbar, title: CharSequence?, iconConfig: IconConfig?) {
        setSupportActionBar(toolbar)
        supportActionBar?.title = title ?: ""
        supportActionBar?.setDisplayHomeAsUpEnabled(iconConfig != null)
        iconConfig?.let { applyIcon(it) }
    }

    private fun applyIcon(iconConfig: IconConfig) {
        val icon = AppCompatResources.getDrawable(this, iconConfig.icon)?.mutate()?.let { drawable ->
            iconConfig.tint?.let { DrawableCompat.setTint(DrawableCompat.wrap(drawable), it) }
            drawable
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(icon)
            setHomeActionContentDescription(iconConfig.contentDescription)
        }
    }

    // Reservation countdown

    /** Shows the reservation countdown in this app bar, or hides it when no reservation runs. */
    fun refresh(countDownTimer: CountDownTimerBinding) = ReservationCountdown.show(countDownTimer.countDownTimer)

    @JvmName("refreshCountDownTimer")
    fun CountDownTimerBinding.refresh() = refresh(this)

    /** For screens whose layout holds the countdown without the app bar binding. */
    /** A fragment with its own app bar has its countdown drawn by the hosting activity. */
    fun refreshCountDownTimerFromFragment(countDownTimer: CountDownTimerBinding) = refresh(countDownTimer)

    fun refreshCountdownTimer() {
        findViewById<TextView>(R.id.count_down_timer)?.let { ReservationCountdown.show(it) }
    }

    // Fragments

    fun containerIsEmpty(@IdRes containerViewId: Int): Boolean =
        supportFragmentManager.findFragmentById(containerViewId) == null

    /** Puts [replacedFragment] in the container; with [addToBackStack], back takes it out again. */
    fun addFragment(replacedFragment: Fragment, @IdRes containerViewId: Int, addToBackStack: Boolean = false) {
        supportFragmentManager.beginTransaction().apply {
            add(containerViewId, replacedFragment)
            if (addToBackStack) addToBackStack(replacedFragment.javaClass.name)
        }.commit()
    }

    fun replaceFragment(fragment: Fragment, @IdRes containerViewId: Int, addToBackStack: Boolean = false) {
        supportFragmentManager.beginTransaction().apply {
            replace(containerViewId, fragment)
            if (addToBackStack) addToBackStack(fragment.javaClass.name)
        }.commit()
    }

    /** The next step of a flow replaces the current one, sliding in when [animate]. */
    fun pushFragment(fragment: Fragment, @IdRes containerViewId: Int, animate: Boolean, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            if (animate) {
                setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            }
            replace(containerViewId, fragment)
            if (addToBackStack) addToBackStack(fragment.javaClass.name)
        }.commit()
    }

    /** Takes the top fragment off the back stack; when it is the last one, the screen closes. */
    fun popFragment() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            finish()
        }
    }

    // Dialogs

    fun showProgressDialogWithMessage(msg: String?) = BaseDialogs.showProgress(this, msg)

    fun showProgressDialogWithMessage(@StringRes msg: Int) = showProgressDialogWithMessage(getString(msg))

    fun dismissProgressDialog() = BaseDialogs.dismissProgress(this)

    fun showErrorDialog(message: String) = showAlert(null, message)

    fun showAlert(
        title: String?,
        message: String?,
        positiveText: String? = null,
        positiveClick: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeClick: DialogInterface.OnClickListener? = null
    ) = BaseDialogs.alert(this, title, message, positiveText, positiveClick, negativeText, negativeClick)

    fun showAlert(title: String?, message: String?, buttonText: String?) = showAlert(title, message, buttonText, null)

    fun showAlertDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveClick: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeClick: DialogInterface.OnClickListener?
    ) = showAlert(title, message, positiveText, positiveClick, negativeText, negativeClick)
}

/**
 * The cart's reservation countdown as the app bars show it. The app has one countdown
 * (CountDownTimerManager); this is its listener, and draws each tick in the app bar on screen.
 */
internal object ReservationCountdown : com.pelvarel.mobileapp.widgets.CountDownTimerManager.Listener {
    private var view: java.lang.ref.WeakReference<TextView>? = null
    private var secondsLeft: Long? = null

    fun show(countDownTimer: TextView) {
        view = java.lang.ref.WeakReference(countDownTimer)
        draw()
    }

    override fun onTick(millisUntilFinished: Long) {
        secondsLeft = millisUntilFinished / 1000
        draw()
    }

    override fun onFinish() {
        secondsLeft = null
        draw()
    }

    private fun draw() {
        val countDownTimer = view?.get() ?: return
        val seconds = secondsLeft
        if (seconds == null) {
            countDownTimer.visibility = View.GONE
        } else {
            countDownTimer.text = android.text.format.DateUtils.formatElapsedTime(seconds)
            countDownTimer.visibility = View.VISIBLE
        }
    }
}
