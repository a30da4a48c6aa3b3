/*
 * Ends a web service call; WebService's enqueue calls one of its two methods on the main thread.
 */
package com.pelvarel.mobileapp.webservice.services.interfaces

import com.pelvarel.mobileapp.webservice.services.WebServiceError

/** What a web service call hands back: its parsed result, or the error the call ended with. */
interface CallFinishedCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(error: WebServiceError)
}
