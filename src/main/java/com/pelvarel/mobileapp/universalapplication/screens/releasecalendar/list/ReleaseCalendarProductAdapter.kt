/*
 * Binds a fixed list of release calendar products into recycled rows, and routes taps back through
 * ReleaseCalendarProductListener. onCreateViewHolder inflates one item binding per holder using
 * the inflater built at construction. onBindViewHolder then fills that binding in a set order:
 * product image, release date and time, name, category, price, card click, the head-start section
 * and the reservation status pills. Holders are reused for other positions, so each branch sets
 * the visibility of every view it touches. Otherwise, a row would keep state left over from the
 * product it showed before. Feature checks such as isLaunchReservation, isHeadStart and
 * isLaunchLoyalty are read again on every bind, so the rows follow their current values.
 */
package com.pelvarel.mobileapp.universalapplication.screens.releasecalendar.list

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.configureTextAndVisibility
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.TimeUtils
import com.pelvarel.mobileapp.core.utils.UnitConversionUtil
import com.pelvarel.mobileapp.core.utils.isBlankOrNull
import com.pelvarel.mobileapp.core.utils.priceRemoveTrailingZeros
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ItemReleaseCalendarProductBinding
import com.pelvarel.mobileapp.universalapplication.extensions.shouldShowHeadStart
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.Constants
import com.pelvarel.mobileapp.universalapplication.utils.PDPUtils
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.getFormattedPriceForReservation
import com.pelvarel.mobileapp.universalapplication.utils.isHeadStart
import com.pelvarel.mobileapp.universalapplication.utils.isLaunchLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isLaunchReservation
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenter
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogoNoPlaceholder
import com.pelvarel.mobileapp.universalapplication.utils.svgRequestBuilder
import com.pelvarel.mobileapp.webservice.models.ReleaseCalendarProductWS

/**
 * Adapter for release calendar product list view
 *
 * @param products is list of products to display
 * @param listener is listener for clicks on products
 */
