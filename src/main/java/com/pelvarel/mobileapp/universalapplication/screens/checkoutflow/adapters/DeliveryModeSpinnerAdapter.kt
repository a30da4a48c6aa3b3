/*
 * Builds each row from the given layout, reusing convertView when one is offered. It fills the row
 * from a string resource whose tokens are replaced with the mode's name and formatted cost. The
 * closed spinner and its drop-down share the same row code, so they look alike.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.DELIVERY_MODE_COST
import com.pelvarel.mobileapp.universalapplication.utils.StringResourceTokenConstants.DELIVERY_MODE_NAME
import com.pelvarel.mobileapp.webservice.models.DeliveryModeGroupWS

/** The delivery modes a shipping method can switch to, each shown as its name and cost. */
class DeliveryModeSpinnerAdapter(
    context: Context,
    @LayoutRes private val layout: Int,
    items: List<DeliveryModeGroupWS>
) : ArrayAdapter<DeliveryModeGroupWS>(context, layout, items) {

    /**
     * Both views go through row, so the selected value and the list entries render identically.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    private fun row(position: Int, convertView: View?, parent: ViewGroup): View {
        // The layout must be a bare TextView, since the view is cast to one below.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        // getItem may return null; the null name and cost are then passed on to formatWithMap as
        // they are.
        val mode = getItem(position)
        (view as TextView).text = context.getString(R.string.checkout_delivery_mode_spinner)
            .formatWithMap(mapOf(DELIVERY_MODE_NAME to mode?.name, DELIVERY_MODE_COST to mode?.formattedValue))
        return view
    }
}
