/*
 * A single callback with no arguments; implementers decide what joining triggers.
 */
package com.pelvarel.mobileapp.universalapplication.screens.aboutflx

/** Told when the user joined FLX from the about screen. */
interface JoinFlxListener {
    fun hasJoinedFlx()
}
