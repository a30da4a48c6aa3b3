/*
 * Refreshes the message centre inbox and, once the fetch callback runs, tells the view to load its
 * detail fragment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.messagecenter.detail

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.urbanairship.messagecenter.MessageCenter

class MessageCenterDetailPresenter(application: Application, view: MessageCenterDetailContract.View) :
    BasePresenter<MessageCenterDetailContract.View>(application), MessageCenterDetailContract.Presenter {

    init {
        setView(view, this)
    }

    /** Brings the inbox up to date, then lets the screen show the message it was opened for. */
    override fun getMessages() {
        // The lambda ignores the fetch's success flag, so the fragment loads after a failed
        // refresh too.
        MessageCenter.shared().inbox.fetchMessages { view.loadFragment() }
    }

    /** The inbox answers at once, so there is nothing to observe while the screen shows. */
    override fun subscribe() = Unit
}
