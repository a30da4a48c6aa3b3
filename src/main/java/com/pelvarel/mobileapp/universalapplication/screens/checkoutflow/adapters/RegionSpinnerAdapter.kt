/*
 * Reuses ArrayAdapter's default row views but overwrites each row's text with the region's name,
 * in both the closed spinner and its drop-down. The row layout must have a TextView root.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pelvarel.mobileapp.webservice.models.RegionWS

/** The address forms' region (state, province) picker: one row per region, showing its name. */
class RegionSpinnerAdapter(context: Context, resource: Int, regions: MutableList<RegionWS>) :
    ArrayAdapter<RegionWS>(context, resource, regions) {

    /**
     * The name replaces ArrayAdapter's default toString text; a null item leaves the row blank.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { (it as TextView).text = getItem(position)?.name }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { (it as TextView).text = getItem(position)?.name }
}
