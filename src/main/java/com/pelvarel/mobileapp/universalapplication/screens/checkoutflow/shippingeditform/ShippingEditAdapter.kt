/*
 * Shows the saved addresses as a radio list in which one row is chosen at a time. preselect sets
 * selectedPosition when the adapter is built and whenever updatePaymentEditListItems replaces the
 * list. It also reports that address to the listener at once, so the listener hears a choice
 * before any tap, even during construction. A tap moves selectedPosition, redraws the old and new
 * rows, and reports the new address.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.shippingeditform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.extensions.inflate
import com.pelvarel.mobileapp.webservice.models.AddressWS

/**
 * The saved addresses as a single-choice list. The address whose id was given starts chosen, else
 * the default shipping address, else the first; each choice is reported to [listener].
 */
@Suppress("UNUSED_PARAMETER")
class ShippingEditAdapter(
    context: Context,
    private var addresses: ArrayList<AddressWS>,
    initialAddressId: String,
    private val listener: ShippingEditClickListener
) : RecyclerView.Adapter<ShippingEditAdapter.ViewHolder>() {

    /**
     * Overwritten by preselect in init before any row is bound.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    init {
        preselect(initialAddressId)
    }

    fun updatePaymentEditListItems(addresses: ArrayList<AddressWS>, initialAddressId: String) {
        this.addresses = addresses
        preselect(initialAddressId)
        // Both the list and the chosen row may have changed, so every row is redrawn.
        notifyDataSetChanged()
    }

    private fun preselect(addressId: String) {
        // Example: id "b" in [a, b, c] gives 1. An empty or unknown id falls to the first address
        // with setAsDefaultShipping true, and with none of those to 0. An empty list also gives 0,
        // but getOrNull then finds nothing and the listener is not called.
        selectedPosition = addresses.indexOfFirst { addressId.isNotEmpty() && it.id == addressId }
            .takeIf { it >= 0 } ?: addresses.indexOfFirst { it.setAsDefaultShipping == true }.takeIf { it >= 0 } ?: 0
        addresses.getOrNull(selectedPosition)?.let { listener.onDefaultAddress(it) }
    }

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_shipping_edit_address))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = addresses[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_address_name).text =
            listOfNotNull(address.firstName, address.lastName).joinToString(" ")
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_address_lines).text = address.formattedAddress
            ?: listOfNotNull(address.line1, address.line2, listOfNotNull(address.postalCode, address.town).joinToString(" "))
                .filter { it.isNotBlank() }.joinToString("\n")
        holder.itemView.findViewById<AppCompatRadioButton>(R.id.rb_address).isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read at tap time because rows may have moved since binding; a tap on
            // a row that is being removed is ignored.
            val chosen = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = chosen
            notifyItemChanged(previous)
            notifyItemChanged(chosen)
            listener.onDefaultAddress(addresses[chosen])
        }
    }
}
