/*
 * Called by FlxCashCouponsAdapter with the coupon whose box was just checked or unchecked.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import com.pelvarel.mobileapp.webservice.models.FlxCashCouponWS

/** A FLX Cash coupon ticked or unticked in the checkout's coupon grid. */
interface FlxCashCouponSelectedListener {
    fun onCouponSelected(selectedReward: FlxCashCouponWS)
    fun onCouponRemoved(selectedReward: FlxCashCouponWS)
}
