/*
 * Routes a click on a checkout view to one of the fragment's cart handlers, passing the activity,
 * the cart and the clicked view, which may be null. All three are fixed when the listener is
 * built, so the handler gets that cart, not one looked up at click time.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/* classId selects which fragment click handler runs */
class CCoreCheckoutFlowFragmentCartClickListener(
    val activity: FragmentActivity,
    val fragment: CCoreCheckoutFlowFragment,
    val ws: CCoreCartWS,
    val classId: Int = 0
) : View.OnClickListener {

    /**
     * Same as the primary constructor with the first two arguments swapped; classId has no default
     * here.
     */
    constructor(
        fragment: CCoreCheckoutFlowFragment,
        activity: FragmentActivity,
        ws: CCoreCartWS,
        classId: Int
    ) : this(activity, fragment, ws, classId)

    override fun onClick(it: View?) {
        // 0 runs the confirmation button handler, 1 the second cart click, and any other value the
        // third.
        when (classId) {
            0 -> fragment.bindCCoreConfirmationButton(activity, ws, it)
            1 -> fragment.onSecondCartClick(activity, ws, it)
            else -> fragment.onThirdCartClick(activity, ws, it)
        }
    }
}
