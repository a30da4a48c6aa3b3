/*
 * Fragment base class whose helpers first check that the fragment still has its activity, then
 * hand the work to BaseDialogs or to the hosting BaseActivity. When the fragment is detached, or
 * its host isn't a BaseActivity, every helper does nothing. That lets callbacks from the web
 * arrive at any time without crashing. Several members come as both a property and a getter
 * method, so both calling forms compile.
 */
package com.pelvarel.mobileapp.universalapplication.screens.base

import android.os.Bundle
import android.app.Application
import android.content.DialogInterface
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.databinding.CountDownTimerBinding
import com.pelvarel.mobileapp.universalapplication.utils.isEastbayShutdown

/**
 * A screen's fragment: tells whether it still has its activity (answers from the web can come after
 * it left) and reaches the hosting BaseActivity's toolbar, fragments and dialogs.
 */
open class BaseFragment : Fragment() {

    /** Callers use both forms, `isAttached` and `isAttached()`. */
    val isAttached: Boolean
        @JvmName("isAttachedNow") get() = isAttached()

    /**
     * All four checks must hold, and a failing one turns every helper in this class into a no-op.
     */
    fun isAttached(): Boolean = context != null && isAdded && !isDetached && activity != null

    /** The activity while the fragment is attached to it, else null. */
    val validatedActivity: FragmentActivity?
        @JvmName("validatedActivityNow") get() = getValidatedActivity()

    /**
     * An attached fragment always has its activity, so this is non-null exactly when isAttached is
     * true.
     */
    fun getValidatedActivity(): FragmentActivity? = if (isAttached()) activity else null

    val baseActivity: BaseActivity?
        @JvmName("baseActivityNow") get() = getBaseActivity()

    /**
     * Null both when detached and when the host isn't a BaseActivity, so toolbar and navigation
     * calls are skipped in either case.
     */
    fun getBaseActivity(): BaseActivity? = getValidatedActivity() as? BaseActivity

    val application: Application?
        @JvmName("applicationNow") get() = getApplication()

    /**
     * Reads activity directly without isAttached, so it answers whenever the host is still set.
     */
    fun getApplication(): Application? = activity?.application

    fun showSignInView(extras: Bundle? = null) {
        getBaseActivity()?.showSignInView(extras)
    }

    /** The string while attached; empty once the fragment has left its activity. */
    fun getSafeString(@StringRes resId: Int): String = if (isAttached()) getString(resId) else ""

    // Dialogs

    fun showProgressDialogWithMessage(message: String?) {
        // Dropped when detached, so a late answer from the web shows no dialog.
        getValidatedActivity()?.let { BaseDialogs.showProgress(it, message) }
    }

    /**
     * When detached, the message resolves to an empty string, but no dialog follows because
     * getValidatedActivity is then null.
     */
    fun showProgressDialogWithMessage(@StringRes message: Int) = showProgressDialogWithMessage(getSafeString(message))

    fun dismissProgressDialog() {
        getValidatedActivity()?.let { BaseDialogs.dismissProgress(it) }
    }

    /**
     * No title and one OK button that just closes the dialog.
     */
    fun showErrorDialog(message: String) = showAlert(null, message)

    /** On East Bay's site, while its shutdown is on, every sale is final and the selling screens say so. */
    fun showFinalSaleMessageForEB() {
        // Returning here also makes the getString below reachable only while a context exists.
        val activity = getValidatedActivity() ?: return
        // Both must hold: the manifest's site id must equal EASTBAY_SITE_ID and isEastbayShutdown
        // must be true.
        if (ManifestUtils.getSiteId(activity) == EASTBAY_SITE_ID && isEastbayShutdown(activity)) {
            showAlert(null, getString(com.pelvarel.europe.uk.R.string.final_sale_message_eb))
        }
    }

