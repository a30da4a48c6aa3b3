package com.pelvarel.mobileapp.webservice.services

import com.pelvarel.backend.BackendServer
import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.models.LogoutWS
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UserWebServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = WebServiceSharedPrefManager(app)
    private val server = BackendServer().start()

    /** What a call handed its callback: the result or the error. */
    private class Outcome<T> : CallFinishedCallback<T> {
        var result: T? = null
        var error: WebServiceError? = null

        override fun onSuccess(result: T) {
            this.result = result
        }

        override fun onFailure(error: WebServiceError) {
            this.error = error
        }

        fun await() = apply {
            val end = System.currentTimeMillis() + 10_000
            while (result == null && error == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
        }
    }

    @Before
    fun pointAtTheStandIn() {
        server.register("ana@example.com", "Secret123", "Ana", "Lopez")
        WebService.setBaseUrl(app, server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    private fun signIn(password: String) = Outcome<AuthWS>().also {
        UserWebService.login(app, "ana@example.com", password, it)
    }.await()

    @Test
    fun signInKeepsTheTokenAndSendsItWithTheNextCall() {
        val token = signIn("Secret123").result?.accessToken

        assertNotNull(token)
        assertEquals(token, prefs.authToken?.accessToken)
        assertTrue(WebService.isAuthenticated(app))
        val headers = WebServiceBuilder.formatHeaders(app, server.baseUrl + "apigate/v4/users/account-info", "GET")
        assertEquals(token, headers["X-FLAPI-RESOURCE-IDENTIFIER"])

        val user = Outcome<UserWS>().also { UserWebService.getUserAccountInfo(app, it) }.await()
        assertEquals("Ana", user.result?.firstName)
        assertEquals(server.accounts["ana@example.com"]?.customerId, user.result?.customerID)
    }

    @Test
    fun wrongPasswordReachesTheCallbackAsAWebServiceError() {
        val error = signIn("secret123").error

        assertNotNull(error)
        assertEquals("The e-mail or password you entered is not correct", error?.displayMessage())
        assertTrue(error!!.containsType("invalid_credentials"))
        assertTrue(error.containsHttpCode(400))
        assertFalse(WebService.isAuthenticated(app))
    }

    @Test
    fun signOutEndsTheSessionOnBothSides() {
        val token = signIn("Secret123").result?.accessToken

        Outcome<LogoutWS>().also { UserWebService.getUserLogout(app, it) }.await()

        assertFalse(WebService.isAuthenticated(app))
        assertFalse(server.tokens.containsKey(token))
        val user = Outcome<UserWS>().also { UserWebService.getUserAccountInfo(app, it) }.await()
        assertTrue(user.error!!.containsHttpCode(401))
    }

    @Test
    fun theSessionIdGoesOutWithLaterCalls() {
        val first = Outcome<SessionWS>().also { SessionWebService.getSession(app, it) }.await().result

        assertEquals(first?.sessionId, prefs.sessionId)
        assertEquals(first?.csrfToken, prefs.csrfToken)
        val second = Outcome<SessionWS>().also { SessionWebService.getSession(app, it) }.await().result
        assertEquals(first?.sessionId, second?.sessionId)
    }
}
