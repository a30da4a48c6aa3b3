/*
 * Shows each coupon as a plain CheckBox built in code and labelled with its value and code. The
 * coupon's own selected flag is kept in step with the box. Each change goes to the listener, the
 * adapter's only way out.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.webservice.models.FlxCashCouponWS

/** The FLX Cash discount coupons of the cart; ticking one applies it, unticking drops it. */
class FlxCashCouponsAdapter(
    private val context: Context,
    private val coupons: List<FlxCashCouponWS>,
    private val listener: FlxCashCouponSelectedListener
) : RecyclerView.Adapter<FlxCashCouponsAdapter.ViewHolder>() {

    class ViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(context))

    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = coupons[position]
        // The old listener is dropped before isChecked is set, so a recycled box does not report
        // this bind as a tap on its previous coupon.
        holder.box.setOnCheckedChangeListener(null)
        // For example, value '£5.00' and code 'ABC' give '£5.00 · ABC'; a null part is left out,
        // along with its separator.
        holder.box.text = listOfNotNull(coupon.formattedValue, coupon.code).joinToString(" · ")
        holder.box.isChecked = coupon.selected == true
        holder.box.setOnCheckedChangeListener { _, checked ->
            coupon.selected = checked
            // The selected flag is written into the coupon object first, so the box keeps its
            // state when it scrolls back into view. The listener then gets that same coupon.
            if (checked) listener.onCouponSelected(coupon) else listener.onCouponRemoved(coupon)
        }
    }
}
