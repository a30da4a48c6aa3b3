package com.pelvarel.mobileapp.universalapplication.screens.launchreservationresult.models

import android.os.Parcelable
import com.pelvarel.mobileapp.webservice.models.EventReservationInfoWS
import kotlinx.parcelize.Parcelize

/** A release the user entered, with the entry's draw result, as the launch reservation result screen shows it. */
@Parcelize
data class LaunchReservationResultModel(
    var currentProductId: String? = null,
    var currentProductSku: String? = null,
    var currentProductName: String? = null,
    var currentProductGender: String? = null,
    var currentProductStyle: String? = null,
    var currentProductImage: String? = null,
    var currentBrandImage: String? = null,
    var skuLaunchDate: String? = null,
    var pdpLink: String? = null,
    var isProductLaunched: Boolean? = null,
    var isProductOnlyInStore: Boolean? = null,
    var isProductReserved: Boolean? = null,
    var eventReservationInfo: EventReservationInfoWS? = null
) : Parcelable
