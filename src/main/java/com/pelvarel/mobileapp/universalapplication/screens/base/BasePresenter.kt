/*
 * ViewModel base for presenters: setView joins a view with its presenter, and the error handlers
 * route messages to that view's error dialog. A 401 can instead clear the stored auth token when
 * the caller asks for it. setView must run before any error is handled, since showError reads the
 * view.
 */
package com.pelvarel.mobileapp.universalapplication.screens.base

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.pelvarel.mobileapp.cart.CartManager
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import timber.log.Timber

/** A screen's presenter: holds its view and handles the web errors every screen handles alike. */
open class BasePresenter<V : BaseContract.View>(application: Application) : AndroidViewModel(application) {

    /**
     * lateinit, so reading it before setView throws UninitializedPropertyAccessException.
     */
    lateinit var view: V

    /** Callers use both forms, `applicationContext` and `getApplicationContext()`. */
    val applicationContext: Context
        @JvmName("applicationContextNow") get() = getApplicationContext()

    /**
     * The application's context rather than an activity's, so a presenter that outlives its screen
     * as a ViewModel holds no activity.
     */
    fun getApplicationContext(): Context = getApplication<Application>().applicationContext

    /** Joins the view and its presenter both ways. */
    fun setView(view: V, presenter: BaseContract.Presenter) {
        this.view = view
        // The view is given the presenter passed in, which need not be this object.
        view.setPresenter(presenter)
    }

    fun getString(@StringRes resId: Int): String = applicationContext.getString(resId)

    /** Fetches the cart again, so that the cart icon's count follows changes made elsewhere. */
    fun getSlimCartCount() = CartManager.getInstance().getSlimCart(applicationContext, null)

    /**
     * True when the call failed because the session is no longer valid: the stored session is
     * dropped, so the user goes on as a guest, and the caller shows nothing more.
     */
    fun isUnauthenticatedFailure(error: WebServiceError?): Boolean {
        // "!= true" treats both a null error and one without 401 as not an auth failure.
        if (error?.containsHttpCode(HTTP_UNAUTHORIZED) != true) return false
        WebServiceSharedPrefManager(applicationContext).deleteAuthToken()
        return true
    }

    /** Shows the failure's message; with [logoutUser], an ended session signs the user out instead, as above. */
    fun handleWebError(error: WebServiceError?, logoutUser: Boolean) {
        // With logoutUser false, a 401 is shown like any other error and the session is kept.
        if (logoutUser && isUnauthenticatedFailure(error)) return
        // Falls back to the generic message when the error is null or has no display message.
        showError(error?.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message))
    }

    /** Shows the presenter's own [message] for a failure found before any call. */
    fun handleError(message: String) {
        Timber.e(message)
        showError(message)
    }

    private fun showError(message: String) {
        // A view that is neither a BaseActivity nor a BaseFragment shows nothing.
        when (val screen = view) {
            is BaseActivity -> screen.showErrorDialog(message)
            is BaseFragment -> screen.showErrorDialog(message)
        }
    }

    /** Forgets the signed-in user on this device: the session's tokens and ids. */
    fun deleteUserData() {
        // Clears the token, session id and CSRF token together, so no part of the old session
        // stays.
        WebServiceSharedPrefManager(applicationContext).apply {
            deleteAuthToken()
            sessionId = null
            csrfToken = null
        }
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}
