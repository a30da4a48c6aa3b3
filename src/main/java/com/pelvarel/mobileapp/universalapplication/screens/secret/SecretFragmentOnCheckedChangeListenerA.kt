/*
 * Routes a compound button's checked-state change to one of thirty handlers called through the
 * SecretFragment class name, chosen by the classId fixed when the listener is built. Each button
 * gets its own instance, so one listener type serves many toggles and an integer decides which
 * handler runs. Every handler receives the stored context, the button that changed and its new
 * state.
 */
package com.pelvarel.mobileapp.universalapplication.screens.secret

import android.content.Context
import android.widget.CompoundButton

/**
 * The context may be null here, but every branch asserts it is non-null. A listener built with
 * null therefore fails with a NullPointerException on the first toggle, not at construction.
 */
class SecretFragmentOnCheckedChangeListenerA(val context: Context?, val classId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Ids 0 to 28 map one-to-one to the numbered handlers. Any other value, negative or 29 and
        // above, falls to the else branch; classId 42, for example, runs onCheckedA29.
        when (classId) {
            // buttonView is asserted non-null too, so a null button throws before the handler
            // runs.
            0 -> SecretFragment.onCheckedA0(context!!, buttonView!!, isChecked)
            1 -> SecretFragment.onCheckedA1(context!!, buttonView!!, isChecked)
            2 -> SecretFragment.onCheckedA2(context!!, buttonView!!, isChecked)
            3 -> SecretFragment.onCheckedA3(context!!, buttonView!!, isChecked)
            4 -> SecretFragment.onCheckedA4(context!!, buttonView!!, isChecked)
            5 -> SecretFragment.onCheckedA5(context!!, buttonView!!, isChecked)
            6 -> SecretFragment.onCheckedA6(context!!, buttonView!!, isChecked)
            7 -> SecretFragment.onCheckedA7(context!!, buttonView!!, isChecked)
            8 -> SecretFragment.onCheckedA8(context!!, buttonView!!, isChecked)
            9 -> SecretFragment.onCheckedA9(context!!, buttonView!!, isChecked)
            10 -> SecretFragment.onCheckedA10(context!!, buttonView!!, isChecked)
            11 -> SecretFragment.onCheckedA11(context!!, buttonView!!, isChecked)
            12 -> SecretFragment.onCheckedA12(context!!, buttonView!!, isChecked)
            13 -> SecretFragment.onCheckedA13(context!!, buttonView!!, isChecked)
            14 -> SecretFragment.onCheckedA14(context!!, buttonView!!, isChecked)
            15 -> SecretFragment.onCheckedA15(context!!, buttonView!!, isChecked)
            16 -> SecretFragment.onCheckedA16(context!!, buttonView!!, isChecked)
            17 -> SecretFragment.onCheckedA17(context!!, buttonView!!, isChecked)
            18 -> SecretFragment.onCheckedA18(context!!, buttonView!!, isChecked)
            19 -> SecretFragment.onCheckedA19(context!!, buttonView!!, isChecked)
            20 -> SecretFragment.onCheckedA20(context!!, buttonView!!, isChecked)
            21 -> SecretFragment.onCheckedA21(context!!, buttonView!!, isChecked)
            22 -> SecretFragment.onCheckedA22(context!!, buttonView!!, isChecked)
            23 -> SecretFragment.onCheckedA23(context!!, buttonView!!, isChecked)
            24 -> SecretFragment.onCheckedA24(context!!, buttonView!!, isChecked)
            25 -> SecretFragment.onCheckedA25(context!!, buttonView!!, isChecked)
            26 -> SecretFragment.onCheckedA26(context!!, buttonView!!, isChecked)
            27 -> SecretFragment.onCheckedA27(context!!, buttonView!!, isChecked)
            28 -> SecretFragment.onCheckedA28(context!!, buttonView!!, isChecked)
            else -> SecretFragment.onCheckedA29(context!!, buttonView!!, isChecked)
        }
    }
}
