/*
 * Binds a list of product sizes to squared buttons. Each button shows the size in the chosen size
 * system, the selected size is highlighted, and disabled sizes are struck through. The chart and
 * the system are pushed in through updateProductSizeChart and updateProductSizeSystem. Each of
 * these rebinds every row, so they may be called in either order. Binding finds the item's index
 * in the EU column of the chart and reads the US and UK columns at that index. It also writes
 * sizeSystem, sizeUS and sizeUK back onto the shared ProductSize objects, and a click sets the
 * selection flags in the list itself before the listener is told.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.core.extensions.checkForNull
import com.pelvarel.mobileapp.core.extensions.ifNull
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ItemButtonSquaredBinding
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductSize
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnProductSizeRVListener
import com.pelvarel.mobileapp.universalapplication.utils.ProductSizeSystem
import com.pelvarel.mobileapp.webservice.models.ProductSizeChartGridMapWS

/**
 * productSizeList is a public var with a default setter, so assigning a new list does not rebind
 * on its own; a notify call is still needed.
 */
class ProductSizeRVAdapter(
    context: Context,
    var productSizeList: List<ProductSize>?,
    private val onProductSizeRVListener: OnProductSizeRVListener
) : RecyclerView.Adapter<ProductSizeRVAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Colors and the strike-through drawable are resolved once from the context at construction
     * and shared by every row.
     */
    private val primaryAuxColor = ContextCompat.getColor(context, R.color.text_color_primary_aux)
    private val primaryColor = ContextCompat.getColor(context, R.color.text_color_primary)
    private val primaryDisabledColor =
        ContextCompat.getColor(context, R.color.text_color_button_disabled)
    private val disabledForeground = ContextCompat.getDrawable(context, R.drawable.diagonal_line)

    /**
     * Both start as null. With no chart the buttons show the raw size; with no system the lookup
     * still runs, but the raw value is displayed.
     */
    private var productSizeChart: List<ProductSizeChartGridMapWS>? = null
    private var selectedSizeSystem: ProductSizeSystem? = null

    override fun getItemCount(): Int {
        return productSizeList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productSizeItem = productSizeList?.get(position)

        with(holder.binding) {
            // Update display text on button
            btnValue.text = productSizeItem?.size
            productSizeChart?.let {
                var euSizeValue = productSizeItem?.size
                var ukSizeValue = productSizeItem?.size
                var usSizeValue = productSizeItem?.size
                // This is written only when a chart is set; without one, the item's sizeSystem
                // keeps whatever value it already had.
                productSizeItem?.sizeSystem = selectedSizeSystem

                // If selected size system is other than EU, get corresponding UK & US sizes
                if (selectedSizeSystem != ProductSizeSystem.EU) {
                    // If selected size system is other than EU, find index of selected size in EU size chart
                    var euSizeIndex = -1
                    // A null system also passes the not-EU check, so the lookup runs and
                    // sizeUS/sizeUK are filled even though the EU value is displayed. Every chart
                    // entry whose label contains "EU", in any case, is scanned, and the scan does
                    // not stop on a match, so the last matching index wins.
                    productSizeChart?.forEach { productSizeChartGridMapItem ->
                        with(productSizeChartGridMapItem) {
                            if (label?.contains("EU", true).nullSafe()) {
                                if (sizes?.isNotEmpty().nullSafe()) {
                                    sizes?.forEachIndexed { index, euSize ->
                                        // If value of size in EU size chart equals selected item size
                                        val euSizeWithFormattedDecimal =
                                            euSize.replace(";", ".").replace(",", ".")
                                        // Both sides have ";" and "," turned into ".", so a chart
                                        // value of "42,5" matches an item size of "42.5".
                                        val productSizeItemSizeWithFormattedDecimal =
                                            productSizeItem?.size?.replace(";", ".")
                                                ?.replace(",", ".").ifNull()
                                        if (euSizeWithFormattedDecimal == productSizeItemSizeWithFormattedDecimal) {
                                            // Find index of size in EU size chart list
                                            // to get corresponding size value from all size chart grid maps
                                            euSizeIndex = index
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Example: EU ["40","41","42"] and US ["7","8","9"] with item size "41" give
                    // index 1, so the US column yields "8". If nothing matched, the index stays
                    // -1, the texts stay raw and sizeUS/sizeUK are left untouched.
                    if (euSizeIndex != -1) {
                        productSizeChart?.forEach { productSizeChartGridMapItem ->
                            with(productSizeChartGridMapItem) {
                                // Update size value with correct size based on selected size system
                                if (sizes?.isNotEmpty().nullSafe() && euSizeIndex < sizes?.size.checkForNull()) {
                                    // The bound check above skips any column shorter than the EU
                                    // index, so a short US or UK column leaves that size raw. A
                                    // label containing both "US" and "UK" would feed both values.
                                    if (label?.contains("US", true).nullSafe()) {
                                        if (sizes?.isNotEmpty().nullSafe()) {
                                            usSizeValue = sizes?.get(euSizeIndex)
                                            productSizeItem?.sizeUS = usSizeValue
                                        }
                                    }
                                    if (label?.contains("UK", true).nullSafe()) {
                                        if (sizes?.isNotEmpty().nullSafe()) {
                                            ukSizeValue = sizes?.get(euSizeIndex)
                                            productSizeItem?.sizeUK = ukSizeValue
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // With no system chosen, the EU (raw) value is shown. Without a chart, the raw
                // size set above is kept.
                btnValue.text = when (selectedSizeSystem) {
                    ProductSizeSystem.US -> usSizeValue
                    ProductSizeSystem.UK -> ukSizeValue
                    ProductSizeSystem.EU -> euSizeValue
                    else -> euSizeValue
                }
            }

            // Check to see if current item is selected
            if (productSizeItem?.isProductSizeSelected.nullSafe()) {
                // Both branches set the background and the text color because recycled buttons
                // keep the styling of the row they showed before.
                btnValue.setBackgroundResource(R.drawable.button_squared_selected)
                btnValue.setTextColor(primaryAuxColor)
            } else {
                btnValue.setBackgroundResource(R.drawable.button_squared)
                btnValue.setTextColor(primaryColor)
            }

            // Enable/Disable the product size button
            if (productSizeItem?.isProductSizeEnabled.nullSafe()) {
                btnValue.isEnabled = true
                btnValue.foreground = null
            } else {
                // This runs after the selection styling, so the disabled text color replaces the
                // selected or normal color set above.
                btnValue.isEnabled = false
                // Add diagonal strikethrough to the disabled product size
                btnValue.foreground = disabledForeground
                btnValue.setTextColor(primaryDisabledColor)
            }
        }

        // The lambda captures the position from this bind and is replaced each time the row is
        // bound again.
        holder.itemView.setOnClickListener {
            if (position != -1) {
                productSizeList?.let { productSizeList ->
                    productSizeList.forEachIndexed { index, productSize ->
                        productSize.isProductSizeSelected = position == index
                    }
                    // Only the selection flags in the list changed, so a full rebind is what
                    // repaints both the old and the new selected button.
                    notifyDataSetChanged()

                    // Notify the activity/fragment that corresponding button has been selected
                    onProductSizeRVListener.onProductSizeBucketClick(
                        productSize = productSizeList[position],
                        sku = productSizeList[position].code.ifNull(),
                        price = productSizeList[position].price?.value.ifNull(),
                        priceValue = productSizeList[position].priceNet?.value.ifNull()
                    )
                }
            }
        }
    }

    /**
     * Passing null turns off chart lookup. Buttons then show the raw size.
     */
    fun updateProductSizeChart(productSizeChart: List<ProductSizeChartGridMapWS>?) {
        this.productSizeChart = productSizeChart
        notifyDataSetChanged()
    }

    /**
     * Unlike the chart, the system cannot be set back to null through this method once it has been
     * chosen.
     */
    fun updateProductSizeSystem(sizeSystem: ProductSizeSystem) {
        this.selectedSizeSystem = sizeSystem
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = ItemButtonSquaredBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemButtonSquaredBinding) :
        RecyclerView.ViewHolder(binding.root)
}
