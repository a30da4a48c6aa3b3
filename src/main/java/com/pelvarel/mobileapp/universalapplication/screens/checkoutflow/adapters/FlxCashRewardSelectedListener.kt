/*
 * Called by FlxCashRewardsAdapter with the reward whose box was just checked or unchecked.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import com.pelvarel.mobileapp.webservice.models.FlxCashRewardWS

/** A FLX Cash reward ticked or unticked in the checkout's reward grid. */
interface FlxCashRewardSelectedListener {
    fun onRewardSelected(selectedReward: FlxCashRewardWS)
    fun onRewardRemoved(rewardWS: FlxCashRewardWS)
}
