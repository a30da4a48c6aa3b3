/*
 * Holds one shimmer flag that the upcoming page sets and its host activity observes. It starts
 * false and is exposed read-only.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the upcoming page and its host activity: whether the loading shimmer covers the page. */
class UpcomingPDPViewModelListener : ViewModel() {
    private val shimmer = MutableLiveData(false)

    val isShimmerShown: LiveData<Boolean> get() = shimmer

    fun showShimmer(show: Boolean) {
        // LiveData.setValue must be called on the main thread.
        shimmer.value = show
    }
}
