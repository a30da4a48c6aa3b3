/*
 * Shows store search results as rows of the store list layout, choosing per row which address
 * text, availability labels, buttons and checkbox are visible. The row setup depends on flags read
 * once from the optional bundle and on context checks for BOPIS, my-store and shop-store modes.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder fills it in three passes:
 * address and distance, then availability, then either reservation selection or my-store and
 * detail navigation. Every click is passed to the StoreLocatorItemClickListener. The stores list
 * and reservedStoreCount are shared state, so new data should go through updateStoreSearchData,
 * which recounts reserved stores before the rows are rebound.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator.search.list_results

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.RecyclerViewItemStoreListBinding
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorItemClickListener
import com.pelvarel.mobileapp.universalapplication.utils.isBopis
import com.pelvarel.mobileapp.universalapplication.utils.isMyStore
import com.pelvarel.mobileapp.universalapplication.utils.isShopStoreInventory
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager

/**
 * StoreListResultsRecyclerViewAdapter
 *
 * RecyclerView adapter interfacing between data set results and views
 */
class StoreListResultsRecyclerViewAdapter(
    private val context: Context,
    private val bundle: Bundle?,
    private val storeLocatorItemClickListener: StoreLocatorItemClickListener
)
    : RecyclerView.Adapter<StoreListResultsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Each flag is read from the bundle once, at construction, and Bundle.getBoolean gives false
     * for a missing key, so changing the bundle later has no effect on these values.
     */
    private val isAppReservationFlow = bundle?.getBoolean("IsAppReservationFlow").nullSafe()
    private val isISAVersion = bundle?.getBoolean("STORE_LOCATOR_IS_ISA_VERSION_KEY").nullSafe()
    private val isSingleStoreInventory = bundle?.getBoolean("STORE_LOCATOR_SINGLE_STORE_INVENTORY").nullSafe()
    private val fromCart = bundle?.getBoolean("STORE_LOCATOR_FROM_CART").nullSafe()
    private val fromPreferences = bundle?.getBoolean("STORE_LOCATOR_FROM_PREFERENCES").nullSafe()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Assigning this list directly neither recounts reserved stores nor refreshes the rows;
     * updateStoreSearchData does both.
     */
    var stores: List<StoreWS> = emptyList()
    private val resources = context.resources
    private val localeEncode = LocaleUtils.getLocaleEncode(context)
    private val webServiceSharedPrefManager = WebServiceSharedPrefManager(context)
    private val isBopis = context.isBopis()
    private val isMyStore = context.isMyStore()
    /**
     * Starts from the still empty list, so it is 0 until a recount runs. The checkbox listener
     * compares it with 3 to cap how many stores can be reserved at once.
     */
    private var reservedStoreCount = stores.count { it.isStoreReserved.nullSafe() }

    override fun getItemCount(): Int {
        return stores.size
    }

    /**
     * Recounts reserved stores before the full refresh, so rebinding rows see the right cap. For
     * example, new data with two stores already reserved leaves room for one more tick.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyStoreDataSetChanged() {
        //reset reserved store count on change of data
        reservedStoreCount = stores.count { it.isStoreReserved.nullSafe() }
        notifyDataSetChanged()

    }

    /**
     * Rows are recycled, so visibility is set in every branch of the availability and selection
     * passes. The click lambdas capture this store and position and use them when the click
     * happens, not when the row is bound.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val store = stores[position]

        // A blank or null display name leaves the title as it was.
        if (store.displayName.isNotNullOrBlank()) {
            binding.tvStoreTitle.text = store.displayName
        }

        // Address text and distance are only updated when the store has an address.
        store.address?.let {
            if (store.address?.line1.isNotNullOrBlank()) {
                binding.tvStoreStreetAddress.text = store.address?.line1.toTitleCase()
            }

            // Uses the city, state and zip template only when town, short region code and postal
            // code are all present; otherwise it falls back to city and zip when town and postal
            // code exist.
            if (store.address?.town.isNotNullOrBlank()
                && store.address?.region?.isocodeShort.isNotNullOrBlank() &&
                store.address?.postalCode.isNotNullOrBlank()) {

                // The short region code is upper-cased with the locale from LocaleUtils, and the
                // town is title-cased before being inserted into the template.
                binding.tvCityState.text = resources.getString(R.string.generic_city_state_zipcode).formatWithMap(
                    mapOf(
                        Pair("city", store.address?.town.toTitleCase()),
                        Pair("state", store.address?.region?.isocodeShort?.uppercase(localeEncode)),
                        Pair("zipCode", store.address?.postalCode)
                    )
                )
                // The spoken text uses the region's full name rather than its short code, and the
                // postal code is passed through formatSpacingNumbers, so it differs from the text
                // shown.
                binding.tvCityState.contentDescription = "${store.address?.town} ${store.address?.region?.name} ${store.address?.postalCode.formatSpacingNumbers()}"

            } else if (store.address?.town.isNotNullOrBlank() && store.address?.postalCode.isNotNullOrBlank()) {

                // Fallback without a region; here the town is inserted as it is, without
                // title-casing.
                binding.tvCityState.text = resources.getString(R.string.generic_city_zip).formatWithMap(
                    mapOf(
                        Pair("city", store.address?.town),
                        Pair("zipCode", store.address?.postalCode)
                    )
                )
                binding.tvCityState.contentDescription = "${store.address?.town} ${store.address?.postalCode.formatSpacingNumbers()}"
            }

            // Distance is shown upper-cased with the same locale, or hidden when blank.
            if (store.formattedDistance.isNotNullOrBlank()) {
                binding.tvDistance.text =
                    store.formattedDistance.toString().uppercase(localeEncode)
                binding.tvDistance.visibility = View.VISIBLE
            } else {
                binding.tvDistance.visibility = View.GONE
            }
        }

        // Availability flow: the arrow is hidden here, and the result depends on
        // storePickUpAllowed, the delivery mode code and isBopis.
        if (isISAVersion) {
            binding.ivRightArrow.visibility = View.GONE

            if (store.storePickUpAllowed.nullSafe()) {
                // A code containing "-today" counts as same-day. Under BOPIS it shows the today
                // timeframe and the add-to-cart button; otherwise only the plain available label,
                // with no button.
                if (store.deliveryMode?.code?.contains("-today").nullSafe()) {
                    if (isBopis) {
                        binding.tvAvailableTodayTimeframe.visibility = View.VISIBLE
                        binding.tvAvailableTimeframe.visibility = View.GONE
                        //do not show available label on BOPIS states
                        binding.tvAvailable.visibility = View.GONE
                        binding.btnAddToCart.visibility = View.VISIBLE
                    } else {
                        binding.tvAvailable.visibility = View.VISIBLE
                        binding.tvAvailableTodayTimeframe.visibility = View.GONE
                        binding.tvAvailableTimeframe.visibility = View.GONE
                        binding.btnAddToCart.visibility = View.GONE
                    }
                    binding.tvUnavailable.visibility = View.GONE
                } else if (store.deliveryMode?.code?.endsWith("-standard").nullSafe() && isBopis) {
                    binding.tvAvailableTimeframe.text =
                        resources.getString(R.string.generic_bopis_available_5_6_days)
                    binding.tvAvailableTimeframe.visibility = View.VISIBLE
                    binding.tvAvailableTodayTimeframe.visibility = View.GONE
                    binding.tvAvailable.visibility = View.GONE
                    binding.btnAddToCart.visibility = View.VISIBLE
                    binding.tvUnavailable.visibility = View.GONE
                } else if (store.deliveryMode == null) {
                    binding.tvAvailable.visibility = View.VISIBLE
                    binding.tvAvailableTodayTimeframe.visibility = View.GONE
                    binding.tvAvailableTimeframe.visibility = View.GONE
                    binding.btnAddToCart.visibility = View.GONE
                    binding.tvUnavailable.visibility = View.GONE
                } else {
                    binding.tvUnavailable.text =
                        resources.getString(R.string.store_locator_unavailable_in_store)
                    binding.btnShipToHome.visibility = View.GONE
                    binding.tvUnavailable.visibility = View.VISIBLE
                    binding.tvAvailableTimeframe.visibility = View.GONE
                    binding.tvAvailableTodayTimeframe.visibility = View.GONE
                    binding.tvAvailable.visibility = View.GONE
                    binding.btnAddToCart.visibility = View.GONE
                }

                // if user navigates from cart then our button needs
                // to be labelled Update Cart
                binding.btnShipToHome.visibility = View.GONE

                // From the cart, the button edits the existing cart entry. The entry number,
                // product id, quantity, size and sku are read from the bundle at click time.
                if (fromCart) {
                    binding.btnAddToCart.text = resources.getString(R.string.store_locator_update_cart)
                    binding.btnAddToCart.setOnClickListener {
                        storeLocatorItemClickListener.editSCoreProductInCart(
                            bundle?.getLong("CART_ENTRY_NUMBER"),
                            null,
                            bundle?.getString("product_id"),
                            bundle?.getInt("PRODUCT_QTY_KEY"),
                            bundle?.getString("PRODUCT_SIZE_KEY"),
                            bundle?.getString("PRODUCT_SKU_KEY")
                        )
                    }
                } else {
                    binding.btnAddToCart.text = resources.getString(R.string.generic_add_to_cart)
                    val productId = bundle?.getString("product_id")
                    val sku = bundle?.getString("PRODUCT_SKU_KEY")
                    // The add-to-cart listener is only attached when both product id and sku are
                    // present; a missing size is sent as an empty string.
                    if (productId != null && sku != null) {
                        binding.btnAddToCart.setOnClickListener {
                            //add the product to cart
                            storeLocatorItemClickListener.addSCoreProductToCart(
                                null,
                                productId,
                                bundle?.getInt("PRODUCT_QTY_KEY"),
                                sku,
                                bundle?.getString("PRODUCT_SIZE_KEY") ?: ""
                            )
                        }
                    }
                }
            } else {
                // Pickup is not allowed here. Under BOPIS a ship-to-home button is offered unless
                // the search is for a single store's inventory, and its label and action follow
                // the same cart rules as the add-to-cart button.
                if (isBopis) {
                    binding.tvUnavailable.text =
                        resources.getString(R.string.store_locator_bopis_unavailable)
                    if (!isSingleStoreInventory) {
                        binding.btnShipToHome.visibility = View.VISIBLE
                        if (fromCart) {
                            binding.btnShipToHome.text =
                                resources.getString(R.string.store_locator_update_ship_to_home)
                            binding.btnShipToHome.setOnClickListener {
                                storeLocatorItemClickListener.editSCoreProductInCart(
                                    bundle?.getLong("CART_ENTRY_NUMBER"),
                                    null,
                                    bundle?.getString("product_id"),
                                    bundle?.getInt("PRODUCT_QTY_KEY"),
                                    bundle?.getString("PRODUCT_SIZE_KEY"),
                                    bundle?.getString("PRODUCT_SKU_KEY")
                                )
                            }
                        } else {
                            binding.btnShipToHome.text =
                                resources.getString(R.string.store_locator_ship_to_home)
                            val productId = bundle?.getString("product_id")
                            val sku = bundle?.getString("PRODUCT_SKU_KEY")
                            // As with add to cart, the ship-to-home listener needs both product id
                            // and sku.
                            if (productId != null && sku != null) {
                                binding.btnShipToHome.setOnClickListener {
                                    //add the product to cart
                                    storeLocatorItemClickListener.addSCoreProductToCart(
                                        null,
                                        productId,
                                        bundle?.getInt("PRODUCT_QTY_KEY"),
                                        sku,
                                        bundle?.getString("PRODUCT_SIZE_KEY") ?: ""
                                    )
                                }
                            }
                        }
                    } else {
                        binding.btnShipToHome.visibility = View.GONE
                    }
                } else {
                    // Without BOPIS there is no ship-to-home alternative, only the in-store
                    // unavailable text.
                    binding.tvUnavailable.text =
                        resources.getString(R.string.store_locator_unavailable_in_store)
                    binding.btnShipToHome.visibility = View.GONE
                }

                //always show unavailable label on these states
                binding.tvUnavailable.visibility = View.VISIBLE
                // Both pickup-not-allowed branches end with only the unavailable label visible
                // among the availability views.
                binding.tvAvailableTimeframe.visibility = View.GONE
                binding.tvAvailableTodayTimeframe.visibility = View.GONE
                binding.tvAvailable.visibility = View.GONE
                binding.btnAddToCart.visibility = View.GONE
            }

        } else {
            //not in in-store-availability flow
            binding.tvUnavailable.visibility = View.GONE
            // Outside the availability flow every availability label and cart button is hidden,
            // and the arrow is shown.
            binding.tvAvailableTimeframe.visibility = View.GONE
            binding.tvAvailableTodayTimeframe.visibility = View.GONE
            binding.btnAddToCart.visibility = View.GONE
            binding.btnShipToHome.visibility = View.GONE
            binding.ivRightArrow.visibility = View.VISIBLE
        }

        // Reservation flow: the my-store views and arrow are hidden, and a click on the row body
        // is forwarded to the checkbox, so both toggle the selection.
        if (isAppReservationFlow) {
            binding.viewDivider.visibility = View.VISIBLE
            binding.btnSetStore.visibility = View.GONE
            binding.clgMyStore.visibility = View.GONE
            binding.ivRightArrow.visibility = View.GONE
            binding.clListItemBody.setOnClickListener {
                //when the text is clicked the checkbox is ticked
                binding.cbResiSelectStore.performClick()
            }
            binding.cbResiSelectStore.visibility = View.VISIBLE
            binding.ivBannerLogo.visibility = View.VISIBLE

            // The tick and its accessibility text are set from the model on every bind, so a
            // recycled row never keeps another store's state.
            if (store.isStoreReserved.nullSafe()) {
                binding.cbResiSelectStore.isChecked = true
                binding.cbResiSelectStore.contentDescription =
                    resources.getString(R.string.store_locator_store_selected_ally)
            } else {
                binding.cbResiSelectStore.isChecked = false
                binding.cbResiSelectStore.contentDescription =
                    resources.getString(R.string.store_locator_store_unselected_ally)
            }
            // A checkbox toggles itself before its click listener runs, so isChecked here is the
            // new state. Example: with reservedStoreCount at 3, ticking a fourth store unticks it
            // again, leaves the model unchanged and reports reservedStoreMaxReached.
            binding.cbResiSelectStore.setOnClickListener {
                if (it is AppCompatCheckBox && it.isChecked) {
                    //if max hasn't been reached
                    if (reservedStoreCount < 3) {
                        // The model entry is updated in place and the whole list is passed to the
                        // listener with the changed position.
                        stores[position].isStoreReserved = true
                        binding.cbResiSelectStore.contentDescription =
                            resources.getString(R.string.store_locator_store_selected_ally)
                        reservedStoreCount++
                        storeLocatorItemClickListener.reservedStoreDataChanged(stores, position)
                    } else {
                        binding.cbResiSelectStore.isChecked = false
                        storeLocatorItemClickListener.reservedStoreMaxReached()
                    }
                } else {
                    // Unticking clears the flag and lowers the count, making room for another
                    // selection.
                    stores[position].isStoreReserved = false
                    binding.cbResiSelectStore.contentDescription =
                        resources.getString(R.string.store_locator_store_unselected_ally)
                    reservedStoreCount--
                    storeLocatorItemClickListener.reservedStoreDataChanged(stores, position)
                }
            }

        } else {
            // In my-store mode the preferred store from shared preferences is compared with this
            // store's number to decide between the my-store badge and a set-store button.
            if (isMyStore) {
                binding.viewDivider.visibility = View.GONE
                //my store
                if (webServiceSharedPrefManager.preferredStoreId == store.storeNumber) {
                    binding.btnSetStore.visibility = View.GONE
                    binding.clgMyStore.visibility = View.VISIBLE
                    //show shop store CTA in general browsing flow only for my store states
                    if (!isISAVersion && !isAppReservationFlow && context.isShopStoreInventory()) {
                        binding.btnShopStore.visibility = View.VISIBLE
                        binding.btnShopStore.setOnClickListener {
                            storeLocatorItemClickListener.shopStoreInventory(store.name)
                        }
                    }
                } else {
                    binding.clgMyStore.visibility = View.GONE
                    binding.btnSetStore.visibility = View.VISIBLE
                    binding.btnShopStore.visibility = View.GONE

                    // The set-store listener is only attached when the store has a number;
                    // fromPreferences is passed along with the store and its position.
                    if (store.storeNumber != null) {
                        binding.btnSetStore.setOnClickListener {
                            storeLocatorItemClickListener.setMyStoreClicked(
                                fromPreferences,
                                store,
                                position
                            )
                        }
                    }
                }
            } else {
                //this is not a MYSTORE State
                binding.viewDivider.visibility = View.VISIBLE
                // Outside my-store mode neither the set-store button nor the my-store group is
                // shown.
                binding.btnSetStore.visibility = View.GONE
                binding.clgMyStore.visibility = View.GONE
            }

            // This shows the arrow again even when the availability pass hid it, so any row
            // outside the reservation flow has an arrow.
            binding.ivRightArrow.visibility = View.VISIBLE
            binding.clListItemBody.setOnClickListener {
                //move to details
                val clickedPositionCount = position + 1
                // Position is zero-based, while the listener receives a one-based count; the first
                // row reports 1.
                storeLocatorItemClickListener.onDetailClicked(bundle, store, clickedPositionCount)
            }

            // The reservation checkbox only appears in the reservation flow.
            binding.cbResiSelectStore.visibility = View.GONE
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RecyclerViewItemStoreListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach every row view without looking it
     * up.
     */
    class ViewHolder constructor(val binding: RecyclerViewItemStoreListBinding) :
        RecyclerView.ViewHolder(binding.root)

    // convenience method for refreshed store list
    @SuppressLint("NotifyDataSetChanged")
    fun updateStoreSearchData(storeSearchData: List<StoreWS>) {
        /**
         * Replaces the list, recounts the reserved stores in it, then triggers a full refresh so
         * every row rebinds against the new data.
         */
        stores = storeSearchData
        //reset reserved store count on change of data
        reservedStoreCount = stores.count { it.isStoreReserved.nullSafe() }
        notifyStoreDataSetChanged()
    }
}
