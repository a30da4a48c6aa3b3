/*
 * Binds one gift card into a GiftCardAdapter by hand, with no RecyclerView, and checks the row's
 * label and remove button. The listener only records what it is given. The test then reads the
 * bound label and clicks remove. The row must show just the last four digits of the number, pass
 * the same card to the listener, and drop it from the adapter.
 */
package com.pelvarel.mobileapp.universalapplication.screens.checkoutflow

import android.widget.FrameLayout
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.checkoutflow.reviewform.GiftCardAdapter
import com.pelvarel.mobileapp.webservice.models.GiftCardPaymentInfoWS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GiftCardAdapterTest {

    @Test
    fun aGiftCardShowsItsLastDigitsAndRemovingItTellsTheReview() {
        val app = RuntimeEnvironment.getApplication()
        val removed = mutableListOf<GiftCardPaymentInfoWS>()
        val card = GiftCardPaymentInfoWS("6006491234567890", "£25.00")
        val adapter = GiftCardAdapter(mutableListOf(card), app, object : GiftCardAdapter.GiftCardAdapterListener {
            override fun onRemoveSelected(giftCard: GiftCardPaymentInfoWS) {
                removed.add(giftCard)
            }
        })
        // A bare FrameLayout is the parent, so the row can be inflated and bound without a list.
        // The view type passed is 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Gift card ending 7890", holder.itemView.findViewById<TextView>(R.id.tv_gift_number).text.toString())
        holder.itemView.findViewById<TextView>(R.id.btn_gift_remove).performClick()
        assertEquals(listOf(card), removed)
        // A count of 0 shows that one click does two things: it tells the listener and it removes
        // the card from the adapter's own items.
        assertEquals(0, adapter.itemCount)
    }
}
