/*
 * Shared harness for the web service tests. Each test instance starts its own BackendServer,
 * registers one account and points WebService at it before each test. call hands an Outcome to a
 * web service method as its callback, then runs the main looper until an answer arrives, so tests
 * read results in straight-line code. After each test, any started activities are destroyed and
 * the server is stopped.
 */
package com.pelvarel.mobileapp.webservice.services

import android.app.Activity
import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** What a call handed its callback: the result or the error. */
class Outcome<T> : CallFinishedCallback<T> {
    /**
     * Stays null until onSuccess runs. A success carrying null cannot be told apart from no
     * answer, so await then waits the full ten seconds.
     */
    var result: T? = null
    var error: WebServiceError? = null

    override fun onSuccess(result: T) {
        this.result = result
    }

    override fun onFailure(error: WebServiceError) {
        this.error = error
    }

    /** Runs the main looper until the callback has been called (10 s at most). */
    fun await() = apply {
        val end = System.currentTimeMillis() + 10_000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            // The short sleep between idles leaves time for work off the main thread. After ten
            // seconds, await returns with both fields still null.
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }
}

/** Runs a web service call and waits for its answer. */
fun <T> call(start: (CallFinishedCallback<T>) -> Unit): Outcome<T> = Outcome<T>().also(start).await()

/** The app's web services pointed at a fresh backend stand-in, with one account in it. */
abstract class StandInTest {
    val app = RuntimeEnvironment.getApplication()
    val prefs = WebServiceSharedPrefManager(app)
    // Started when the test instance is built; JUnit builds one instance per test method, so every
    // test gets an empty server.
    val server = BackendServer().start()

    @Before
    fun pointAtTheStandIn() {
        server.register(EMAIL, PASSWORD, "Ana", "Lopez")
        // From here on, every web service call in the test goes to this server's URL instead of
        // the configured one.
        WebService.setBaseUrl(app, server.baseUrl)
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Sets up the screen and destroys it after the test, so it stops observing the app's shared cart. */
    fun <T : Activity> setUp(controller: ActivityController<T>): T = controller.also { started.add(it) }.setup().get()

    @After
    fun stopServer() {
        started.forEach { it.destroy() }
        server.stop()
    }

    // Logs in with the registered account; the stored token then goes out with later calls.
    fun signIn() = call<com.pelvarel.mobileapp.webservice.models.AuthWS> { UserWebService.login(app, EMAIL, PASSWORD, it) }

    companion object {
        const val EMAIL = "ana@example.com"
        const val PASSWORD = "Secret123"
    }
}