    fun showAlert(
        title: String?,
        message: String?,
        positiveText: String? = null,
        positiveClick: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeClick: DialogInterface.OnClickListener? = null,
        @StyleRes style: Int = 0
    ) {
        getValidatedActivity()?.let { BaseDialogs.alert(it, title, message, positiveText, positiveClick, negativeText, negativeClick, style) }
    }

    /**
     * The three-text and four-argument overloads all end in the full showAlert with no negative
     * button.
     */
    fun showAlert(title: String?, message: String?, primaryButtonText: String?) = showAlert(title, message, primaryButtonText, null)

    fun showAlert(title: String?, message: String?, buttonText: String?, listener: DialogInterface.OnClickListener?) =
        showAlert(title, message, buttonText, listener, null, null)

    /**
     * The null fills positiveClick and the named style skips the negative pair.
     */
    fun showAlert(title: String?, message: String?, positiveButtonTitle: String?, @StyleRes style: Int) =
        showAlert(title, message, positiveButtonTitle, null, style = style)

    /** Two choices, each handed the activity: left is the dismissing one, right the going-on one. */
    fun showAlert(
        title: String?,
        message: String?,
        leftBtnLbl: String,
        rightBtnLbl: String,
        leftBtnClickListener: (FragmentActivity) -> Unit,
        rightBtnClickListener: (FragmentActivity) -> Unit
    ) {
        val activity = getValidatedActivity() ?: return
        // The right choice is the positive button and the left the negative one; both listeners
        // get the activity captured here, not one read again at tap time.
        BaseDialogs.alert(activity, title, message,
            rightBtnLbl, { _, _ -> rightBtnClickListener(activity) },
            leftBtnLbl, { _, _ -> leftBtnClickListener(activity) })
    }

    /**
     * A one-button warning with a style, the same as showAlert with a style.
     */
    fun showWarningDialog(title: String?, message: String?, buttonText: String?, @StyleRes style: Int) =
        showAlert(title, message, buttonText, style)

    // Toolbar

    fun updateToolbar(@StringRes title: Int, iconConfig: IconConfig? = null) {
        getBaseActivity()?.updateToolbar(title, iconConfig)
    }

    /** A tab's fragment with its own app bar makes it the action bar, with no navigation icon. */
    fun toolbar(appBar: AppBarBinding, @StringRes titleText: Int, iconConfig: IconConfig? = null) {
        // The toolbar setup is done by the host activity.
        getBaseActivity()?.apply { toolbar(appBar, titleText, iconConfig) }
    }

    /** The app bar shows the app's logo instead of a title. */
    fun AppBarBinding.toolbarWithLogo() {
        // Skipped when the host isn't a BaseActivity.
        getBaseActivity()?.also { activity ->
            activity.setupToolbar(toolbar.toolbar, false)
            // Comes after setupToolbar so the title setting applies to the action bar that call
            // set up.
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.toolbar.setLogo(com.pelvarel.europe.uk.R.drawable.toolbar_logo)
        }
    }

    /** Shows [title] on the action bar that the fragment set up. */
    fun toolbarEnableTitle(@StringRes title: Int) {
        // Does nothing when the host has no action bar.
        getBaseActivity()?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setTitle(title)
        }
    }

    fun refresh(countDownTimer: CountDownTimerBinding) {
        // The timer binding is refreshed by the host activity.
        getBaseActivity()?.refresh(countDownTimer)
    }

    // Fragments

    fun popFragment() {
        // Navigation goes through the host's own back stack handling.
        getBaseActivity()?.popFragment()
    }

    fun pushFragment(fragment: Fragment, @IdRes containerViewId: Int, animate: Boolean, addToBackStack: Boolean) {
        // Does nothing when detached, so a late callback can't start a transaction.
        getBaseActivity()?.pushFragment(fragment, containerViewId, animate, addToBackStack)
    }

    private companion object {
        /**
         * Compared with the manifest's site id in showFinalSaleMessageForEB.
         */
        const val EASTBAY_SITE_ID = "eastbay"
    }
}
