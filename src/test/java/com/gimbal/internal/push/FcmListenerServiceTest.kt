/*
 * Checks under Robolectric that Firebase messaging events reach FcmListenerService and that it
 * passes only some pushes on to PushHandlerService. A forwarded push shows up in the platform
 * JobScheduler as a pending job with id 1001, which is what the tests read. A token has to be
 * registered through onNewToken before any message is forwarded.
 */
package com.gimbal.internal.push

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests read job state straight from the system scheduler, so they see whatever the
     * service scheduled without any hook into it.
     */
    private val jobs = app.getSystemService(JobScheduler::class.java)!!
    private val service = Robolectric.buildService(FcmListenerService::class.java).create().get()

    /**
     * Builds a data-only RemoteMessage from string pairs; for example, push("message" to "hello")
     * carries a single extra.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun firebaseMessagesReachTheListener() {
        val services = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        )

        // Exactly one service answers this action within the app's own package, so no other
        // listener can receive the events.
        assertEquals(listOf(FcmListenerService::class.java.name), services.map { it.serviceInfo.name })
    }

    @Test
    fun gimbalPushGoesToThePushHandlerOnceATokenIsRegistered() {
        service.onNewToken("token-1")
        service.onMessageReceived(push("NT" to "IC", "TL" to "Sale", "DESC" to "Today only", "CID" to "42"))

        assertEquals(ComponentName(app, PushHandlerService::class.java), jobs.getPendingJob(1001)?.service)
    }

    @Test
    fun otherPushesAndPushesBeforeATokenAreDropped() {
        service.onMessageReceived(push("NT" to "TC", "TL" to "Sale", "CID" to "42"))
        assertNull(jobs.getPendingJob(1001))

        service.onNewToken("token-1")
        service.onMessageReceived(push("NT" to "XX", "TL" to "Sale", "CID" to "42"))
        service.onMessageReceived(push("message" to "hello"))
        assertNull(jobs.getPendingJob(1001))
    }
}
