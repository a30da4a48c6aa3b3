package com.pelvarel.mobileapp.universalapplication.screens.storelocator

/**
 * The refactored store locator that the home and browse screens open behind
 * isStoreLocatorRefactor: nothing of it but its name is in the code, so it is the store locator.
 */
typealias NewStoreLocatorActivity = StoreLocatorActivity
