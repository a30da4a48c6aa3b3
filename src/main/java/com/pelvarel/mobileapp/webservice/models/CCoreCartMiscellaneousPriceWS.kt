/*
 * Holds a price's currency code, formatted text and optional numeric value, and round-trips them
 * through a Parcel in a fixed order.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcel
import android.os.Parcelable

class CCoreCartMiscellaneousPriceWS(val currencyIso: String?,
                                    val formattedValue: String?,
                                    val value: Double?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyIso)
        out.writeString(formattedValue)
        // A leading int flags whether a value follows
        if (value == null) {
            // A Parcel has no null double, so null becomes flag 0 with nothing after it.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CCoreCartMiscellaneousPriceWS> {
        override fun createFromParcel(parcel: Parcel): CCoreCartMiscellaneousPriceWS {
            // Arguments are read left to right, so the flag comes after both strings; flag 1 then
            // 4.5 gives value 4.5, and flag 0 gives null.
            return CCoreCartMiscellaneousPriceWS(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<CCoreCartMiscellaneousPriceWS?> {
            return arrayOfNulls(size)
        }
    }
}
