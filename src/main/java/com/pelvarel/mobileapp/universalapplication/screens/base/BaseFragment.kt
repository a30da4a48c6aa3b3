package com.pelvarel.mobileapp.universalapplication.screens.base

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.databinding.CountDownTimerBinding

/**
 * A screen's fragment: tells whether it still has its activity (answers from the web can come after
 * it left) and reaches the hosting BaseActivity's toolbar, fragments and dialogs.
 */
open class BaseFragment : Fragment() {

    /** Callers use both forms, `isAttached` and `isAttached()`. */
    val isAttached: Boolean
        @JvmName("isAttachedNow") get() = isAttached()

    fun isAttached(): Boolean = context != null && isAdded && !isDetached && activity != null

    /** The activity while the fragment is attached to it, else null. */
    val validatedActivity: FragmentActivity?
        @JvmName("validatedActivityNow") get() = getValidatedActivity()

    fun getValidatedActivity(): FragmentActivity? = if (isAttached()) activity else null

    val baseActivity: BaseActivity?
        @JvmName("baseActivityNow") get() = getBaseActivity()

    fun getBaseActivity(): BaseActivity? = getValidatedActivity() as? BaseActivity

    val application: Application?
        get() = activity?.application

    fun showProgressDialogWithMessage(message: String?) {
        getBaseActivity()?.showProgressDialogWithMessage(message)
    }

    fun dismissProgressDialog() {
        getBaseActivity()?.dismissProgressDialog()
    }

    fun showErrorDialog(message: String) {
        getBaseActivity()?.showErrorDialog(message)
    }

    /** An alert with up to two buttons; a button without a listener only closes the alert. */
    fun showAlert(
        title: String?,
        message: String,
        positiveButtonText: String? = null,
        positiveButtonClick: DialogInterface.OnClickListener? = null,
        negativeButtonText: String? = null,
        negativeButtonClick: DialogInterface.OnClickListener? = null
    ) {
        val context = getValidatedActivity() ?: return
        AlertDialog.Builder(context).apply {
            title?.takeIf { it.isNotEmpty() }?.let { setTitle(it) }
            setMessage(message)
            setPositiveButton(positiveButtonText ?: context.getString(android.R.string.ok), positiveButtonClick)
            negativeButtonText?.let { setNegativeButton(it, negativeButtonClick) }
        }.show()
    }

    // Toolbar

    fun updateToolbar(@StringRes title: Int, iconConfig: IconConfig? = null) {
        getBaseActivity()?.updateToolbar(title, iconConfig)
    }

    /** A tab's fragment with its own app bar makes it the action bar, with no navigation icon. */
    fun toolbar(appBar: AppBarBinding, @StringRes titleText: Int, iconConfig: IconConfig? = null) {
        getBaseActivity()?.apply { toolbar(appBar, titleText, iconConfig) }
    }

    /** The app bar shows the app's logo instead of a title. */
    fun AppBarBinding.toolbarWithLogo() {
        getBaseActivity()?.also { activity ->
            activity.setupToolbar(toolbar.toolbar, false)
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.toolbar.setLogo(com.pelvarel.europe.uk.R.drawable.toolbar_logo)
        }
    }

    /** Shows [title] on the action bar that the fragment set up. */
    fun toolbarEnableTitle(@StringRes title: Int) {
        getBaseActivity()?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setTitle(title)
        }
    }

    fun refresh(countDownTimer: CountDownTimerBinding) {
        getBaseActivity()?.refresh(countDownTimer)
    }

    // Fragments

    fun pushFragment(fragment: Fragment, @IdRes containerViewId: Int, animate: Boolean, addToBackStack: Boolean) {
        getBaseActivity()?.pushFragment(fragment, containerViewId, animate, addToBackStack)
    }
}
