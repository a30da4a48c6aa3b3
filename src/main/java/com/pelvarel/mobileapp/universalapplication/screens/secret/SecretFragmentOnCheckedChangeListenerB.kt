/*
 * Dispatches checked-state changes to fifteen handlers called through the SecretFragment class
 * name. It picks the handler by the classId fixed at construction and passes the stored context,
 * the toggled button and its new state.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import android.content.Context
import android.widget.CompoundButton

/**
 * Here the context type is non-null, so inside each branch only buttonView needs the non-null
 * assertion.
 */
class SecretFragmentOnCheckedChangeListenerB(val context: Context, val classId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Ids 0 to 13 select their matching handler. Every other value, such as 14, 20 or -1, runs
        // onCheckedB14.
        when (classId) {
            0 -> SecretFragment.onCheckedB0(context, buttonView!!, isChecked)
            1 -> SecretFragment.onCheckedB1(context, buttonView!!, isChecked)
            2 -> SecretFragment.onCheckedB2(context, buttonView!!, isChecked)
            3 -> SecretFragment.onCheckedB3(context, buttonView!!, isChecked)
            4 -> SecretFragment.onCheckedB4(context, buttonView!!, isChecked)
            5 -> SecretFragment.onCheckedB5(context, buttonView!!, isChecked)
            6 -> SecretFragment.onCheckedB6(context, buttonView!!, isChecked)
            7 -> SecretFragment.onCheckedB7(context, buttonView!!, isChecked)
            8 -> SecretFragment.onCheckedB8(context, buttonView!!, isChecked)
            9 -> SecretFragment.onCheckedB9(context, buttonView!!, isChecked)
            10 -> SecretFragment.onCheckedB10(context, buttonView!!, isChecked)
            11 -> SecretFragment.onCheckedB11(context, buttonView!!, isChecked)
            12 -> SecretFragment.onCheckedB12(context, buttonView!!, isChecked)
            13 -> SecretFragment.onCheckedB13(context, buttonView!!, isChecked)
            else -> SecretFragment.onCheckedB14(context, buttonView!!, isChecked)
        }
    }
}
