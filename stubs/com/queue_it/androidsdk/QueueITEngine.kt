// Stands in for the Queue-it Android SDK (com.queue_it.androidsdk), which no registry here serves:
// the engine that would show Queue-it's waiting room for an event. The waiting room is Queue-it's
// own web service, out of reach here, so the engine reports it unavailable, as the SDK does when
// Queue-it can't be reached.
package com.queue_it.androidsdk

import android.app.Activity

class QueueITEngine(
    private val activity: Activity,
    private val customerId: String?,
    private val eventOrAliasId: String?,
    private val queueListener: QueueListener
) {
    @Throws(QueueITException::class)
    fun run(activityContext: Activity) {
        if (customerId.isNullOrBlank() || eventOrAliasId.isNullOrBlank()) {
            throw QueueITException("customerId and eventOrAliasId must be given")
        }
        // This always reports Queue-it unavailable and never calls onQueuePassed, unlike the SDK,
        // which asks Queue-it's service first.
        queueListener.onQueueItUnavailable()
    }
}

interface QueueListener {
    fun onQueuePassed(queuePassedInfo: QueuePassedInfo)

    fun onQueueViewWillOpen()

    fun onQueueDisabled()

    fun onQueueItUnavailable()

    fun onError(error: Error, errorMessage: String?)

    fun onUserExited()
}

/** What passing the queue hands back: the token that proves it. */
class QueuePassedInfo(val queueItToken: String)

/** Why the queue failed; the stand-in never fails that way. */
enum class Error

class QueueITException(message: String) : Exception(message)
