/*
 * Fragments call these methods on their host activity through this interface rather than through
 * the activity's class.
 */
package com.pelvarel.mobileapp.universalapplication

/** What the tabs' fragments ask of MainActivity. */
interface MainActivityCallbacks {
    /** Goes back to the default tab (shop), e.g. after signing out. */
    fun navigateToDefault()

    fun initWootric()
}
