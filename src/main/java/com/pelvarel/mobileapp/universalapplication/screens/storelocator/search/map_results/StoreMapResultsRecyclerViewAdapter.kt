/*
 * Binds a list of store search results to map result rows, one row per store, showing a 1-based
 * number with the name, the address, the distance and a set of action buttons. The flags read once
 * from the Bundle and the Context decide which controls each row shows: in-store availability and
 * cart actions, reservation select and unselect buttons, or preferred-store controls. Callers
 * replace the list with setStoreSearchDataList and then call notifyStoreDataSetChanged, which
 * recounts reserved stores before every row is rebound. Row click listeners change the shared
 * reserved count and the store models directly, and report each change to the
 * StoreLocatorItemClickListener.
 */
package com.pelvarel.mobileapp.universalapplication.screens.storelocator.search.map_results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.RecyclerViewItemStoreMapBinding
import com.pelvarel.mobileapp.universalapplication.screens.storelocator.StoreLocatorItemClickListener
import com.pelvarel.mobileapp.universalapplication.utils.isBopis
import com.pelvarel.mobileapp.universalapplication.utils.isMyStore
import com.pelvarel.mobileapp.universalapplication.utils.isShopStoreInventory
import com.pelvarel.mobileapp.webservice.models.StoreWS
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.pelvarel.mobileapp.widgets.ScalingRecyclerView

import timber.log.Timber

/**
 * Every row is bound from the same adapter-level flags, so the rows differ only through the
 * StoreWS fields. A null bundle makes each bundle lookup below null before nullSafe turns it into
 * a non-null Boolean.
 */
