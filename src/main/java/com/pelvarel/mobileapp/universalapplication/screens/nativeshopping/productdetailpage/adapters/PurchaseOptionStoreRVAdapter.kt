/*
 * Binds where-to-buy stores to rows that show a numbered display name, the street line, the postal
 * code with the town, and the distance. Because rows are recycled, each bind first clears the row
 * and removes its click handler. It then fills only the parts that the store's address and fields
 * provide. A row becomes clickable only when its address has a non-blank first line, and a click
 * passes the store and its one-based number to the OnHeaderActionListener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.RecyclerViewItemPurchaseOptionStoreBinding
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnHeaderActionListener
import com.pelvarel.mobileapp.webservice.models.StoreWS
import java.util.Locale

class PurchaseOptionStoreRVAdapter(
    val context: Context,
    var whereToBuyStoreList: List<StoreWS>?,
    private val onWhereToBuyClickedListener: OnHeaderActionListener
) : RecyclerView.Adapter<PurchaseOptionStoreRVAdapter.ViewHolderItem>() {
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return whereToBuyStoreList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        // A null list reports zero items, so binding is never reached without a list.
        whereToBuyStoreList?.let { storeList ->
            val store = storeList[position]
            store?.let {
                with(holder.binding) {
                    // A store without an address gets its logo hidden and its text views cleared.
                    tvStoreDisplayName.text = ""
                    tvStoreAddress.visibility = View.GONE
                    tvStoreZipTown.visibility = View.GONE
                    tvStoreDistanceTown.visibility = View.GONE
                    // Dropping the old handler keeps a recycled row from firing for the store it
                    // showed before.
                    holder.itemView.setOnClickListener(null)
                    holder.itemView.isClickable = false
                    it.address?.let { address ->
                        // Store display name
                        if (it.displayName.isNotNullOrBlank()) {
                            // Numbering is one-based, so position 0 shows as "1". A blank display
                            // name leaves the empty text set by the reset.
                            tvStoreDisplayName.text = context.getString(
                                R.string.native_shopping_pdp_reserve_store_display_name
                            ).formatWithMap(
                                mapOf(
                                    "numberOrderOfStore" to "${position.inc()}",
                                    "storeDisplayName" to it.displayName
                                )
                            )
                        }
                        // Line 1
                        if (address.line1.isNotNullOrBlank()) {
                            tvStoreAddress.text = address.line1
                            // Setting a listener also makes the view clickable again, which undoes
                            // the reset above. Only rows with a non-blank line1 get one, and they
                            // report the same one-based number as the display name.
                            holder.itemView.setOnClickListener {
                                onWhereToBuyClickedListener.onWhereToBuyStoreSelected(store, position.inc())
                            }
                            tvStoreAddress.visibility = View.VISIBLE
                        } else {
                            tvStoreAddress.visibility = View.GONE
                        }

                        // Postal code and town
                        if (address.postalCode.isNotNullOrBlank() || address.town.isNotNullOrBlank()) {
                            // The row is shown when either part is present, so one of the two
                            // placeholders may receive a null or blank value.
                            tvStoreZipTown.text = context.getString(
                                R.string.native_shopping_pdp_reserve_store_zip_town
                            ).formatWithMap(
                                mapOf(
                                    "storeZipCode" to address.postalCode,
                                    "storeTown" to address.town
                                )
                            )
                            tvStoreZipTown.visibility = View.VISIBLE
                            // Only the postal code feeds the accessibility text; the town is not
                            // part of it.
                            tvStoreZipTown.contentDescription = address.postalCode.formatSpacingNumbers()
                        } else {
                            tvStoreZipTown.visibility = View.GONE
                        }

                        // Formatted distance
                        if (it.formattedDistance.isNotNullOrBlank()) {
                            // The distance is upper-cased with the device's default locale before
                            // it goes into the template.
                            tvStoreDistanceTown.text = context.getString(
                                R.string.native_shopping_pdp_reserve_store_distance
                            ).formatWithMap(
                                mapOf("storeDistance" to it.formattedDistance?.uppercase(Locale.getDefault()))
                            )
                            tvStoreDistanceTown.visibility = View.VISIBLE
                        } else {
                            tvStoreDistanceTown.visibility = View.GONE
                        }
                    }
                    // This runs for every store, whether or not it has an address, so the logo is
                    // never shown.
                    ivStoreLogo.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = RecyclerViewItemPurchaseOptionStoreBinding.inflate(inflater, parent, false)
        return ViewHolderItem(binding)
    }

    inner class ViewHolderItem(
        val binding: RecyclerViewItemPurchaseOptionStoreBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
