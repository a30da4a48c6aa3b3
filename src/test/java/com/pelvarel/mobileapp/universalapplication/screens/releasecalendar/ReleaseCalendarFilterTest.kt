/*
 * Checks the brand filter screen's result contract. The screen is launched with the full brand
 * list, the brands already chosen and one image entry per brand, and it hands the selection back
 * in its result Intent under the same selected key. openFilter() builds that Intent and idles the
 * looper so the list binds. tapBrand() lays the list out so view holders exist, and chosen() reads
 * the result back.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.filter.ReleaseCalendarFilterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReleaseCalendarFilterTest {
    private fun openFilter(selected: ArrayList<String>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReleaseCalendarFilterActivity::class.java)
            .putStringArrayListExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST, arrayListOf("Pelvarel", "Strideon"))
            .putStringArrayListExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED, selected)
            .putStringArrayListExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_IMAGES, arrayListOf("", ""))
        // Idling after setup lets posted start-up work finish before any row is tapped.
        return Robolectric.buildActivity(ReleaseCalendarFilterActivity::class.java, intent).setup().get().also {
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Layout is forced at 1080x1920 so findViewHolderForAdapterPosition finds a bound holder;
     * without it the holder is null and the !! throws.
     */
    private fun Activity.tapBrand(position: Int) {
        val list = findViewById<RecyclerView>(R.id.rv_filter)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Gives null when no result Intent was set, so a missing result fails the equality check
     * instead of throwing.
     */
    private fun Activity.chosen(): List<String>? =
        shadowOf(this).resultIntent?.getStringArrayListExtra(ReleaseCalendarFilterActivity.RELEASE_CALENDAR_FILTER_LIST_SELECTED)

    @Test
    fun tappedBrandsAreHandedBackOnApply() {
        // Starting with the second brand chosen, tapping position 0 adds the first brand and
        // tapping position 1 removes the second. Apply therefore returns only the first brand,
        // which shows that taps toggle against the incoming selection.
        val activity = openFilter(arrayListOf("Strideon"))
        activity.tapBrand(0)
        activity.tapBrand(1)
        activity.findViewById<android.view.View>(R.id.btn_apply)!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("Pelvarel"), activity.chosen())
    }

    @Test
    fun clearDropsTheSelectionBroughtIn() {
        val activity = openFilter(arrayListOf("Pelvarel", "Strideon"))
        // Clear followed by apply still sets a result, and it holds an empty list rather than no
        // extra.
        activity.findViewById<android.view.View>(R.id.btn_clear)!!.performClick()
        activity.findViewById<android.view.View>(R.id.btn_apply)!!.performClick()

        assertEquals(emptyList<String>(), activity.chosen())
    }
}
