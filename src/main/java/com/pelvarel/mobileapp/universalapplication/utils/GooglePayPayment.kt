/*
 * Holds a payment method, its payload, an email and optional shipping and billing addresses, and
 * flattens them into a Parcel for passing between Android components; createFromParcel rebuilds
 * the object by reading the fields in the order writeToParcel writes them.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.os.Parcel
import android.os.Parcelable
import com.pelvarel.mobileapp.webservice.models.AddressWS

data class GooglePayPayment(var paymentMethod: String? = null,
                            var paymentPayLoad: String? = null,
                            var email : String? = null,
                            var shippingAddress : AddressWS? =null,
                            var billingAddress : AddressWS? = null) : Parcelable{

    /**
     * Field order here is the wire format, so changing it on one side alone shifts every later
     * field on read.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.let {
            it.writeString(paymentMethod)
            it.writeString(paymentPayLoad)
            it.writeString(email)
            it.writeParcelable(shippingAddress, flag)
            it.writeParcelable(billingAddress, flag)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GooglePayPayment> {
        override fun createFromParcel(parcel: Parcel): GooglePayPayment {
            // The class loader lets readParcelable rebuild the nested addresses, and an address
            // written as null reads back as null.
            return GooglePayPayment(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readParcelable(GooglePayPayment::class.java.classLoader), parcel.readParcelable(GooglePayPayment::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<GooglePayPayment?> {
            return arrayOfNulls(size)
        }
    }
}
