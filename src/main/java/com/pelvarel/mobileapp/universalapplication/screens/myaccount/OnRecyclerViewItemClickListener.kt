/*
 * Lets an account menu row report its tap, with its position and row model.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

interface OnRecyclerViewItemClickListener {
    fun onItemClick(position: Int, model: ViewModel)
}
