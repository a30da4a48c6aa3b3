package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.entrysubmission

import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.UpcomingStoreRowCallback

/** A tapped row of the stores chosen for the entry's pickup. */
class SelectedStoreListener : UpcomingStoreRowCallback("entry_selected")
