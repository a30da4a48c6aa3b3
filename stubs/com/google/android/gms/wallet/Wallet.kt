// Stand-in for Google Pay's client (play-services-wallet), which no registry here serves. It is a
// payment service: this device is never ready to pay with Google Pay, so the app hides the Google
// Pay button and offers its other ways to pay; a payment sheet, if asked for, fails.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int) = apply { this.environment = environment }

            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient(options)
}

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        /** The payment a finished payment sheet returned in [intent]; none here. */
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = null
    }
}

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {
    /**
     * Always false, where Google Pay answers from the device and the request.
     */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(IllegalStateException("Google Pay is not available on this device"))
}

/**
 * resolveTask starts nothing and delivers no result, so onActivityResult never runs; Google Pay
 * would report the failed task there with RESULT_ERROR.
 */
object AutoResolveHelper {
    const val RESULT_ERROR = 1

    /** Would show the payment sheet for [task]; with no sheet here, the failure is all there is. */
    @JvmStatic
    @JvmOverloads
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int = 0) = Unit

    @JvmStatic
    fun getStatusFromIntent(intent: Intent?): Status? =
        intent?.let { Status(CommonStatusCodes.API_NOT_CONNECTED) }
}
