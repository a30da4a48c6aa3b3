package com.rokt.core.ui

/**
 * Groups the UI-to-SDK event types.
 */
interface BaseContract {
    /**
     * Events sent from the UI, representing user interaction with the SDK.
     */
    sealed interface Event {

        /**
         * Raised when a url is selected, together with the target it should be opened in.
         */
        data class UrlSelection(
            val url: String,
            val linkTarget: LinkTarget
        ) : Event

        /**
         * Raised when a response option is chosen; moveToNextOffer tells the receiver whether to
         * advance past the current offer.
         */
        data class ResponseButtonSelected(
            val response: ResponseOptionProvider,
            val linkTarget: LinkTarget,
            val moveToNextOffer: Boolean
        ) : Event
    }
}
