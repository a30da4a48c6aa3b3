/*
 * Runs ReleaseCalendarPresenter without any UI against a BackendServer, with WebService pointed at
 * its base URL before each test and the server stopped afterwards. The Tabs view records only the
 * product names last handed to each tab index, and the assertions read from it. The first fetch is
 * asynchronous and is waited for by polling the main looper. The filtered call that follows is
 * asserted straight away, so the tabs must be updated before that call returns.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar

import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS
import com.pelvarel.mobileapp.webservice.services.WebService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReleaseCalendarPresenterTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so every test gets its own freshly started
     * server.
     */
    private val server = BackendServer().start()

    /** Keeps the names each tab was last given. */
    private class Tabs : ReleaseCalendarContract.View {
        // The lists hold String? because product names can be null. An empty map means no tab has
        // been filled yet, and the wait loop relies on that.
        val names = HashMap<Int, List<String?>>()
        override fun setPresenter(presenter: BaseContract.Presenter) {}
        override fun showProgressBar(show: Boolean) {}
        override fun showErrorCard(errorMessage: String, generic: Boolean) {}
        override fun navigateToUpcomingPdp(product: ReleaseCalendarProductWS) {}
        override fun updateList(tabIndex: Int, products: List<ReleaseCalendarProductWS>) {
            names[tabIndex] = products.map { it.name }
        }
    }

    @Before
    fun pointAtTheStandIn() = WebService.setBaseUrl(app, server.baseUrl)

    @After
    fun stopServer() = server.stop()

    @Test
    fun upcomingReleasesAreListedAndTheBrandFilterNarrowsThem() {
        val tabs = Tabs()
        val presenter = ReleaseCalendarPresenter(app, tabs)
        // The empty brand list applies no filter. Only this call, with true as the second
        // argument, is waited on; the later call passes false.
        presenter.getReleaseCalendar(arrayListOf(), true)
        val end = System.currentTimeMillis() + 10_000
        while (tabs.names.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // Upcoming and launched releases go to separate tabs. getBrandList() holds the two brands
        // from the loaded data in this order.
        assertEquals(listOf("Court Runner Low 'Chalk'", "Trail Knit Mid 'Moss'", "Road Runner Mid 'Ember'"), tabs.names[ReleaseCalendarPresenter.TAB_UPCOMING])
        assertEquals(listOf("Club Hoodie 'Navy'"), tabs.names[ReleaseCalendarPresenter.TAB_LAUNCHED])
        assertEquals(listOf("Pelvarel", "Strideon"), presenter.getBrandList())

        // Filtering to one brand leaves a single upcoming release and gives the launched tab an
        // empty list, so its old names do not linger.
        presenter.getReleaseCalendar(arrayListOf("Strideon"), false)
        assertEquals(listOf("Road Runner Mid 'Ember'"), tabs.names[ReleaseCalendarPresenter.TAB_UPCOMING])
        assertEquals(emptyList<String>(), tabs.names[ReleaseCalendarPresenter.TAB_LAUNCHED])
    }
}
