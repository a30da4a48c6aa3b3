// Stand-in for class com.gimbal.sdk.u.o of the renamed SDK (private, names obfuscated), which the
// revamp add-card screen uses as the builder of Adyen's redirect configuration: the client key, and
// the environment in field c; build() makes Adyen's RedirectConfiguration from them.
package com.gimbal.sdk.u

import android.content.Context
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.redirect.RedirectConfiguration

class o(private val context: Context, private val clientKey: String) {
    @JvmField
    var c: Environment = Environment.TEST

    fun build(): RedirectConfiguration = RedirectConfiguration.Builder(context, clientKey).setEnvironment(c).build()
}
