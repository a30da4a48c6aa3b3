/*
 * Shows one tab of the release calendar in a RecyclerView and routes taps on its cards. The host
 * pushes lists in through updateList, and the last list is kept in products. A list that arrives
 * before the view exists is drawn later in onViewCreated. Each draw also opens a pending
 * deep-linked release once the list holds it. Card taps build a PDP model for the listener. The
 * head start and boost buttons start activities, and when one of them returns, the listener is
 * told that head starts may have been added.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.headstart.HeadStartActivity
import com.pelvarel.mobileapp.universalapplication.screens.joinloyalty.JoinLoyaltyActivity
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.models.PDPModel
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.reservatationentrysuccess.addextraboosts.AddXtraBoostsActivity
import com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.ReleaseCalendarContract
import com.pelvarel.mobileapp.universalapplication.storage.models.PCoreOutOfStock
import com.pelvarel.mobileapp.universalapplication.utils.ReleaseCalendarUtils
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/**
 * One tab of releases. Taps go to [listener] when one is set (or the host activity is one),
 * otherwise to the release calendar screen that shows this list.
 */
class ReleaseCalendarListFragment : BaseFragment(), ReleaseCalendarProductListener {

    /**
     * What the host receives: a tapped release with its PDP model and stock data, a share request,
     * and word that the head start or boost screen has returned.
     */
    interface OnListFragmentInteractionListener {
        fun onReleaseProductClicked(pdpModel: PDPModel, pCoreOutOfStock: PCoreOutOfStock, product: ReleaseCalendarProductWS)

        fun onShareListFragmentInteraction(item: ReleaseCalendarProductWS)

        fun userAddedHeadStarts()
    }

    /**
     * Set by the caller, or else filled in by onAttach from the host context. While it is null,
     * taps fall back to the release calendar view among the sibling fragments.
     */
    var listener: OnListFragmentInteractionListener? = null
    /**
     * The last list given to updateList, or null before the first update. It is kept so it can be
     * drawn when the view is created later, and so head start taps can find their product.
     */
    private var products: List<ReleaseCalendarProductWS>? = null
    /** A deep-linked release to open once this list holds it. */
    var deepLinkedId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An explicitly set listener wins. The host context is used only when nothing was set, and
        // only if it implements the interface.
        if (listener == null) listener = context as? OnListFragmentInteractionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_release_calendar_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; show puts in a fresh adapter for every list.
        view.findViewById<RecyclerView>(R.id.rv_releases).layoutManager = LinearLayoutManager(context)
        // A list that came before the view existed is drawn now.
        products?.let { show(it) }
    }

    fun updateList(products: List<ReleaseCalendarProductWS>) {
        this.products = products
        // Without a view the list is only stored, and onViewCreated draws it later.
        if (view != null) show(products)
    }

    private fun show(products: List<ReleaseCalendarProductWS>) {
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.rv_releases).adapter = ReleaseCalendarProductAdapter(root.context, products, this)
        root.findViewById<TextView>(R.id.tv_empty).apply {
            visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
            // The empty text follows the tab index from newInstance: 0, 1 and 2 pick the upcoming,
            // my releases and launched messages. Any other index, say 5, falls back to the
            // upcoming one. requireArguments throws if the fragment was made without arguments.
            setText(EMPTY_MESSAGES.getOrElse(requireArguments().getInt(ARG_TAB)) { EMPTY_MESSAGES[0] })
        }
        // The id is cleared before the release is opened, so it opens once and later updates don't
        // open it again. The null check keeps a product without an id from matching while no deep
        // link is pending.
        products.firstOrNull { it.id != null && it.id == deepLinkedId }?.let {
            deepLinkedId = null
            onReleaseProductClicked(it)
        }
    }

    override fun onReleaseProductClicked(product: ReleaseCalendarProductWS) {
        // Nothing happens once the fragment has lost its context.
        val context = context ?: return
        // With no listener, the first fragment of the same manager that implements
        // ReleaseCalendarContract.View opens the upcoming PDP; if there is none, the tap is
        // dropped. A missing name or price becomes empty text, and the price is passed twice.
        listener?.onReleaseProductClicked(
            ReleaseCalendarUtils.constructPdpModel(context, product),
            PCoreOutOfStock(product.name.orEmpty(), product.price.orEmpty(), product.price.orEmpty()),
            product
        ) ?: parentFragmentManager.fragments.filterIsInstance<ReleaseCalendarContract.View>().firstOrNull()?.navigateToUpcomingPdp(product)
    }

    override fun onAddXtraBoostsClicked(reservation: EventReservationInfoWS?) {
        // Uses the head start request code, so returning from the boosts screen also calls
        // userAddedHeadStarts.
        startActivityForResult(Intent(context, AddXtraBoostsActivity::class.java).putExtra("event_reservation_info", reservation), REQUEST_HEAD_STARTS)
    }

    override fun onAddHeadStartsClicked(reservation: EventReservationInfoWS?) {
        // The product is matched by reference, so only a reservation object taken from this list
        // matches. With no match the product extra is null.
        val product = products?.firstOrNull { it.reservation === reservation }
        val intent = Intent(context, HeadStartActivity::class.java)
            .putExtra("RELEASE_CALENDAR_PRODUCT", product)
            .putExtra("event_reservation_info", reservation)
        startActivityForResult(intent, REQUEST_HEAD_STARTS)
    }

    override fun onJoinFlxClicked() {
        startActivity(Intent(context, JoinLoyaltyActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The listener is told whatever the result code, including a cancelled screen.
        if (requestCode == REQUEST_HEAD_STARTS) listener?.userAddedHeadStarts()
    }

    companion object {
        private const val ARG_TAB = "release_tab"
        private const val REQUEST_HEAD_STARTS = 4
        private val EMPTY_MESSAGES = listOf(
            R.string.release_calendar_upcoming_empty_msg,
            R.string.release_calendar_my_releases_empty_msg,
            R.string.release_calendar_launched_empty_msg
        )

        fun newInstance(tabIndex: Int) = ReleaseCalendarListFragment().apply {
            // The tab index is the only argument; show reads it to pick the empty message.
            arguments = Bundle().apply { putInt(ARG_TAB, tabIndex) }
        }
    }
}
