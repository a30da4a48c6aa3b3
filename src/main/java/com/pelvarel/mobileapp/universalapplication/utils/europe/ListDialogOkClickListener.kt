/*
 * A dialog click listener that carries a dialog's state and, on click, passes it to one of sixteen
 * handlers picked by classId. Ids 0 to 14 go to CountryConfig's forwarding functions with a key
 * holder and a tick list. Any other id goes to SecretFragment.onEnvironmentChosen with an int
 * holder, the fragment and the activity. The fields are typed loosely so one class can hold both
 * shapes, and the constructor used decides which shape it holds and which id it has.
 */
package com.pelvarel.mobileapp.universalapplication.utils.europe

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.pelvarel.mobileapp.universalapplication.screens.secret.SecretFragment
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

// Shared dialog click listener; classId selects which dialog callback is run.
class ListDialogOkClickListener : DialogInterface.OnClickListener {
    /**
     * classId 0–14 dispatch to CountryConfig handlers, which expect an ObjectRef and an ArrayList.
     * Any other id goes to the SecretFragment handler.
     */
    val classId: Int
    /**
     * Holds a Ref.ObjectRef with a preference key or a Ref.IntRef, depending on which constructor
     * built the listener.
     */
    val ref: Serializable
    /**
     * The tick list for CountryConfig dialogs, or the SecretFragment for the environment dialog.
     */
    val target: Any
    /**
     * Must be a FragmentActivity whenever classId reaches the else branch.
     */
    val context: Context
    /**
     * The dialog's item labels, handed unchanged to whichever handler runs.
     */
    val choices: Array<String>

    /**
     * Fixes classId at 15, which reaches the else branch. That branch casts ref to IntRef, target
     * to SecretFragment and context to FragmentActivity, all of which this constructor supplies.
     */
    constructor(ref: Ref.IntRef, fragment: SecretFragment, activity: FragmentActivity, choices: Array<String>) {
        classId = 15
        this.ref = ref
        target = fragment
        context = activity
        this.choices = choices
    }

    /**
     * The classId given here must be 0–14. Any other id sends an ArrayList target into the
     * SecretFragment cast, which throws ClassCastException on click.
     */
    constructor(ref: Ref.ObjectRef<*>, choices: Array<String>, list: ArrayList<*>, context: Context, classId: Int) {
        this.classId = classId
        this.ref = ref
        this.choices = choices
        // The list is kept by reference, so ticks made after the listener is built are still seen
        // at click time.
        target = list
        this.context = context
    }

    /**
     * Same fields as the previous constructor with a different parameter order. The same 0–14 rule
     * applies to classId.
     */
    constructor(choices: Array<String>, list: ArrayList<*>, ref: Ref.ObjectRef<*>, context: Context, classId: Int) {
        this.classId = classId
        this.choices = choices
        target = list
        this.ref = ref
        this.context = context
    }

    /**
     * Fields are only cast here, so a mismatched ref or target type fails when the dialog is
     * clicked, not when the listener is built.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // For example, the dialog for rokt_countries_array is built with index 12, so OK runs the
        // thirteenth forwarding function, which writes the ticks under that key.
        when (classId) {
            // These casts match what the second and third constructors store, so they hold for any
            // listener built through them with ids 0 to 14.
            0 -> CountryConfig.`$r8$lambda$NW8hVr1MZ1CtCigGBGoDxl_3MsU`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            1 -> CountryConfig.`$r8$lambda$vCr7ytnVIXQnxtv8BiCwOR3p2GU`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            2 -> CountryConfig.`$r8$lambda$fM_QOVDHNBw0wMkwMRl02VVrRBQ`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            3 -> CountryConfig.`$r8$lambda$JUHA4YKMx076mmaQ8HMa5y9xA34`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            4 -> CountryConfig.`$r8$lambda$6_0jy5XJZf7yan6bo6T_zHpqQHk`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            5 -> CountryConfig.`$r8$lambda$yiDZK1WNEX2WkrU51FRCCdPOi_M`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            6 -> CountryConfig.`$r8$lambda$FDySD9gbNY26aKgV_tnPwz_PilE`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            7 -> CountryConfig.`$r8$lambda$jNNTsQ5oN6qvVuVic4xXY_rWmzE`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            8 -> CountryConfig.`$r8$lambda$L2KiYhl0wdBYA7q8R6cbIvxpFxI`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            9 -> CountryConfig.`$r8$lambda$ru0llrW51WaC5W_9LDb8GSFvYUo`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            10 -> CountryConfig.`$r8$lambda$nXMurRMJEXx9Zx36LP_ehlffEeE`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            11 -> CountryConfig.`$r8$lambda$BupiTmymhPXZTFMT2ZR59cNYv4w`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            12 -> CountryConfig.`$r8$lambda$QpMddJQ1a1uHkV61NSyH37HTYDU`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            13 -> CountryConfig.`$r8$lambda$WOsVlk1rm1gfWQDtS0gBuZjODfk`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            14 -> CountryConfig.`$r8$lambda$eD6uwqNFeV1wZCWC2d3nR5PPdKc`(ref as Ref.ObjectRef<*>, choices, target as ArrayList<*>, context, dialog, which)
            else -> SecretFragment.onEnvironmentChosen(ref as Ref.IntRef, target as SecretFragment, context as FragmentActivity, choices, dialog, which)
        }
    }
}
