/*
 * Checks the two ways a loyalty card is shown. The revamped card is a dialog fragment built from a
 * Bundle and shown over a plain AppCompatActivity, and the main looper is run so its view exists.
 * The card screen instead reads the member saved in Realm. Both tests compare the name, number and
 * tier texts and require a barcode drawable.
 */
package com.pelvarel.mobileapp.universalapplication.screens.loyalty

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.loyaltycard.LoyaltyCardActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyaltycard.revamp.LoyaltyCardRevampDialog
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoyaltyCardTest {
    @Test
    fun theCardShowsTheMembersNameNumberTierAndTheNumbersBarcode() {
        // No server or sign-in is needed; the card takes all its data from the Bundle.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = LoyaltyCardRevampDialog.newInstance(Bundle().apply {
            putString("firstName", "Ana")
            putString("lastName", "Lopez")
            putString("flx_number", "4410023456")
            putString("current_xpoints", "1200")
            putString("current_tier", "X2")
        })

        card.show(activity.supportFragmentManager, "LoyaltyCardRevampDialog")
        // show() commits the fragment asynchronously; idling the main looper lets the dialog
        // create its view, because requireView would throw before that.
        ShadowLooper.idleMainLooper()

        val view = card.requireView()
        assertEquals("Ana Lopez", view.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        // The number is shown after the label "FLX member number".
        assertEquals("FLX member number 4410023456", view.findViewById<TextView>(R.id.tv_member_label)!!.text.toString())
        assertEquals("X2", view.findViewById<TextView>(R.id.tv_current_tier)!!.text.toString())
        // Only the presence of a barcode drawable is checked, not what it encodes.
        assertNotNull(view.findViewById<ImageView>(R.id.iv_loyalty_barcode)!!.drawable)
    }

    @Test
    fun theCardScreenShowsTheStoredMembersCard() {
        // The user is stored before the activity is built, because the assertions run right after
        // setup with no wait, so the screen must find the member in Realm as it starts.
        UserTransactions.save(Realm.getDefaultInstance(), UserDB(firstName = "Ben", lastName = "Cole", flxNumber = "L10000123", tier = "X1"))
        val activity = Robolectric.buildActivity(LoyaltyCardActivity::class.java).setup().get()

        assertEquals("Ben Cole", activity.findViewById<TextView>(R.id.tv_loyalty_card_name)!!.text.toString())
        assertEquals("member number L10000123", activity.findViewById<TextView>(R.id.tv_loyalty_card_number)!!.text.toString())
        // The tier is shown after the label "My tier".
        assertEquals("My tier X1", activity.findViewById<TextView>(R.id.tv_loyalty_card_tier)!!.text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_loyalty_card_barcode)!!.drawable)
    }
}
