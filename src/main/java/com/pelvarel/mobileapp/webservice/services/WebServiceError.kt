/*
 * Turns a failed call into one error shape that screens can query. fromResponse parses the body's
 * errors list, and fromThrowable wraps a call that got no answer. The contains helpers and
 * displayMessage search that list. Each entry of a response's error carries the response's
 * Location header, and an entry without its own httpCode takes the response's.
 */
package com.pelvarel.mobileapp.webservice.services

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi

/**
 * Why a call failed: the errors of the answer's body ({"errors": [...]}), its HTTP code and the
 * body as it came; a call that got no answer carries one "unexpected_error" with its reason.
 */
class WebServiceError(
    val httpCode: Int?,
    val errorList: List<Error>?,
    val rawJson: String?
) {
    /**
     * One entry of the errors list; Moshi fills the named fields and skips locationHeader, which
     * fromResponse sets itself.
     */
    class Error(
        @field:Json(name = "code") val code: Int? = null,
        @field:Json(name = "httpCode") val httpCode: Int? = null,
        @field:Json(name = "type") val type: String? = null,
        @field:Json(name = "subject") val subject: String? = null,
        @field:Json(name = "message") val message: String? = null,
        /** Where the answer sent the app (its Location header): Queue-it's waiting room for a 452. */
        @Transient val locationHeader: String? = null
    )

    /**
     * The envelope the errors list arrives in; it is used only for parsing.
     */
    private class Body(@field:Json(name = "errors") val errors: List<Error>? = null)

    /**
     * The first message that isn't blank; null when no entry has one or the list is null.
     */
    fun displayMessage(): String? = errorList?.firstOrNull { !it.message.isNullOrBlank() }?.message

    fun containsCode(code: Int): Boolean = errorList?.any { it.code == code } == true

    /**
     * Matches the response's own code or any entry's, so the check works whether or not the body
     * carried codes.
     */
    fun containsHttpCode(code: Int): Boolean = httpCode == code || errorList?.any { it.httpCode == code } == true

    fun containsType(type: String): Boolean = errorList?.any { it.type == type } == true

    fun containsKeyword(keyword: String): Boolean = errorList?.any {
        it.message?.contains(keyword, ignoreCase = true) == true || it.type?.contains(keyword, ignoreCase = true) == true
    } == true

    companion object {
        const val UNEXPECTED_ERROR = "unexpected_error"

        /** The error of an answer that came back with a failing HTTP code, and its [location] header. */
        fun fromResponse(httpCode: Int, body: String?, location: String? = null): WebServiceError {
            // Any parse failure, such as a body that isn't JSON or has the wrong shape, is
            // swallowed and treated like no errors, which falls through to the generic entry
            // below.
            val errors = try {
                body?.takeIf { it.isNotBlank() }?.let {
                    Moshi.Builder().build().adapter(Body::class.java).fromJson(it)?.errors
                }
            } catch (e: Exception) {
                null
            }
            // Example: a 500 with the body "oops" fails to parse, so errorList holds one
            // unexpected_error with code 500 and message "HTTP 500". An empty errors array gives
            // an empty list, not the generic entry.
            return WebServiceError(httpCode, errors?.map {
                Error(it.code, it.httpCode ?: httpCode, it.type, it.subject, it.message, location)
            } ?: listOf(Error(httpCode, httpCode, UNEXPECTED_ERROR, null, "HTTP $httpCode", location)), body)
        }

        /** The error of a call that got no usable answer (no connection, unreadable body). */
        fun fromThrowable(t: Throwable): WebServiceError =
            WebServiceError(null, listOf(Error(type = UNEXPECTED_ERROR, message = t.message ?: t.javaClass.simpleName)), null)
    }
}
