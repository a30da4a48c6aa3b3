/*
 * Shows a product's sizes as a list of toggle buttons, each labelled in the chosen size system.
 * When a size chart is set and the system is not EU, binding finds the model size in the chart row
 * labelled EU, reads the US and UK values from the same column, and writes them back into the
 * model. A button is enabled only for active sizes with inventory available. A click records the
 * selection (or clears it), redraws every row and tells the listener, passing the variants and sku
 * along. Changing the chart or the system redraws all rows.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ItemButtonSizeBinding
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productcorepdp.listener.SizeSelectionListener
import com.pelvarel.mobileapp.universalapplication.utils.ProductSizeSystem
import com.pelvarel.mobileapp.webservice.models.PCoreColorWay
import com.pelvarel.mobileapp.webservice.models.PCorePDPSizeChartGrid
import com.pelvarel.mobileapp.webservice.models.PCorePDPSizeWS

class PCoreSizeAdapter(
    context: Context,
    var sizes: List<PCorePDPSizeWS>,
    var selectedPosition: Int,
    var sku: String?,
    var variants: Array<PCoreColorWay>?,
    private val listener: SizeSelectionListener
) :
    RecyclerView.Adapter<PCoreSizeAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Set only by clicks. The local currentSize in onBindViewHolder hides it, which is why the
     * click handler writes this.currentSize.
     */
    private var currentSize: PCorePDPSizeWS? = null
    private var productSizeChart : List<PCorePDPSizeChartGrid>? = null
    /**
     * Stays null until updateProductSizeSystem is called; a null system shows the model size.
     */
    private var selectedSizeSystem: ProductSizeSystem? = null

    fun currentSize(): PCorePDPSizeWS? {
        return currentSize
    }

    fun currentSizeSystem(): ProductSizeSystem? {
        return selectedSizeSystem
    }

    override fun getItemCount() = sizes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentSize = sizes[position]
        val current = holder.binding.tbValue
        // These defaults come from the model and its stored US/UK variants; they are kept when no
        // chart column matches.
        var sizeToDisplay: String? = currentSize.size
        var usSize: String? = currentSize.sizeVariants?.us
        var ukSize: String? = currentSize.sizeVariants?.uk
        // With no chart set, the whole conversion is skipped and the model size is shown, whatever
        // the system.
        productSizeChart?.let { sizeChart ->
            if(selectedSizeSystem != ProductSizeSystem.EU) {
                // Find the column of this EU size in the chart, then read the US/UK sizes from that column
                var index = - 1
                // If several options match, or several rows are labelled EU, the last match wins.
                sizeChart.forEach {
                    if (it?.label?.contains("EU", true).nullSafe()) {
                        it?.sizes?.apply {
                            if(isNotEmpty()) {
                                forEachIndexed { optionIndex, option ->
                                    val sizes = option.replace(";",".").replace(",",".")
                                    val currentSizeValue = currentSize.size.ifNull().replace(";",".").replace(",",".")
                                    if (sizes == currentSizeValue) {
                                        index = optionIndex
                                    }
                                }
                            }
                        }
                    }
                }

                if(index != -1) {
                    sizeChart.forEach {
                        it?.sizes?.apply {
                            // A row whose size list is too short for the matched column is
                            // skipped, so its variant keeps the default.
                            if(isNotEmpty() && index < it?.sizes?.size.checkForNull()) {
                                if (it?.label?.contains("US", true).nullSafe()) {
                                    usSize = it.sizes?.get(index)
                                    // Writing back into the model means later binds read the
                                    // converted value as their default at the top of this method.
                                    currentSize.sizeVariants?.us = usSize
                                }
                                if (it?.label?.contains("UK", true).nullSafe()) {
                                    ukSize = it.sizes?.get(index)
                                    currentSize.sizeVariants?.uk = ukSize
                                }
                            }
                        }
                    }
                }

                when(selectedSizeSystem) {
                    ProductSizeSystem.US -> {
                        sizeToDisplay = usSize
                    }
                    ProductSizeSystem.UK -> {
                        sizeToDisplay = ukSize
                    }

                    ProductSizeSystem.EU-> {
                        sizeToDisplay = currentSize.size
                    }

                    // A null system falls back to the unconverted model size.
                    null -> {
                        sizeToDisplay = currentSize.size
                    }
                }
            }
        }
        // Labels are set on every bind; without a size chart the model size is shown.
        currentSize.currentSelectedSize = sizeToDisplay
        // Both labels are the same, so the text does not change when the button is checked.
        current.textOff = sizeToDisplay
        current.textOn = sizeToDisplay
        val inventory = currentSize.inventory

        if (currentSize.active.nullSafe() && inventory?.inventoryAvailable.nullSafe()) {
            current.isEnabled = true
            // A selectedPosition of -1 leaves every button unchecked.
            current.isChecked = position == selectedPosition

            holder.binding.tbValue.apply {
                // The description uses the model size, not the converted label shown on the
                // button.
                contentDescription = if (isChecked)
                    context.getString(R.string.native_shopping_pdp_size).formatWithMap(
                        mapOf("size" to currentSize.size)
                    )
                else
                    context.getString(R.string.native_shopping_pdp_size).formatWithMap(
                        mapOf("size" to currentSize.size)
                    )
            }
        } else {
            current.isEnabled = false
            current.isChecked = false

            holder.binding.tbValue.contentDescription = holder.binding.tbValue.context.getString(R.string.native_shopping_pdp_size_out_of_stock).formatWithMap(
                mapOf("size" to currentSize.size)
            )
        }

        holder.binding.root.setOnClickListener {
            // Availability is checked again at click time, using the position captured when the
            // row was bound.
            if (currentSize.active.nullSafe() && sizes[position].inventory?.inventoryAvailable.nullSafe()) {
                selectedPosition = position
                // Redrawing every row clears the check on the previously selected button.
                notifyDataSetChanged()
                this.currentSize =
                    sizes[selectedPosition]
                listener.onSizeSelected(currentSize, variants, sku)
            } else {
                // A click on an unavailable size clears the selection and reports null to the
                // listener.
                selectedPosition = -1
                this.currentSize = null
                notifyDataSetChanged()
                listener.onSizeSelected(null, variants, sku)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemButtonSizeBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The new chart takes effect on the next bind, so every row is redrawn to recompute its
     * labels.
     */
    fun updateProductSizeChart(productSizeChart: List<PCorePDPSizeChartGrid>?) {
        this.productSizeChart = productSizeChart
        notifyDataSetChanged()
    }

    fun updateProductSizeSystem(sizeSystem: ProductSizeSystem) {
        this.selectedSizeSystem = sizeSystem
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemButtonSizeBinding) : RecyclerView.ViewHolder(binding.root)
}
