package com.pelvarel.mobileapp.universalapplication.screens.base

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager

/** A screen's presenter: holds its view and handles the web errors every screen handles alike. */
open class BasePresenter<V : BaseContract.View>(application: Application) : AndroidViewModel(application) {

    lateinit var view: V

    val applicationContext: Context
        get() = getApplication<Application>().applicationContext

    /** Joins the view and its presenter both ways. */
    fun setView(view: V, presenter: BaseContract.Presenter) {
        this.view = view
        view.setPresenter(presenter)
    }

    fun getString(@StringRes resId: Int): String = applicationContext.getString(resId)

    /**
     * True when the call failed because the session is no longer valid: the stored session is
     * dropped, so the user goes on as a guest, and the caller shows nothing more.
     */
    fun isUnauthenticatedFailure(error: WebServiceError?): Boolean {
        if (error?.containsHttpCode(HTTP_UNAUTHORIZED) != true) return false
        WebServiceSharedPrefManager(applicationContext).deleteAuthToken()
        return true
    }

    /** After signing out: the session's tokens and the user's details kept on the device go. */
    fun deleteUserData() {
        WebServiceSharedPrefManager(applicationContext).deleteAuthToken()
        listOf(PrefManager.SP_USER_EMAIL, PrefManager.SP_USER_FIRST_NAME, PrefManager.SP_USER_LAST_NAME, PrefManager.SP_DOB)
            .forEach { PrefManager.setStringPreference(applicationContext, it, null) }
    }

    /** Shows the failure's message unless [suppressError]; an ended session is handled as above. */
    fun handleWebError(error: WebServiceError?, suppressError: Boolean) {
        if (isUnauthenticatedFailure(error) || suppressError) return
        val message = error?.displayMessage() ?: getString(com.pelvarel.europe.uk.R.string.base_error_message)
        when (val screen = view) {
            is BaseActivity -> screen.showErrorDialog(message)
            is BaseFragment -> screen.showErrorDialog(message)
        }
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}
