/*
 * Turns a view click into a call on one of seventeen handlers called through the SecretFragment
 * class name. It passes the owning fragment and the clicked view, and the classId given when the
 * listener is created chooses the handler.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import android.view.View

class SecretFragmentOnClickListener(val fragment: SecretFragment, val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ids 0 to 15 pick their own handler, and any other id, such as 16, 99 or -1, goes to
        // handleClick16. A null view throws before any handler runs.
        when (classId) {
            0 -> SecretFragment.handleClick0(fragment, v!!)
            1 -> SecretFragment.handleClick1(fragment, v!!)
            2 -> SecretFragment.handleClick2(fragment, v!!)
            3 -> SecretFragment.handleClick3(fragment, v!!)
            4 -> SecretFragment.handleClick4(fragment, v!!)
            5 -> SecretFragment.handleClick5(fragment, v!!)
            6 -> SecretFragment.handleClick6(fragment, v!!)
            7 -> SecretFragment.handleClick7(fragment, v!!)
            8 -> SecretFragment.handleClick8(fragment, v!!)
            9 -> SecretFragment.handleClick9(fragment, v!!)
            10 -> SecretFragment.handleClick10(fragment, v!!)
            11 -> SecretFragment.handleClick11(fragment, v!!)
            12 -> SecretFragment.handleClick12(fragment, v!!)
            13 -> SecretFragment.handleClick13(fragment, v!!)
            14 -> SecretFragment.handleClick14(fragment, v!!)
            15 -> SecretFragment.handleClick15(fragment, v!!)
            else -> SecretFragment.handleClick16(fragment, v!!)
        }
    }
}
