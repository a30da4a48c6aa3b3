/*
 * Decides whether to show the updated-policy agreement sheet, records the user's agreement, and
 * logs the sheet's page view. Agreement is kept as a stored timestamp. A value of 0, which is also
 * the default when nothing is stored, means not yet agreed; any other value hides the sheet.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.storage.PrefManager

/** The sheet asking the user to agree to updated terms of use and privacy statement. */
object PolicyUpdateUtil {

    /** While the privacy-updates feature is on, until the user has agreed once. */
    fun shouldShowPolicyAgreementSheet(context: Context): Boolean =
        isPrivacyUpdatesEnabled(context) &&
            PrefManager.getLongPreference(context, PrefManager.POLICY_AGREEMENT_TIMESTAMP, 0L) == 0L

    /** Stores when the user agreed, so the sheet no longer shows. */
    fun userAgreedToPolicyUpdate(context: Context) {
        // The current time in milliseconds is nonzero, so from now on
        // shouldShowPolicyAgreementSheet reads this as agreed.
        PrefManager(context).setPolicyAgreementTimestamp(System.currentTimeMillis())
    }

    fun trackPageViewWhenPolicyUpdateDisplay(context: Context) {
        AppAnalytics.getInstance(context).trackPageView("policy-update")
    }
}
