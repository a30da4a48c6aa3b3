/*
 * Routes a click to one of the fragment's cart-user handlers. It passes the cart user fixed at
 * construction and the clicked view, which may be null.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.view.View
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS

/* classId selects which fragment click handler runs */
class CCoreCheckoutFlowFragmentCartUserClickListener(
    val fragment: CCoreCheckoutFlowFragment,
    val ws: CCoreCartUserWS,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // 0 runs the Google Pay confirmation handler; any other value runs the second cart-user
        // click.
        when (classId) {
            0 -> fragment.paywithGooglePayConfirmationButton(ws, it)
            else -> fragment.onSecondCartUserClick(ws, it)
        }
    }
}
