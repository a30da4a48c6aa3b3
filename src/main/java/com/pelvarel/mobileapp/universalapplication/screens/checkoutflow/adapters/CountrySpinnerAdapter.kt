/*
 * Reuses ArrayAdapter's default row views but overwrites each row's text with the country's name,
 * for both the closed spinner and its drop-down. The row layout must have a TextView as its root,
 * or the casts fail.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pelvarel.mobileapp.webservice.models.CountryWS

/** The address forms' country picker: one row per country, showing its name. */
class CountrySpinnerAdapter(context: Context, resource: Int, countries: MutableList<CountryWS>) :
    ArrayAdapter<CountryWS>(context, resource, countries) {

    /**
     * The name replaces ArrayAdapter's default toString text; a null item or name leaves the row
     * blank.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { (it as TextView).text = getItem(position)?.name }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { (it as TextView).text = getItem(position)?.name }
}
