/*
 * Shows each reward as a plain CheckBox built in code and labelled with its value and points. The
 * reward's own selected flag is kept in step with the box. Each change goes to the listener, which
 * is the adapter's only output.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.webservice.models.FlxCashRewardWS

/** The FLX Cash rewards that can pay part of the cart; ticking one applies it, unticking drops it. */
class FlxCashRewardsAdapter(
    private val context: Context,
    private val rewards: List<FlxCashRewardWS>,
    private val listener: FlxCashRewardSelectedListener
) : RecyclerView.Adapter<FlxCashRewardsAdapter.ViewHolder>() {

    class ViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(context))

    override fun getItemCount() = rewards.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reward = rewards[position]
        // Detaches the previous listener so that setting isChecked while rebinding a recycled box
        // fires no callback.
        holder.box.setOnCheckedChangeListener(null)
        // For example, value '£10.00' and 500 points give '£10.00 · 500 pts'; a null value or null
        // points is left out.
        holder.box.text = listOfNotNull(reward.formattedValue, reward.points?.let { "$it pts" }).joinToString(" · ")
        holder.box.isChecked = reward.selected == true
        holder.box.setOnCheckedChangeListener { _, checked ->
            reward.selected = checked
            // The reward's flag is already updated when the listener receives it.
            if (checked) listener.onRewardSelected(reward) else listener.onRewardRemoved(reward)
        }
    }
}
