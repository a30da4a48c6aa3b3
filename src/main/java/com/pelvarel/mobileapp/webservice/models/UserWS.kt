/*
 * Parcelable user profile: ids from several systems, login uid, personal details, VIP number and
 * level, loyalty status, points and tier, and VIP spend figures.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * points is an Int here, while other loyalty models carry points as text. The spend figures are
 * PriceWS values, so each keeps its currency and formatted text.
 */
@Parcelize
data class UserWS(
    var customerID: String? = null,
    var cCoreCustomerId: String? = null,
    var crowdTwistId: String? = null,
    var uid: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthday: String? = null,
    var phoneNumber: String? = null,
    var postalCode: String? = null,
    var vipNumber: String? = null,
    var loyaltyStatus: Boolean? = null,
    var points: Int? = null,
    var tier: String? = null,
    var gender: String? = null,
    /** The VIP status (e.g. "VIP"), when the account has a VIP number. */
    var loyaltyLevel: String? = null,
    var isVipUser: Boolean? = null,
    /** This year's VIP spend, the spend that keeps or reaches VIP Platinum, and what remains of it. */
    var dollarsSpent: PriceWS? = null,
    var loyaltyTargetThreshold: PriceWS? = null,
    var dollarsNeedToSpend: PriceWS? = null
) : Parcelable
