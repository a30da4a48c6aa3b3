package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

/** What the entry submission host does for the FLX launch reservation screen it shows. */
interface EntrySubmissionCallbacks {
    /** The member's entry screen follows: the open-entry title on the plain toolbar. */
    fun updateToolbarAfterJoinFlx()

    /** No title, a white close icon on black, while the join-FLX screen shows. */
    fun updateToolbarToBlack()
}
