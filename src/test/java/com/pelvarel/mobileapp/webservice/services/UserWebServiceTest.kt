/*
 * Checks sign-in, sign-out and session handling in UserWebService and SessionWebService against
 * the BackendServer. The token and session ids land in WebServiceSharedPrefManager, and
 * WebServiceBuilder sends them with later calls. The server's accounts and tokens maps show what
 * the server holds. The failure cases check that HTTP errors and an unreachable server reach the
 * callback as a WebServiceError.
 */
package com.pelvarel.mobileapp.webservice.services

import com.pelvarel.mobileapp.webservice.models.AuthWS
import com.pelvarel.mobileapp.webservice.models.LogoutWS
import com.pelvarel.mobileapp.webservice.models.SessionWS
import com.pelvarel.mobileapp.webservice.models.UserWS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserWebServiceTest : StandInTest() {
    @Test
    fun signInKeepsTheTokenAndSendsItWithTheNextCall() {
        val token = signIn().result?.accessToken

        assertNotNull(token)
        assertEquals(token, prefs.authToken?.accessToken)
        assertTrue(WebService.isAuthenticated(app))
        // Builds the headers for a GET to the account-info path; the stored access token goes in
        // X-FLAPI-RESOURCE-IDENTIFIER.
        val headers = WebServiceBuilder.formatHeaders(app, server.baseUrl + "apigate/v4/users/account-info", "GET")
        assertEquals(token, headers["X-FLAPI-RESOURCE-IDENTIFIER"])

        val user = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }
        assertEquals("Ana", user.result?.firstName)
        // The customer id comes from the account the server registered, not from anything the
        // client sent.
        assertEquals(server.accounts[EMAIL]?.customerId, user.result?.customerID)
    }

    @Test
    fun wrongPasswordReachesTheCallbackAsAWebServiceError() {
        // This password differs from the registered one only in the case of its first letter, so
        // the check is case-sensitive.
        val error = call<AuthWS> { UserWebService.login(app, EMAIL, "secret123", it) }.error

        assertNotNull(error)
        assertEquals("The e-mail or password you entered is not correct", error?.displayMessage())
        assertTrue(error!!.containsType("invalid_credentials"))
        // A single error holds the display message, the invalid_credentials type and HTTP 400
        // together.
        assertTrue(error.containsHttpCode(400))
        assertFalse(WebService.isAuthenticated(app))
    }

    @Test
    fun signOutEndsTheSessionOnBothSides() {
        val token = signIn().result?.accessToken

        call<LogoutWS> { UserWebService.getUserLogout(app, it) }

        assertFalse(WebService.isAuthenticated(app))
        // Sign-out removes the token on the server as well, so the next account call is refused
        // with 401.
        assertFalse(server.tokens.containsKey(token))
        val user = call<UserWS> { UserWebService.getUserAccountInfo(app, it) }
        assertTrue(user.error!!.containsHttpCode(401))
    }

    @Test
    fun theSessionIdGoesOutWithLaterCalls() {
        val first = call<SessionWS> { SessionWebService.getSession(app, it) }.result

        // The first getSession stores both ids. The second call gets the same session id back,
        // which shows the stored id is sent with it.
        assertEquals(first?.sessionId, prefs.sessionId)
        assertEquals(first?.csrfToken, prefs.csrfToken)
        val second = call<SessionWS> { SessionWebService.getSession(app, it) }.result
        assertEquals(first?.sessionId, second?.sessionId)
    }

    @Test
    fun anExpiredTokenIsRenewedThroughTheSession() {
        val first = signIn().result!!
        // Moves the refresh time one second into the past, written as epoch milliseconds in a
        // string, so the token counts as expired.
        prefs.authToken = prefs.authToken!!.copy(refreshTime = (System.currentTimeMillis() - 1000).toString())

        val renewed = call<SessionWS> { SessionWebService.getSession(app, it) }.result?.auth

        assertEquals(renewed?.accessToken, prefs.authToken?.accessToken)
        // The server dropped the old token when it issued the new one, and the account call after
        // it succeeds with the renewed token.
        assertFalse(server.tokens.containsKey(first.accessToken))
        assertEquals("Ana", call<UserWS> { UserWebService.getUserAccountInfo(app, it) }.result?.firstName)
    }

    @Test
    fun noAnswerIsAnUnexpectedError() {
        // Stopping the server first means the call gets no HTTP answer at all.
        server.stop()

        val error = call<SessionWS> { SessionWebService.getSession(app, it) }.error

        // With no response, the error has the UNEXPECTED_ERROR type and still carries a message to
        // display.
        assertTrue(error!!.containsType(WebServiceError.UNEXPECTED_ERROR))
        assertNotNull(error.displayMessage())
    }
}
