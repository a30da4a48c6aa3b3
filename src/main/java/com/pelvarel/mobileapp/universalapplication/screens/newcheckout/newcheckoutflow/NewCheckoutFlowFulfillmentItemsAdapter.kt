/*
 * Shows a checkout summary as a list with one section per fulfillment type found in the cart,
 * built by grouping the cart items once at construction. Each bound section gets a title, an
 * optional shipping-address block, an add or edit button that reports to the listener, up to three
 * product thumbnails and a "+N" counter for the rest. The default shipping address is shared state
 * set from outside through the setter. Binding reads it to fill the block, and click listeners
 * read it again when tapped. The setter does not rebind, so a section shows a new address only
 * after it is bound again.
 */
package com.pelvarel.mobileapp.universalapplication.screens.newcheckout.newcheckoutflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ItemCheckoutFulfillmentSectionBinding
import com.pelvarel.mobileapp.universalapplication.utils.ProductImageUtils
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants
import com.pelvarel.mobileapp.universalapplication.utils.optionsFitCenterLogo
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartItemsWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

class NewCheckoutFlowFulfillmentItemsAdapter(
    val context: Context,
    cartResponse: CCoreCartWS,
    private val newCheckoutFlowFulfillmentAdapterListener: NewCheckoutFlowFulfillmentAdapterListener,
) : RecyclerView.Adapter<NewCheckoutFlowFulfillmentItemsAdapter.ViewHolder>() {
    /**
     * Null until the setter is called; decides whether a delivery section shows the address block
     * with an edit button or only an add button.
     */
    private var defaultShippingAddress: AddressWS? = null
    /**
     * Becomes true the first time a BOSS section is bound and is never reset, so it tells the
     * listener whether any BOSS group has been bound so far.
     */
    private var hasBOSSProduct = false

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // Cart items grouped by fulfillment type, one section per group
    private val items: Map<String, List<CCoreCartItemsWS>>? = cartResponse.cartItems?.groupBy { it.fulfillmentType.toString() }
    /**
     * groupBy keeps keys in the order each type first appears, so adapter positions follow that
     * order; for items typed SHIP, PICK, SHIP there are two sections, SHIP with two items at
     * position 0 and PICK with one at position 1.
     */
    private val groupItems = items?.entries

    class ViewHolder(val binding: ItemCheckoutFulfillmentSectionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the host to react to the address buttons; every call also carries the current
     * BOSS flag.
     */
    interface NewCheckoutFlowFulfillmentAdapterListener {
        fun onAddEditShippingAddressButtonClicked(isEdit: Boolean, address: AddressWS?, hasBossProduct: Boolean)
        fun onAddEditPickupAddressButtonClicked(isEdit: Boolean, address: AddressWS?, hasBossProduct: Boolean)
    }

    override fun getItemCount(): Int {
        // One row per fulfillment group, not per cart item; zero when the cart has no item list.
        return items?.count() ?: 0
    }

    /**
     * Only stores the value; sections already on screen change only once they are bound again.
     */
    fun setDefaultShippingAddress(defaultShippingAddress: AddressWS?) {
        this.defaultShippingAddress = defaultShippingAddress
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // elementAt walks the entry set from its start on every bind, so lookup cost grows with
        // the position.
        val currentItem = groupItems?.elementAt(position)
        currentItem?.let { item ->
            with(holder.binding) {
                // Only the SHIP, BOSS and PICK keys below set the title text and the button.
                if (item.key.isNotNullOrBlank()) {
                    this.tvSectionTitle.visibility = View.VISIBLE
                    when (item.key) {
                        // BOSS items are shipped from a store to the shopper's address, so their
                        // section is a delivery one. The BOSS flag is set only while binding, and
                        // listeners of sections bound earlier read it at click time; once set it
                        // stays true.
                        "SHIP", "BOSS" -> {
                            if (item.key == "BOSS") hasBOSSProduct = true
                            this.tvSectionTitle.text = context.getString(R.string.new_checkout_flow_delivery_title)
                            // With an address, the block shows the name in upper case and the
                            // street and city in title case, and the button switches to edit mode.
                            defaultShippingAddress?.let {
                                this.clgAddress.visibility = View.VISIBLE
                                this.tvAddressTitle.text =
                                    context.getString(R.string.generic_localized_name).formatWithMap(
                                        mapOf(
                                            StringResourceTokenConstants.FIRST_NAME to it.firstName?.uppercase(),
                                            StringResourceTokenConstants.LAST_NAME to it.lastName?.uppercase(),
                                        )
                                    )
                                this.tvAddressLine1.text = it.line1?.toTitleCase()
                                this.tvAddressLine2.text =
                                    context.getString(R.string.generic_city_state_zipcode).formatWithMap(
                                        mapOf(
                                            StringResourceTokenConstants.CITY to it.town.toTitleCase(),
                                            StringResourceTokenConstants.STATE to it.region?.isocodeShort?.uppercase(
                                                LocaleUtils.getLocaleEncode(context)
                                            ),
                                            StringResourceTokenConstants.ZIP_CODE to it.postalCode,
                                        )
                                    )
                                this.btnAddOrEditAddress.text = context.getString(R.string.new_checkout_flow_edit_shipping_address)
                                // The listener reads the field, not the captured address, so a tap
                                // passes whatever address was set last, even if this row was bound
                                // with an older one.
                                this.btnAddOrEditAddress.setOnClickListener {
                                    newCheckoutFlowFulfillmentAdapterListener.onAddEditShippingAddressButtonClicked(
                                        isEdit = true,
                                        address = defaultShippingAddress,
                                        hasBOSSProduct
                                    )
                                }
                            } ?: kotlin.run {
                                // Hidden explicitly because a recycled holder may still show the
                                // block from a section bound earlier with an address.
                                this.clgAddress.visibility = View.GONE
                                this.btnAddOrEditAddress.text = context.getString(R.string.new_checkout_flow_add_shipping_address)
                                this.btnAddOrEditAddress.setOnClickListener {
                                    newCheckoutFlowFulfillmentAdapterListener.onAddEditShippingAddressButtonClicked(
                                        isEdit = false, address = null, hasBOSSProduct
                                    )
                                }
                            }
                        }
                        "PICK" -> {
                            this.tvSectionTitle.text = context.getString(R.string.new_checkout_flow_store_pickup_title)
                            this.clgAddress.visibility = View.GONE
                            this.btnAddOrEditAddress.text = context.getString(R.string.new_checkout_flow_add_pickup_address)
                            // Pickup always reports add mode, yet forwards the current default
                            // shipping address alongside.
                            this.btnAddOrEditAddress.setOnClickListener {
                                newCheckoutFlowFulfillmentAdapterListener.onAddEditPickupAddressButtonClicked(
                                    isEdit = false, address = defaultShippingAddress, hasBOSSProduct
                                )
                            }
                        }
                    }
                }

                // Views the group does not fill are hidden, so a recycled holder does not keep
                // images or the counter from a larger group it showed before.
                if (item.value.isNotEmpty()) {
                    this.ivProductImageFirst.visibility = View.VISIBLE
                    // Only the first three items get thumbnails, each loaded from its SKU.
                    item.value[0].sku.let {
                        loadImage(context, it, this.ivProductImageFirst)
                    }
                } else {
                    this.ivProductImageFirst.visibility = View.GONE
                }

                if (item.value.size > 1) {
                    this.ivProductImageSecond.visibility = View.VISIBLE
                    item.value[1].sku.let {
                        loadImage(context, it, this.ivProductImageSecond)
                    }
                } else {
                    this.ivProductImageSecond.visibility = View.GONE
                }

                if (item.value.size > 2) {
                    this.ivProductImageThird.visibility = View.VISIBLE
                    item.value[2].sku.let {
                        loadImage(context, it, this.ivProductImageThird)
                    }
                } else {
                    this.ivProductImageThird.visibility = View.GONE
                }

                if (item.value.size > 3) {
                    this.tvProductImageMore.visibility = View.VISIBLE
                    // Counts the items beyond the three thumbnails; a group of five items shows
                    // "+2".
                    this.tvProductImageMore.text = "+%s".format((item.value.size - 3))
                } else {
                    this.tvProductImageMore.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemCheckoutFulfillmentSectionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Loads a product image for a SKU into a thumbnail view, or empties the view when the SKU is
     * null.
     */
    private fun loadImage(context: Context, sku: String?, view: AppCompatImageView) {
        sku?.let {
            // Both sizes come from integer resources and are passed with the SKU to build the
            // image URL.
            val width = context.resources.getInteger(R.integer.native_shopping_cart_image_width_int)
            val height = context.resources.getInteger(R.integer.native_shopping_cart_image_height_int)
            val url = ProductImageUtils.getStandardImageFullUrl(context, it, width, height)
            // thumbnail(0.1f) shows a tenth-size version of the same request while the full image
            // loads.
            Glide.with(context).asBitmap().load(url).thumbnail(0.1f)
                .apply(optionsFitCenterLogo()).into(view)
        } ?: kotlin.run {
            // Clearing cancels any load still pending for this view from an earlier bind, so a
            // late result cannot land on a reused row; the drawable is then set to null to blank
            // it.
            Glide.with(context).clear(view)
            view.setImageDrawable(null)
        }
    }
}
