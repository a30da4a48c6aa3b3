/*
 * Hosts the upcoming product page. newIntent packs a product id and the release; onCreate reads
 * both back, titles the toolbar with the release name and adds the page fragment into the content
 * frame. A view model scoped to this activity carries the shimmer flag. While the flag is true,
 * the content frame is invisible but keeps its layout space. The activity does not require
 * sign-in.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAppReservationEntryBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/** Hosts the upcoming product page; the page content stays hidden while its shimmer is on. */
class ProductUpcomingPDPActivity : BaseActivity() {
    private lateinit var binding: ActivityAppReservationEntryBinding
    /**
     * Lazy, so the provider is only asked once the activity exists. Fragments that ask this
     * activity's ViewModelProvider get the same instance.
     */
    private val listener by lazy { ViewModelProvider(this).get(UpcomingPDPViewModelListener::class.java) }

    companion object {
        fun newIntent(context: Context, productId: String? = null, product: ReleaseCalendarProductWS? = null) =
            Intent(context, ProductUpcomingPDPActivity::class.java).apply {
                // An explicit id wins, then the reservation's product id, then the release id. If
                // all are null, the extra holds null.
                putExtra("product_id", productId ?: product?.reservation?.productId ?: product?.id)
                // The release may be null, and onCreate then gives the toolbar a null title.
                putExtra("RELEASE_CALENDAR_PRODUCT", product)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppReservationEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val product = intent.getParcelableExtra<ReleaseCalendarProductWS>("RELEASE_CALENDAR_PRODUCT")
        toolbar(binding.appbar, BackIconConfig(), product?.name)
        // A null value counts as not shown, so the content stays visible.
        listener.isShimmerShown.observe(this) { shown ->
            binding.frameLayoutContent.visibility = if (shown == true) View.INVISIBLE else View.VISIBLE
        }
        // The page is added only when containerIsEmpty reports the frame empty. The fragment gets
        // the id as newIntent packed it, which may differ from the release's own id.
        if (containerIsEmpty(R.id.frame_layout_content)) {
            addFragment(
                ProductUpcomingPDPFragment.newInstance(
                    intent.getStringExtra("product_id"),
                    product
                ),
                R.id.frame_layout_content
            )
        }
    }

    /**
     * The page opens without sign-in.
     */
    override fun mustBeAuthenticated() = false
}
