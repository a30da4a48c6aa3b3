/*
 * Forwards an activity result to the fragment handler picked by the classId fixed at construction.
 * The result is passed on unchanged and nothing is kept, so each launcher's results always reach
 * the same handler.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/* classId selects which fragment result handler runs */
class CCoreCheckoutFlowFragmentResultCallback(
    val fragment: CCoreCheckoutFlowFragment,
    val classId: Int
) : ActivityResultCallback<ActivityResult> {
    /**
     * Called with the result of the other side of the contract.
     *
     * @param result the result of the other side of the contract.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Each registered launcher gets its own classId. Values 0 to 4 map to one handler each,
        // and any other value, such as 5 or -1, goes to processSixthResult.
        when (classId) {
            0 -> fragment.processClosure(result)
            1 -> fragment.processSecondResult(result)
            2 -> fragment.processThirdResult(result)
            3 -> fragment.processFourthResult(result)
            4 -> fragment.processFifthResult(result)
            else -> fragment.processSixthResult(result)
        }
    }

}