class ReleaseCalendarProductAdapter(
    context: Context,
    products: List<ReleaseCalendarProductWS>,
    private val listener: ReleaseCalendarProductListener
) : RecyclerView.Adapter<ReleaseCalendarProductViewHolder>() {

    /**
     * Declared without an initializer and assigned once in the init block at the end of the class;
     * exposed so callers can read the bound list.
     */
    val products: List<ReleaseCalendarProductWS>

    /**
     * Built once from the constructor context and reused by onCreateViewHolder for every row.
     */
    private val inflater = LayoutInflater.from(context)

    // Placeholder launch time; a SKU release time matching it is treated as unset and not shown
    private val defaultReleaseTime: String = TimeUtils.formattedTime(
        context,
        TimeUtils.getDateFromGMT("Jan 01 2022 7:00:00 GMT+0000"),
        TimeUtils.TimeFormat.HOUR
    )

    /**
     * One row per product; the adapter makes no notify calls itself, so the count only changes if
     * the list passed in does.
     */
    override fun getItemCount(): Int = products.size

    /** Update the [ReleaseCalendarProductViewHolder] at the given [position] in the list. */
    override fun onBindViewHolder(holder: ReleaseCalendarProductViewHolder, position: Int) {
        // The context comes from the row's view rather than the constructor, so resources and
        // strings resolve against the view that is displayed.
        val model = products[position]
        val context = holder.itemView.context

        // The nested with blocks put the binding's views and the context's members (resources,
        // getString) in scope together.
        with(holder.binding) {
            with(context) {
                // Height and width both come from integer resources converted by getPixelsFromDPs
                // with the same extra argument, so the image and brand requests share one target
                // size.
                val imageHeight = UnitConversionUtil.getPixelsFromDPs(
                    this,
                    resources.getInteger(R.integer.native_shopping_search_image_height_int),
                    2000f
                ).toInt()

                val imageWidth = UnitConversionUtil.getPixelsFromDPs(
                    this,
                    resources.getInteger(R.integer.native_shopping_search_image_width_int),
                    2000f
                ).toInt()

                val imageUrl = ProductImageUtils.getImageUrl(
                    context = this,
                    relativeUrl = model.image,
                    targetWidth = imageWidth,
                    targetHeight = imageHeight
                )

                // The brand image is requested at the product image's size, but it is only loaded
                // as Glide's error fallback in the non-SVG path below.
                val brandImageUrl = ProductImageUtils.getImageUrl(
                    context = this,
                    relativeUrl = model.brandImage,
                    targetWidth = imageWidth,
                    targetHeight = imageHeight
                )

                // Show entry update link if the reservation was canceled
                if (model.reservation?.reasonCanceled != null) {
                    // Both branches set visibility, because a recycled row may still show the link
                    // from a canceled reservation.
                    tvSeeEntryUpdate.visibility = View.VISIBLE
                } else {
                    tvSeeEntryUpdate.visibility = View.GONE
                }

                // URLs ending in .svg go through svgRequestBuilder, which gets no brand-logo
                // fallback; any other URL uses Glide with the brand image as its error request.
                if (imageUrl?.endsWith(".svg").nullSafe()) {
                    svgRequestBuilder(this).load(Uri.parse(imageUrl)).into(ivImage)
                } else {
                    Glide.with(context)
                        .load(imageUrl)
                        .apply(optionsFitCenter())
                        .error(
                            Glide.with(context)
                                .load(brandImageUrl)
                                .apply(optionsFitCenterLogoNoPlaceholder())
                        )
                        .into(ivImage)
                }

                // Show release date and possibly release time if it's available
                model.skuLaunchDate?.let { skuLaunchDate ->
                    this@with.let {
                        // The visible date leaves out the year, while the content description read
                        // by accessibility services includes it.
                        tvReleaseDate.text = TimeUtils.getReleaseDateString(
                            context = context,
                            releaseDate = TimeUtils.getDateFromGMT(skuLaunchDate),
                            includeYear = false
                        )

                        tvReleaseDate.contentDescription = TimeUtils.getReleaseDateString(
                            context = context,
                            releaseDate = TimeUtils.getDateFromGMT(skuLaunchDate),
                            includeYear = true
                        )

                        // The formatted hour is compared as a string with defaultReleaseTime, so
                        // any launch time that formats to the same text is treated as unset.
                        val time = TimeUtils.formattedTime(
                            context = context,
                            date = TimeUtils.getDateFromGMT(skuLaunchDate),
                            timeFormat = TimeUtils.TimeFormat.HOUR
                        )
                        if (time != defaultReleaseTime) {
                            tvReleaseTime.visibility = View.VISIBLE
                            tvReleaseTime.text = time
                            // Screen readers get the HOUR_ADA format, while the visible text uses
                            // HOUR.
                            tvReleaseTime.contentDescription = TimeUtils.formattedTime(
                                context = context,
                                date = TimeUtils.getDateFromGMT(skuLaunchDate),
                                timeFormat = TimeUtils.TimeFormat.HOUR_ADA
                            )
                        } else {
                            // INVISIBLE rather than GONE keeps the time's layout space, so rows
                            // with and without a time line up alike.
                            tvReleaseTime.visibility = View.INVISIBLE
                        }
                    }
                } ?: run {
                    // With no launch date, the text and description are cleared so a recycled row
                    // does not show another product's date.
                    tvReleaseDate.text = ""
                    tvReleaseDate.contentDescription = null
                    tvReleaseTime.visibility = View.INVISIBLE
                }

                tvName.text = model.name

                PDPUtils.buildCategory(
                    context = context,
                    gender = model.gender,
                    style = model.style,
                    category = model.categoryName
                ).run {
                    // A blank or null category hides the view and clears its text; otherwise it is
                    // shown.
                    if (isBlankOrNull()) {
                        tvCategory.text = ""
                        tvCategory.visibility = View.GONE
                    } else {
                        tvCategory.text = this

                        tvCategory.visibility = View.VISIBLE
                        // The content description swaps each bullet and its surrounding spaces for
                        // one space, e.g. "Men <bullet> Running" is read as "Men Running".
                        tvCategory.contentDescription =
                            this.replace(
                                " " + getString(R.string.generic_bullet) + " ",
                                " ",
                                ignoreCase = false
                            )
                    }
                }

                // Determine if we should show price or not
                val countryCode = CountryUtils.countryCodeFromSiteId(
                    context = context,
                    siteId = ManifestUtils.getSiteId(context)
                )

                // The price comes from the reservation's formatted prices for the country derived
                // from the app's site id, then has trailing zeros removed; a missing reservation
                // passes null.
                val price = getFormattedPriceForReservation(
                    model.reservation?.pricesFormatted,
                    countryCode
                ).priceRemoveTrailingZeros()

                tvPrice.configureTextAndVisibility(newValue = price)

                // The condition is checked when the card is tapped, not when it is bound, so the
                // flag's value at tap time decides whether the listener fires.
                root.setOnClickListener {
                    // Allow user to click on cards to go to PDP if released or if
                    // launch reservation is enabled
                    if (model.isProductLaunched ||
                        isLaunchReservation(
                            context = context
                        )
                    ) {
                        listener.onReleaseProductClicked(model)
                    }
                }

                // The reservation status code drives both the head-start section and the status
                // pills below.
                val headStatusCode = model.reservation?.statusCode

                // Show head starts view if user has them and they still apply
                if (isHeadStart(
                        context = context
                    ) &&
                    model.reservation.shouldShowHeadStart() &&
                    (headStatusCode == 2 ||
                            headStatusCode == 12)
                ) {
                    // Status 2 shows an action button and hides the padding view; status 12 hides
                    // both buttons and shows the padding view instead.
                    if (headStatusCode == 2) {
                        // The stored user is read on every bind of a status-2 row, and its loyalty
                        // status picks between the add-more and join buttons.
                        val user = UserDB.getDefaultInstance()
                        viewHeadStartsPadding.visibility = View.GONE
                        if (user?.loyaltyStatus.nullSafe()) {
                            btnAddMore.visibility = View.VISIBLE
                            btnJoinFlx.visibility = View.GONE

                            // Let user add more head starts on click
                            if (isLaunchLoyalty(context = context)) {
                                btnAddMore.setOnClickListener {
                                    listener.onAddXtraBoostsClicked(model.reservation)
                                }
                            } else {
                                btnAddMore.setOnClickListener {
                                    listener.onAddHeadStartsClicked(model.reservation)
                                }
                            }
                        } else {
                            btnAddMore.visibility = View.GONE
                            btnJoinFlx.visibility = View.VISIBLE

                            // Join FLX on CTA click
                            btnJoinFlx.setOnClickListener {
                                listener.onJoinFlxClicked()
                            }
                        }
                    } else {
                        btnAddMore.visibility = View.GONE
                        btnJoinFlx.visibility = View.GONE
                        viewHeadStartsPadding.visibility = View.VISIBLE
                    }

                    val headStartsRedeemed = model.reservation?.headStartsRedeemed.checkForNull()
                    val headStartsFromTier = model.reservation?.headStartsFromTier.checkForNull()
                    // Tier and redeemed counts are summed before formatting, e.g.
                    // headStartsFromTier 2 and headStartsRedeemed 3 give "5" in the label.
                    val appliedHeadStart = (headStartsFromTier + headStartsRedeemed).toString()

                    tvHeadStartsAdded.visibility = View.VISIBLE

                    if (isLaunchLoyalty(context = context)) {
                        tvHeadStartsAdded.text = getString(R.string.release_calendar_number_xtra_boosts_added)
                            .format(appliedHeadStart)
                    } else {
                        tvHeadStartsAdded.text = getString(R.string.release_calendar_number_head_starts_added)
                            .format(appliedHeadStart)
                    }

                    tvWinnerStatus.visibility = View.GONE
                } else {
                    // When the section does not apply, all four of its views are hidden so a
                    // recycled row drops them.
                    tvHeadStartsAdded.visibility = View.GONE
                    viewHeadStartsPadding.visibility = View.GONE
                    btnAddMore.visibility = View.GONE
                    btnJoinFlx.visibility = View.GONE
                }

                // Show reservation status pills when launch reservation is enabled
                if (!isLaunchReservation(context)) {
                    tvStatusPill.visibility = View.GONE
                    tvStatusPillUnfilled.visibility = View.GONE
                    tvWinnerStatus.visibility = View.GONE
                } else {
                    // Branches are tested top to bottom, so 2 and 12 are handled by their own
                    // branches before the range cases; a null status falls to else and hides
                    // everything.
                    when (model.reservation?.statusCode) {
                        -1, -2 -> {
                            tvStatusPill.visibility = View.GONE
                            tvWinnerStatus.visibility = View.GONE
                            tvStatusPillUnfilled.visibility = View.GONE
                        }

                        // Status 0 shows the locked pill together with the closed winner-status
                        // text.
                        0 -> {
                            tvStatusPill.text = resources.getString(R.string.release_calendar_launch_status_locked)
                            tvStatusPill.visibility = View.VISIBLE
                            tvWinnerStatus.visibility = View.VISIBLE
                            tvWinnerStatus.text = resources.getString(R.string.release_calendar_launch_status_closed)
                            tvStatusPillUnfilled.visibility = View.GONE
                        }

                        1 -> {
                            tvStatusPill.text = resources.getString(R.string.release_calendar_launch_status_open)
                            tvStatusPill.visibility = View.VISIBLE
                            tvWinnerStatus.visibility = View.GONE
                            tvStatusPillUnfilled.visibility = View.GONE
                        }

                        12 -> {
                            tvStatusPill.text = resources.getString(R.string.release_calendar_launch_status_submitted)
                            tvWinnerStatus.visibility = View.GONE
                            tvStatusPill.visibility = View.VISIBLE
                            tvStatusPillUnfilled.visibility = View.GONE
                        }

                        2 -> {
                            tvStatusPill.text = resources.getString(R.string.release_calendar_launch_status_submitted)
                            tvStatusPill.visibility = View.VISIBLE
                            tvWinnerStatus.visibility = View.GONE
                            tvStatusPillUnfilled.visibility = View.GONE
                        }

                        // Codes 3, 5 through 11, and any code in USER_STATUS_ONLINE_RESULT_RANGE
                        // all show the submitted pill plus the result winner-status text.
                        3,
                        in 5..11,
                        in Constants.USER_STATUS_ONLINE_RESULT_RANGE -> {
                            tvStatusPill.text = resources.getString(R.string.release_calendar_launch_status_submitted)
                            tvStatusPill.visibility = View.VISIBLE
                            tvWinnerStatus.visibility = View.VISIBLE
                            tvWinnerStatus.text =
                                resources.getString(R.string.release_calendar_launch_status_result)
                            tvStatusPillUnfilled.visibility = View.GONE
                        }

                        // Status 4 is the only case that uses the unfilled pill, with canceled
                        // text, while the filled pill is hidden.
                        4 -> {
                            tvStatusPill.visibility = View.GONE
                            tvWinnerStatus.visibility = View.GONE
                            tvStatusPillUnfilled.visibility = View.VISIBLE
                            tvStatusPillUnfilled.text = context.resources.getString(
                                R.string.release_calendar_launch_status_canceled
                            )
                        }

                        else -> {
                            tvStatusPill.visibility = View.GONE
                            tvWinnerStatus.visibility = View.GONE
                            tvStatusPillUnfilled.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /** Create a [ReleaseCalendarProductViewHolder] for displaying a product. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReleaseCalendarProductViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return ReleaseCalendarProductViewHolder(ItemReleaseCalendarProductBinding.inflate(inflater, parent, false))
    }

    init {
        // Stores the constructor list as the adapter's data; the adapter only reads it afterwards.
        this.products = products
    }
}
