package com.pelvarel.mobileapp.universalapplication.screens.base

/** What a fragment may ask of the BaseActivity hosting it; fragments check their host for it on attach. */
interface BaseActivityCallbacks
