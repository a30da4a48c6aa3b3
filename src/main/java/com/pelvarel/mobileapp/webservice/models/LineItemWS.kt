/*
 * Models for an order's items and where each one goes. LineItemWS carries the service's fields
 * plus two that the app fills in. A ship-to-store or pick-up item nests a StoreFulfillmentWS
 * holding the store's address. All of these are Parcelable so order details can pass between
 * screens, and price stays a string, as sent.
 */
package com.pelvarel.mobileapp.webservice.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An item of an order. itemStatus is the service's code; itemGroupStatus its label, which the app
 * sets; addressLocation where it goes, which the app sets from the order's addresses.
 */
@Parcelize
data class LineItemWS(
    var sku: String? = null,
    var productName: String? = null,
    var size: String? = null,
    var quantity: Int? = null,
    var price: String? = null,
    var itemStatus: String? = null,
    var itemGroupStatus: String? = null,
    var lineItemIndex: Int? = null,
    var shipToIndex: Int? = null,
    var fullfillmentType: String? = null,
    var s2s: Boolean? = null,
    var storeFulfillment: StoreFulfillmentWS? = null,
    var trackingLink: String? = null,
    var addressLocation: MyOrderDetailsAddress? = null
) : Parcelable

/** The store a ship-to-store or pick-up item goes to. */
@Parcelize
data class StoreFulfillmentWS(
    var storeAddress: StoreFulfillmentAddressWS? = null
) : Parcelable

/**
 * The store's contact and address details, with a single address line and a state.
 */
@Parcelize
data class StoreFulfillmentAddressWS(
    var firstName: String? = null,
    var lastName: String? = null,
    var companyName: String? = null,
    var addressLine1: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null,
    var phoneNumber: String? = null
) : Parcelable
