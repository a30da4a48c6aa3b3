/*
 * Contract for the help list, whose items are pairs of an id and a label. The presenter builds the
 * items and handles clicks. The view opens web pages, the dialer, sub-lists, licences or account
 * deletion.
 */
package com.pelvarel.mobileapp.universalapplication.screens.helpcontact

import android.content.Context
import com.pelvarel.mobileapp.core.arch.BaseContract

interface HelpContract {

    interface View : BaseContract.View {
        fun loadWebView(title: String, url: String)
        fun callCustomerService()
        fun displaySubheadings(item: Pair<Int, String>)
        fun showOpenSourceLicenses()
        fun navigateToDeleteAccount()
    }

    interface Presenter : BaseContract.Presenter {
        fun buildItemList(itemID: Int?): ArrayList<Pair<Int, String>>
        fun OnItemClick(item: Pair<Int, String>)
        fun sendLiveChatAnalytics(context: Context)
        fun sendCallStoreAnalytics(context: Context)
    }
}
