/*
 * Declares how the brand filter screen and its presenter exchange the offered brands, their logos
 * and the chosen ones.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter

import com.pelvarel.mobileapp.core.arch.BaseContract

interface ReleaseCalendarFilterContract {
    interface View : BaseContract.View {
        /**
         * The logos follow the brands' order index by index, and the selection is a subset of the
         * brands.
         */
        fun updateSelectedFilters(filters: ArrayList<String>, selectedFilters: ArrayList<String>, brandImages: ArrayList<String>)
    }

    interface Presenter : BaseContract.Presenter {
        fun setFilters(filters: ArrayList<String>, selectedFilters: ArrayList<String>, brandImages: ArrayList<String>)

        fun setSelectedFilters(values: List<String>)

        fun clearSelection()

        /**
         * The brands chosen at the moment, to be returned by the filter screen.
         */
        fun getCurrentSelection(): ArrayList<String>
    }
}
