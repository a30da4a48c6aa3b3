/*
 * The message detail screen's contract: the presenter fetches the inbox, after which the view
 * loads its fragment.
 */
package com.pelvarel.mobileapp.universalapplication.screens.messagecenter.detail

import com.pelvarel.mobileapp.core.arch.BaseContract

interface MessageCenterDetailContract {

    interface View : BaseContract.View {
        fun loadFragment()
    }

    interface Presenter : BaseContract.Presenter {
        fun getMessages()
        fun subscribe()
    }
}
