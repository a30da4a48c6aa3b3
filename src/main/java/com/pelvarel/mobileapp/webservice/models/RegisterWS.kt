/*
 * Registration body: login uid and password, profile details, country, VIP choice and number,
 * email and terms consents, and loyalty opt-ins.
 */
package com.pelvarel.mobileapp.webservice.models

/**
 * Every field defaults to null, so a caller fills in only what the form collected. The alreadyVip
 * and wantToBeVip flags are separate, and nothing here stops both from being set.
 */
data class RegisterWS(
    var uid: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthday: String? = null,
    var postalCode: String? = null,
    var phoneNumber: String? = null,
    var gender: String? = null,
    var country: String? = null,
    /** Already a VIP member, registering the number they have. */
    var alreadyVip: Boolean? = null,
    /** Joining the VIP program with this account. */
    var wantToBeVip: Boolean? = null,
    var vipNumber: String? = null,
    var wantsPromotionalEmails: Boolean? = null,
    var acceptedTermsAndConditions: Boolean? = null,
    var loyaltyStatus: Boolean? = null,
    var loyaltyFlxEmailOptIn: Boolean? = null,
    var bannerEmailOptIn: Boolean? = null,
    var flxTcVersion: String? = null
)
