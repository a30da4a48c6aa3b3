package com.pelvarel.mobileapp.universalapplication.screens.account

import android.content.Intent
import android.widget.Button
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.screens.catalogrequest.CatalogRequestActivity
import com.pelvarel.mobileapp.webservice.services.StandInTest
import com.pelvarel.mobileapp.widgets.validation.FormFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CatalogRequestTest : StandInTest() {

    @Test
    fun aValidRequestReachesTheBackendAndABadEmailDoesNot() {
        val activity = Robolectric.buildActivity(CatalogRequestActivity::class.java,
            Intent(app, CatalogRequestActivity::class.java)).setup().get()
        // A local helper so every field is looked up on this activity.
        fun field(id: Int) = activity.findViewById<FormFieldView>(id)
        field(R.id.ffvFirstName).setText("Ana")
        field(R.id.ffvLastName).setText("Lopez")
        field(R.id.ffvEmail).setText("ana@")
        field(R.id.ffvPostalCode).setText("LS1 4AP")
        val submit = activity.findViewById<Button>(R.id.btnCatalogRequestSubmit)

        submit.performClick()
        // Runs posted work before the emptiness check, so a request that was wrongly queued would
        // have had a chance to be recorded.
        ShadowLooper.idleMainLooper()
        assertTrue(server.catalogRequests.isEmpty())

        field(R.id.ffvEmail).setText("ana@example.com")
        submit.performClick()
        // Polls for up to 10 seconds, running the main looper every 5 ms, until the screen
        // finishes after a successful submit.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // A one-element list proves that the invalid attempt sent nothing and the valid one was
        // sent once, with the fields exactly as typed.
        assertEquals(listOf(mapOf("email" to "ana@example.com", "firstName" to "Ana", "lastName" to "Lopez", "postalCode" to "LS1 4AP")),
            server.catalogRequests)
    }
}