class StoreMapResultsRecyclerViewAdapter(private val context: Context,
                                         private val bundle: Bundle?,
                                         private val storeLocatorItemClickListener: StoreLocatorItemClickListener) : RecyclerView.Adapter<StoreMapResultsRecyclerViewAdapter.ViewHolder>(), ScalingRecyclerView.OnScalingRecyclerViewListener {

    /**
     * Bundle.getBoolean returns false for a missing key, so a bundle without this key turns the
     * reservation flow off.
     */
    private var isAppReservationFlow = bundle?.getBoolean("IsAppReservationFlow").nullSafe()
    private var isISAVersion = bundle?.getBoolean("STORE_LOCATOR_IS_ISA_VERSION_KEY").nullSafe()
    private val isSingleStoreInventory = bundle?.getBoolean("STORE_LOCATOR_SINGLE_STORE_INVENTORY").nullSafe()
    private var fromCart = bundle?.getBoolean("STORE_LOCATOR_FROM_CART").nullSafe()
    private var fromPreferences = bundle?.getBoolean("STORE_LOCATOR_FROM_PREFERENCES").nullSafe()
    private val inflater = LayoutInflater.from(context)
    private val resources = context.resources
    /**
     * Reservation clicks set isStoreReserved on these objects directly, so the caller's list sees
     * those changes.
     */
    var stores: List<StoreWS> = listOf()
    private var scalingFactor = 1.0f
    private val localeEncode = LocaleUtils.getLocaleEncode(context)
    private val webServiceSharedPrefManager = WebServiceSharedPrefManager(context)
    private val isBopis = context.isBopis()
    private val isMyStore = context.isMyStore()
    /**
     * At construction the list is still empty, so this always starts at 0. It only matches real
     * data after notifyStoreDataSetChanged recounts it.
     */
    private var reservedStoreCount: Int = stores.filter { it.isStoreReserved == true }.count()
    private var indexCurrentViewSnapped = 0

    override fun getItemCount(): Int {
        return stores.size
    }

    /**
     * Call this rather than notifyDataSetChanged after a new list is set. Otherwise the count that
     * enforces the three-store limit keeps the old list's value. For example, a new list with two
     * reserved stores gives a count of 2, so only one more can be selected.
     */
    fun notifyStoreDataSetChanged() {
        reservedStoreCount = stores.filter { it.isStoreReserved == true }.count()
        notifyDataSetChanged()
    }

    /**
     * Called by ScalingRecyclerView with the snapped position and its scale. Both are stored, and
     * then every row is rebound.
     */
    override fun onViewScaling(positionItem: Int, scalingFactor: Float) {
        Timber.d("scaling factor is $scalingFactor")

        indexCurrentViewSnapped = positionItem
        this.scalingFactor = scalingFactor

        notifyDataSetChanged()
    }

    /**
     * Only swaps the reference. It does not recount reserved stores or redraw anything.
     */
    fun setStoreSearchDataList(searchStoreData: List<StoreWS>) {
        this.stores = searchStoreData
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding

        val store: StoreWS = stores[i]

        if (store.displayName?.isNotNullOrBlank() == true) {
            // i.inc() turns the zero-based position into the label number, so position 0 shows
            // storeNumber "1". onDetailClicked gets the same number.
            binding.tvStoreTitle.text = resources.getString(R.string.store_locator_store_name).formatWithMap(mapOf("storeNumber" to (i.inc()).toString(), "storeName" to store.displayName!!))
        }

        if (store.address != null) {
            if (store.address?.line1?.isNotNullOrBlank() == true) {
                binding.tvStoreStreetAddress.text = store.address!!.line1.toTitleCase()
            }

            // The city, state and zip format is used only when town, short region code and postal
            // code are all present. The city and zip fallback needs town and postal code, and with
            // neither case tvCityState is left as it was. The spoken description uses the full
            // region name and the spaced-out postal code instead of the displayed short code.
            if (store.address?.town?.isNotNullOrBlank() == true && (store.address?.region?.isocodeShort?.isNotNullOrBlank() == true) && store.address?.postalCode?.isNotNullOrBlank() == true) {
                binding.tvCityState.text = resources.getString(R.string.generic_city_state_zipcode).formatWithMap(mapOf("city" to store.address?.town.toTitleCase(), "state" to store.address?.region?.isocodeShort?.uppercase(localeEncode), "zipCode" to store.address?.postalCode))
                binding.tvCityState.contentDescription = "${store.address?.town} ${store.address?.region?.name} ${store.address?.postalCode.formatSpacingNumbers()}"
            } else if (store.address?.town?.isNotNullOrBlank() == true && store.address?.postalCode?.isNotNullOrBlank() == true) {
                binding.tvCityState.text = resources.getString(R.string.generic_city_zip).formatWithMap(mapOf("city" to store.address?.town.toTitleCase(), "zipCode" to store.address?.postalCode))
                binding.tvCityState.contentDescription = "${store.address?.town} ${store.address?.postalCode.formatSpacingNumbers()}"
            }

            // Distance is set only inside the address block, so a store without an address never
            // updates tvDistance.
            if (store.formattedDistance?.isNotNullOrBlank() == true) {
                binding.tvDistance.text = store.formattedDistance.toString().uppercase(localeEncode)
            }
        }

        // Availability and cart controls appear only in the ISA version. Outside it, the else
        // branch hides them.
        if (isISAVersion) {
            if (store.storePickUpAllowed.nullSafe()) { // in store available
                // A case-sensitive substring match: a code such as "pickup-today" counts as
                // same-day availability, but "PICKUP-TODAY" does not.
                val isDeliveryModeAvail = store.deliveryMode?.code?.contains("-today", false).nullSafe()

                if (isDeliveryModeAvail) { // delivery delay available in store today
                    if (isBopis) {
                        binding.tvAvailableTodayTimeframe.visibility = View.VISIBLE
                        binding.tvAvailableTimeframe.visibility = View.GONE
                        binding.tvAvailable.visibility = View.GONE
                        binding.btnAddToCart.visibility = View.VISIBLE
                    } else {
                        binding.tvAvailable.visibility = View.VISIBLE
                        binding.tvAvailableTodayTimeframe.visibility = View.GONE
                        binding.tvAvailableTimeframe.visibility = View.GONE
                        binding.btnAddToCart.visibility = View.GONE
                    }
                    binding.tvUnavailable.visibility = View.GONE
                } else {
                    // Unlike the same-day check, this one needs the code to end with "-standard",
                    // still case-sensitive.
                    val isDeliveryModeUnavail = store.deliveryMode?.code?.endsWith("-standard", false).nullSafe()

                    if (isDeliveryModeUnavail && isBopis) {
                        binding.tvAvailableTimeframe.text = resources.getString(R.string.generic_bopis_available_5_6_days)

                        binding.tvAvailableTimeframe.visibility = View.VISIBLE
                        binding.tvAvailableTodayTimeframe.visibility = View.GONE
                        binding.tvAvailable.visibility = View.GONE
                        binding.btnAddToCart.visibility = View.VISIBLE
                        binding.tvUnavailable.visibility = View.GONE
                    } else { // !isDeliveryModeUnavail || !isBopis
                        // With no delivery mode at all, pickup is shown as plainly available, with
                        // no cart button and no timeframe.
                        if (store.deliveryMode == null) {
                            binding.tvAvailable.visibility = View.VISIBLE
                            binding.tvAvailableTodayTimeframe.visibility = View.GONE
                            binding.tvAvailableTimeframe.visibility = View.GONE
                            binding.btnAddToCart.visibility = View.GONE
                            binding.tvUnavailable.visibility = View.GONE
                        } else {
                            binding.tvUnavailable.text = resources.getString(R.string.store_locator_unavailable_in_store)
                            binding.btnShipToHome.visibility = View.GONE
                            binding.tvUnavailable.visibility = View.VISIBLE
                            binding.tvAvailableTimeframe.visibility = View.GONE
                            binding.tvAvailableTodayTimeframe.visibility = View.GONE
                            binding.tvAvailable.visibility = View.GONE
                            binding.btnAddToCart.visibility = View.GONE
                        }
                    }
                }

                // Whatever availability branch ran, ship-to-home is hidden whenever in-store
                // pickup is allowed.
                binding.btnShipToHome.visibility = View.GONE
                // Coming from the cart, the button edits the existing cart entry, identified by
                // CART_ENTRY_NUMBER. Otherwise it adds a new product.
                if (fromCart) {
                    binding.btnAddToCart.text = resources.getString(R.string.store_locator_update_cart)
                    binding.btnAddToCart.setOnClickListener {
                        storeLocatorItemClickListener.editSCoreProductInCart(bundle?.getLong("CART_ENTRY_NUMBER"), null, bundle?.getString("product_id"), bundle?.getInt("PRODUCT_QTY_KEY"), bundle?.getString("PRODUCT_SIZE_KEY"), bundle?.getString("PRODUCT_SKU_KEY"))
                    }
                } else {
                    binding.btnAddToCart.text = resources.getString(R.string.generic_add_to_cart)
                    val productId = bundle?.getString("product_id")
                    val skuId = bundle?.getString("PRODUCT_SKU_KEY")
                    // A listener is attached only when both the product id and the SKU are
                    // present. The size falls back to "" when missing.
                    if (productId != null && skuId != null) {
                        binding.btnAddToCart.setOnClickListener {
                            storeLocatorItemClickListener.addSCoreProductToCart(null, productId, bundle?.getInt("PRODUCT_QTY_KEY"), skuId, bundle?.getString("PRODUCT_SIZE_KEY") ?: "")
                        }
                    }
                }
            } else { // !store.storePickUpAllowed.nullSafe()
                // Pickup is not allowed here. BOPIS offers ship-to-home instead, and without BOPIS
                // the row only reports that the product is unavailable in store.
                if (isBopis) {
                    binding.tvUnavailable.text = resources.getString(R.string.store_locator_bopis_unavailable)
                    // In single-store inventory mode there is no ship-to-home alternative, so only
                    // the unavailable text is shown.
                    if (!isSingleStoreInventory) {
                        binding.btnShipToHome.visibility = View.VISIBLE
                        if (fromCart) {
                            binding.btnShipToHome.text = resources.getString(R.string.store_locator_update_ship_to_home)
                            binding.btnShipToHome.setOnClickListener {
                                storeLocatorItemClickListener.editSCoreProductInCart(bundle?.getLong("CART_ENTRY_NUMBER"), null, bundle?.getString("product_id"), bundle?.getInt("PRODUCT_QTY_KEY"), bundle?.getString("PRODUCT_SIZE_KEY"), bundle?.getString("PRODUCT_SKU_KEY"))
                            }
                        } else {
                            binding.btnShipToHome.text = resources.getString(R.string.store_locator_ship_to_home)
                            val productId = bundle?.getString("product_id")
                            val skuId = bundle?.getString("PRODUCT_SKU_KEY")
                            if (productId != null && skuId != null) {
                                binding.btnShipToHome.setOnClickListener {
                                    storeLocatorItemClickListener.addSCoreProductToCart(null, productId, bundle?.getInt("PRODUCT_QTY_KEY"), skuId, bundle?.getString("PRODUCT_SIZE_KEY") ?: "")
                                }
                            }
                        }
                    } else {
                        binding.btnShipToHome.visibility = View.GONE
                    }
                } else {
                    binding.tvUnavailable.text = resources.getString(R.string.store_locator_unavailable_in_store)
                    binding.btnShipToHome.visibility = View.GONE
                }
                // These visibilities apply to every unavailable case, whichever text and
                // ship-to-home state the branch above chose.
                binding.tvUnavailable.visibility = View.VISIBLE
                binding.tvAvailableTimeframe.visibility = View.GONE
                binding.tvAvailableTodayTimeframe.visibility = View.GONE
                binding.tvAvailable.visibility = View.GONE
                binding.btnAddToCart.visibility = View.GONE
            }
        } else {
            binding.tvUnavailable.visibility = View.GONE
            binding.tvAvailableTimeframe.visibility = View.GONE
            binding.tvAvailableTodayTimeframe.visibility = View.GONE
            binding.btnAddToCart.visibility = View.GONE
            binding.btnShipToHome.visibility = View.GONE
        }

        // In the reservation flow the row swaps set-store and my-store controls for select and
        // unselect buttons, and the row body gets no detail click.
        if (isAppReservationFlow) {
            binding.viewDivider.visibility = View.VISIBLE
            binding.btnSetStore.visibility = View.GONE
            binding.clgMyStore.visibility = View.GONE
            binding.ivBannerLogo.visibility = View.VISIBLE

            // The starting button state follows the model, so recycled rows show the stored
            // reservation state rather than a previous row's.
            if (store.isStoreReserved.nullSafe()) {
                binding.btnResiUnselect.visibility = View.VISIBLE
                binding.btnResiSelect.visibility = View.GONE
            } else {
                binding.btnResiSelect.visibility = View.VISIBLE
                binding.btnResiUnselect.visibility = View.GONE
            }

            // The listener captures this position i and checks the shared counter. With 3 stores
            // already reserved it only calls reservedStoreMaxReached, and the button and model
            // stay unchanged.
            binding.btnResiSelect.setOnClickListener {
                // at most 3 stores can be reserved at once
                if (reservedStoreCount < 3) {
                    binding.btnResiUnselect.visibility = View.VISIBLE
                    binding.btnResiSelect.visibility = View.GONE
                    // The model is changed before the listener is told, so a later rebind keeps
                    // the selection. The listener gets the whole list and the position.
                    stores[i].isStoreReserved = true
                    reservedStoreCount += 1
                    storeLocatorItemClickListener.reservedStoreDataChanged(stores, i)
                } else {
                    storeLocatorItemClickListener.reservedStoreMaxReached()
                }
            }

            // Unselect updates the model, the counter and the listener the same way select does,
            // but with no limit check.
            binding.btnResiUnselect.setOnClickListener {
                binding.btnResiSelect.visibility = View.VISIBLE
                binding.btnResiUnselect.visibility = View.GONE
                stores[i].isStoreReserved = false
                reservedStoreCount -= 1
                storeLocatorItemClickListener.reservedStoreDataChanged(stores, i)
            }
        } else {
            if (isMyStore) {
                binding.viewDivider.visibility = View.GONE
                // A row counts as the preferred store when the saved preferred store id equals
                // this store's storeNumber.
                if (webServiceSharedPrefManager.preferredStoreId == store.storeNumber) {
                    binding.btnSetStore.visibility = View.GONE
                    binding.clgMyStore.visibility = View.VISIBLE
                    // Shop-store is offered only for the preferred store, only outside the ISA
                    // version and the reservation flow, and only when the context allows
                    // shop-store inventory.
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
                    binding.btnSetStore.setOnClickListener {
                        // The listener gets fromPreferences with the store and its zero-based
                        // position, so it can tell which screen opened the locator.
                        storeLocatorItemClickListener.setMyStoreClicked(fromPreferences, store, i)
                    }
                }
            } else {
                binding.viewDivider.visibility = View.VISIBLE
                binding.btnSetStore.visibility = View.GONE
                binding.clgMyStore.visibility = View.GONE
            }

            // The detail callback gets the original bundle and the 1-based number shown in the
            // title.
            binding.clMapItemBody.setOnClickListener {
                storeLocatorItemClickListener.onDetailClicked(bundle, store, i.inc())
            }

            // Reservation buttons are hidden outside the reservation flow, so recycled rows do not
            // keep them visible.
            binding.btnResiSelect.visibility = View.GONE
            binding.btnResiUnselect.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding: RecyclerViewItemStoreMapBinding = RecyclerViewItemStoreMapBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach every row view without lookups.
     */
    class ViewHolder(val binding: RecyclerViewItemStoreMapBinding) : RecyclerView.ViewHolder(binding.root)

}
