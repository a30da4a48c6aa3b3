/*
 * A RecyclerView adapter that turns a nullable list of stores into rows, each showing the store's
 * display name, street line, a city/state/zip line and a distance. Every row is filled from its
 * store's address in onBindViewHolder. Templates come from string resources and are filled through
 * formatWithMap with named keys. A row is clickable only when its street line is present, and a
 * click hands the store and its 1-based order to the listener. The store logo is always hidden.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.upcomingpdp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ItemLaunchStoreBinding
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnHeaderActionListener
import com.pelvarel.mobileapp.webservice.models.StoreWS
import java.util.Locale

/**
 * The listener receives a row click together with that row's store. storeList is public and
 * mutable, so its size is read again on every count query.
 */
class UpcomingPDPStoreAdapter(val context: Context, var storeList: List<StoreWS>?, private val onWhereToBuyClickedListener: OnHeaderActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        // A null list reports zero rows, so binding never runs against a missing list.
        return storeList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var storeWS: StoreWS? = storeList?.get(position)
        when (holder) {
            is UpcomingPDPStoreAdapter.ViewHolder -> {
                holder.binding.apply {
                    // Rows are recycled, so the previous store's click handler is cleared first.
                    // Without this, a row with no street line could still fire for an earlier
                    // store.
                    holder.itemView.setOnClickListener(null)
                    // Nothing below runs when the store or its address is null.
                    storeWS?.address?.let { address ->
                        if (isNotNullOrBlank(storeWS?.displayName)) {
                            // With more than one store the name is numbered through the template.
                            // For example, position 0 passes numberOrderOfStore "1" alongside the
                            // display name. A single store shows the bare name.
                            tvStoreDisplayName.text = if (itemCount > 1) {
                                val storeListNumber = mapOf(Pair("numberOrderOfStore", (position + 1).toString()),
                                        Pair("storeDisplayName", storeWS?.displayName))
                                formatWithMap(context.getString(R.string.native_shopping_pdp_reserve_store_display_name), storeListNumber)
                            } else {
                                storeWS?.displayName
                            }
                        }
                        if (isNotNullOrBlank(address.line1)) {
                            tvStoreAddress.text = toTitleCase(address.line1)

                            // The listener gets the 1-based order, so the third row reports 3.
                            // Clicks are wired only in this branch, so rows without a street line
                            // stay inert.
                            holder.itemView.setOnClickListener {
                                onWhereToBuyClickedListener.onWhereToBuyStoreSelected(storeWS, position + 1)
                            }
                            tvStoreAddress.visibility = View.VISIBLE
                        } else {
                            tvStoreAddress.visibility = View.GONE
                        }

                        // This is the fullest form and needs a region, postal code and town. The
                        // visible text uses the region's isocodeShort. The content description
                        // uses the region's full name and the postal code passed through
                        // formatSpacingNumbers.
                        if(address.region != null && isNotNullOrBlank(address.postalCode) && isNotNullOrBlank(address.town)) {
                            tvStoreZipTown.text = formatWithMap(
                                    context.getString(R.string.generic_city_state_zipcode),
                                    mapOf(
                                            Pair("state", address.region?.isocodeShort),
                                            Pair("zipCode", address.postalCode),
                                            Pair("city", toTitleCase(address.town))
                                    )
                            )
                            tvStoreZipTown.visibility = View.VISIBLE

                            tvStoreZipTown.contentDescription = formatWithMap(
                                    context.getString(R.string.generic_city_state_zipcode),
                                    mapOf(
                                            Pair("state", address.region?.name),
                                            Pair("zipCode", formatSpacingNumbers(address.postalCode)),
                                            Pair("city", toTitleCase(address.town))))
                        }
                        else if (isNotNullOrBlank(address.postalCode) && isNotNullOrBlank(address.town)) {
                            // Without a region but with a postal code and town, the shorter
                            // city/zip template is used. Its content description likewise gets the
                            // spaced postal code.
                            tvStoreZipTown.text = formatWithMap(
                                    context.getString(R.string.generic_city_zip),
                                    mapOf(
                                            Pair("zipCode", address.postalCode),
                                            Pair("city", toTitleCase(address.town))
                                    )
                            )
                            tvStoreZipTown.visibility = View.VISIBLE

                            tvStoreZipTown.contentDescription = formatWithMap(context.getString(R.string.generic_city_zip),
                                    mapOf(
                                            Pair("zipCode", formatSpacingNumbers(address.postalCode)),
                                            Pair("city", toTitleCase(address.town))))
                        }
                        else {
                            // If either the postal code or the town is blank, the whole line is
                            // hidden.
                            tvStoreZipTown.visibility = View.GONE
                        }

                        if (isNotNullOrBlank(storeWS?.formattedDistance)) {
                            tvStoreDistanceTown.text = formatWithMap(
                                    context.getString(R.string.native_shopping_pdp_reserve_store_distance),
                                    mapOf(Pair("storeDistance", storeWS?.formattedDistance?.uppercase(Locale.ROOT)))
                            )
                            tvStoreDistanceTown.visibility = View.VISIBLE
                        } else {
                            tvStoreDistanceTown.visibility = View.GONE
                        }

                        ivStoreLogo.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = ItemLaunchStoreBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemLaunchStoreBinding) : RecyclerView.ViewHolder(binding.root)
}
