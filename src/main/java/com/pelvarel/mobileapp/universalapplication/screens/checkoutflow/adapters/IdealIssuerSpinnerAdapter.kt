/*
 * Reuses ArrayAdapter's default row views but shows each stored iDEAL issuer's name, in both the
 * closed spinner and its drop-down. The row layout's root must be a TextView for the casts to
 * hold.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pelvarel.mobileapp.universalapplication.storage.models.payment_method.PaymentMethodDetailsItemsDB

/** The iDEAL banks to pay with: one row per issuer, showing its name. */
class IdealIssuerSpinnerAdapter(context: Context, resource: Int, issuers: List<PaymentMethodDetailsItemsDB>) :
    ArrayAdapter<PaymentMethodDetailsItemsDB>(context, resource, issuers) {

    /**
     * The name replaces ArrayAdapter's default toString text; a null item leaves the row blank.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { (it as TextView).text = getItem(position)?.name }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { (it as TextView).text = getItem(position)?.name }
}
