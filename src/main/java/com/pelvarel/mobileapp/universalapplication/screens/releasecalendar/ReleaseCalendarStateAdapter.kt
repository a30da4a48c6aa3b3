/*
 * Supplies the release calendar's three tab pages and keeps their data so that pages created later
 * still receive it. The presenter's lists and deep-link ids are stored by tab index and pushed at
 * once to the page for that tab if it exists. A page created afterwards is given whatever is
 * stored for its position.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.ReleaseCalendarPresenter.Companion.TAB_LAUNCHED
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.ReleaseCalendarPresenter.Companion.TAB_UPCOMING
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.list.ReleaseCalendarListFragment
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/** The calendar's three lists (upcoming, my releases, launched), each fed by [updateForList]. */
class ReleaseCalendarStateAdapter(activity: FragmentActivity, private val context: Context) : FragmentStateAdapter(activity) {

    private val titles = listOf(
        R.string.release_calendar_section_upcoming,
        R.string.release_calendar_section_my_releases,
        R.string.release_calendar_section_launched
    )
    /**
     * The latest list of each tab, kept for pages that do not exist yet or that the pager creates
     * again.
     */
    private val lists = arrayOfNulls<List<ReleaseCalendarProductWS>>(titles.size)
    /**
     * Pending deep-link ids by tab, handed to a page when it is created.
     */
    private val deepLinks = arrayOfNulls<String>(titles.size)
    /**
     * The latest page created for each position; a page that is created again replaces the entry.
     */
    private val pages = mutableMapOf<Int, ReleaseCalendarListFragment>()

    override fun getItemCount(): Int = titles.size

    fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

    /**
     * The page is registered first, then given its stored deep link and list, so data that arrived
     * earlier is not lost.
     */
    override fun createFragment(position: Int): Fragment = ReleaseCalendarListFragment.newInstance(position).also { page ->
        pages[position] = page
        page.deepLinkedId = deepLinks[position]
        lists[position]?.let { page.updateList(it) }
    }

    /**
     * The index must be 0 to 2, matching the three titles; the presenter's tab constants use those
     * values.
     */
    fun updateForList(tabIndex: Int, products: List<ReleaseCalendarProductWS>) {
        lists[tabIndex] = products
        pages[tabIndex]?.updateList(products)
    }

    /** Opens the deep-linked upcoming release once the upcoming list holds it. */
    fun setProductId(context: Context, productId: String) = deepLink(TAB_UPCOMING, productId)

    /** Opens the deep-linked launched release once the launched list holds it. */
    fun setSku(context: Context, sku: String) = deepLink(TAB_LAUNCHED, sku)

    /**
     * The id is stored for a page not yet created, and pushed at once to a page that already
     * exists.
     */
    private fun deepLink(tabIndex: Int, id: String) {
        deepLinks[tabIndex] = id
        pages[tabIndex]?.deepLinkedId = id
    }
}
