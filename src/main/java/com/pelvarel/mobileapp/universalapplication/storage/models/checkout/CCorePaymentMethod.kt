package com.pelvarel.mobileapp.universalapplication.storage.models.checkout

import android.os.Parcel
import android.os.Parcelable
import com.pelvarel.mobileapp.webservice.models.GiftCardPaymentInfoWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * How the cart-core order is paid ([paymentMethod]: "CREDITCARD", "PAYPAL", "GIFTCARD",
 * "paywithgoogle", ...) with what that method needs, carried between the cart and checkout
 * screens. The web models travel in the parcel as their JSON.
 */
data class CCorePaymentMethod(
    var paymentMethod: String? = null,
    var paypalEmail: String? = null,
    var creditCardPaymentInfo: PaymentWS? = null,
    var adyenPayment: AdyenPayment? = null,
    var googlePayPayment: GooglePayPayment? = null,
    var gfPaymentInfo: List<GiftCardPaymentInfoWS>? = null,
    var totalBalance: PriceWS? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentMethod)
        out.writeString(paypalEmail)
        out.writeJson(creditCardPaymentInfo, PaymentWS::class.java)
        out.writeJson(adyenPayment, AdyenPayment::class.java)
        out.writeJson(googlePayPayment, GooglePayPayment::class.java)
        out.writeJson(gfPaymentInfo, GIFT_CARDS)
        out.writeJson(totalBalance, PriceWS::class.java)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CCorePaymentMethod> {
        private val moshi = Moshi.Builder().build()
        private val GIFT_CARDS = Types.newParameterizedType(List::class.java, GiftCardPaymentInfoWS::class.java)

        private fun <T> Parcel.writeJson(value: T?, type: Type) =
            writeString(value?.let { moshi.adapter<T>(type).toJson(it) })

        private fun <T> Parcel.readJson(type: Type): T? = readString()?.let { moshi.adapter<T>(type).fromJson(it) }

        override fun createFromParcel(parcel: Parcel) = CCorePaymentMethod(
            parcel.readString(),
            parcel.readString(),
            parcel.readJson(PaymentWS::class.java),
            parcel.readJson(AdyenPayment::class.java),
            parcel.readJson(GooglePayPayment::class.java),
            parcel.readJson(GIFT_CARDS),
            parcel.readJson(PriceWS::class.java)
        )

        override fun newArray(size: Int): Array<CCorePaymentMethod?> = arrayOfNulls(size)
    }
}
