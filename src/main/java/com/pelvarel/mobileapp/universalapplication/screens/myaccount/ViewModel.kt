package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import androidx.annotation.StringRes

/** One row of an account menu: the [id] its screen acts on when tapped, and its title. */
data class ViewModel(val id: Int, @StringRes val title: Int)
