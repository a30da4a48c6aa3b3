/*
 * Tests the older account tab, MyAccountFragment, hosted in MyAccountHost: for a signed-in user,
 * for a VIP, for a guest, and with the loyalty preference switched on. Extension helpers on the
 * host read a view's text, lay out the menu RecyclerView, pick a row by title, and take the next
 * activity the host started. Each test sets the server's VIP state or the preference before
 * opening the tab, because the fragment reads them as it loads. waitUntil is imported from the
 * loyalty package.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.universalapplication.MainActivityCallbacks
import com.pelvarel.mobileapp.universalapplication.screens.addressbook.AddressBookActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileActivity
import com.pelvarel.mobileapp.universalapplication.screens.loyalty.waitUntil
import com.pelvarel.mobileapp.universalapplication.screens.loyaltymerge.LoyaltyMergeActivity
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stands in for the main screen, which hosts the account tab. */
class MyAccountHost : BaseActivity(), MainActivityCallbacks {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    /**
     * No test here checks leaving the tab, so both callbacks do nothing.
     */
    override fun navigateToDefault() = Unit

    override fun initWootric() = Unit
}

@RunWith(RobolectricTestRunner::class)
class MyAccountFragmentTest : StandInTest() {

    private fun openTab(): MyAccountHost = Robolectric.buildActivity(MyAccountHost::class.java).setup().get().also {
        // commitNow attaches the fragment synchronously, so the tests can look up its views right
        // away.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, MyAccountFragment.newInstance()).commitNow()
    }

    private fun MyAccountHost.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The menu's rows, laid out. */
    private fun MyAccountHost.rows(): List<TextView> {
        val menu = findViewById<RecyclerView>(R.id.rvMyAccountMenu)
        // The width is EXACTLY 1080, so rows take a fixed width. The height is AT_MOST 4000, so
        // the list grows to fit its rows up to that bound; rows past it are not created as
        // children and would be missed.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 1080, 4000)
        return (0 until menu.childCount).map { menu.getChildAt(it) as TextView }
    }

    /**
     * first throws when no row has that title, so a missing row fails the test at this lookup.
     */
    private fun MyAccountHost.row(title: String) = rows().first { it.text.toString() == title }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so successive calls give
     * the started screens in order.
     */
    private fun MyAccountHost.opened() = shadowOf(this).nextStartedActivity

    @Test
    fun aSignedInUserSeesTheirCardAndTheRowsOpenTheirScreens() {
        signIn()
        val host = openTab()
        // The user card becomes visible only after the account loads, so the test waits for it
        // before reading the name and e-mail.
        waitUntil { host.findViewById<View>(R.id.cvUser).visibility == View.VISIBLE }

        assertEquals("Ana Lopez", host.text(R.id.tvUserName))
        assertEquals(EMAIL, host.text(R.id.tvUserDetailsEmail))
        assertEquals("Become a VIP", host.text(R.id.tvBannerTitle))
        host.row("Address book").performClick()
        assertEquals(AddressBookActivity::class.java.name, host.opened().component?.className)
        host.findViewById<View>(R.id.btnEditProfile).performClick()
        assertEquals(EditProfileActivity::class.java.name, host.opened().component?.className)
    }

    @Test
    fun aVipIsToldWhatRemainsToSpendForPlatinum() {
        // Giving EMAIL a VIP number before sign-in switches the banner from the join prompt to the
        // member title and the spend message.
        server.loyalty.vipNumbers[EMAIL] = "1234567890"
        signIn()
        val host = openTab()
        waitUntil { host.text(R.id.tvBannerTitle) == "VIP member" }

        assertEquals("VIP member", host.text(R.id.tvBannerTitle))
        assertEquals("Spend £500.00 to reach VIP Platinum.", host.text(R.id.tvBannerContent))
        // The VIP card itself waits for the DCT account feature, which this build leaves off.
        assertEquals(View.GONE, host.findViewById<View>(R.id.cvMyAccountBanner).visibility)
    }

    @Test
    fun aGuestIsOfferedSignInInsteadOfTheAccountsScreens() {
        val host = openTab()

        assertEquals(View.GONE, host.findViewById<View>(R.id.cvUser).visibility)
        // A guest gets exactly these three rows in this order, and none of the account rows.
        assertEquals(listOf("Sign In", "Create account", "App settings"), host.rows().map { it.text.toString() })
        host.row("Sign In").performClick()
        val intent = host.opened()
        assertEquals(SignInActivity::class.java.name, intent.component?.className)
        // The sign-in intent must carry this flag set to true. Because false is the default, a
        // missing extra fails the check.
        assertEquals(true, intent.getBooleanExtra("shouldDismissInsteadOfNavigateToContent", false))
    }

    @Test
    fun withLoyaltyOnAVipWhoIsNoMemberIsOfferedTheUpgradeWithTheirDetails() {
        // Written before the tab opens, so the fragment sees loyalty switched on when it builds
        // its cards.
        PrefManager.setBooleanPreference(app, "enable_loyalty", true)
        server.loyalty.vipNumbers[EMAIL] = "1234567890"
        signIn()
        val host = openTab()
        waitUntil { host.text(R.id.tvFlxTitle) == "Upgrade to FLX" }

        assertEquals("Upgrade to FLX", host.text(R.id.tvFlxTitle))
        host.findViewById<View>(R.id.btnFlxLearnMore).performClick()
        val intent = host.opened()
        assertEquals(LoyaltyMergeActivity::class.java.name, intent.component?.className)
        // The merge screen must receive the first name and e-mail of the signed-in account as
        // extras.
        assertEquals("Ana", intent.getStringExtra("SSO_FIRST_NAME"))
        assertEquals(EMAIL, intent.getStringExtra("SSO_EMAIL"))
    }
}
