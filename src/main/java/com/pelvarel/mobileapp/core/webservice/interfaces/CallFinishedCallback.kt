/*
 * An asynchronous call reports success with its result, or failure with an optional value.
 */
package com.pelvarel.mobileapp.core.webservice.interfaces

/** The core calls' callback: the result, or on failure what came back instead (if anything). */
interface CallFinishedCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(error: T?)
}
