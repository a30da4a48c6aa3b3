/*
 * Keeps the brand filter screen's offered brands, their logos and the current choice, and pushes
 * them to the view whenever the whole set changes or the choice is cleared. Selecting values alone
 * updates only the stored choice, without notifying the view. Callers read the choice through a
 * copy.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter

import android.app.Application
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter

/** Holds the brands on offer and the ones chosen, until the filter screen returns them. */
class ReleaseCalendarFilterPresenter(application: Application, view: ReleaseCalendarFilterContract.View) :
    BasePresenter<ReleaseCalendarFilterContract.View>(application), ReleaseCalendarFilterContract.Presenter {

    /**
     * The caller's list is kept as given, not copied.
     */
    private var filters = ArrayList<String>()
    private var brandImages = ArrayList<String>()
    private val selected = ArrayList<String>()

    init {
        setView(view, this)
    }

    override fun setFilters(filters: ArrayList<String>, selectedFilters: ArrayList<String>, brandImages: ArrayList<String>) {
        this.filters = filters
        this.brandImages = brandImages
        // The selection is stored before showSelection, so the view gets the new choice.
        setSelectedFilters(selectedFilters)
        showSelection()
    }

    override fun setSelectedFilters(values: List<String>) {
        // Copied first, because the values may be the selected list itself, which clear would
        // empty before addAll could read it.
        val chosen = values.toList()
        selected.clear()
        selected.addAll(chosen)
    }

    override fun clearSelection() {
        selected.clear()
        showSelection()
    }

    /**
     * A copy, so later changes by the caller do not reach the stored choice.
     */
    override fun getCurrentSelection() = ArrayList(selected)

    /**
     * The view gets a copy of the choice but the brand and logo lists themselves.
     */
    private fun showSelection() = view.updateSelectedFilters(filters, ArrayList(selected), brandImages)
}
