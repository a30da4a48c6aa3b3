/*
 * A queue's target, token and event, with its millisecond timestamp.
 */
package com.pelvarel.mobileapp.webservice.models

data class QueueIt(
    var target: String? = null,
    var token: String? = null,
    var event: String? = null,
    /** When the page was sent to the queue (milliseconds). */
    var timestamp: Long? = null
)
