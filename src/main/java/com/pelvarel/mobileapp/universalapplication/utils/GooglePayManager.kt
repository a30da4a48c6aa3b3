/*
 * Turns a Google Pay result into a payment object with billing and optional shipping addresses,
 * and writes those addresses to the cart. It also builds the Google Pay request JSON from
 * companion-level settings. handlePaymentSuccess parses the payment data and calls
 * convertToAddressWS for the billing address. That call goes to retrieveRegionData, which looks up
 * a region from a cached list or by fetching one. Where the payment data has a shipping address,
 * convertToAddressWS runs again for it. The chain then goes through continueThroughOrder and
 * routeToUpdateCart to the cart update calls, each of which starts the next from its success
 * callback and ends at the listener.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

import com.pelvarel.mobileapp.cart.CCoreCartCallback
import com.pelvarel.mobileapp.cart.CCoreCartManager
import com.pelvarel.mobileapp.core.extensions.getServerEnvironment
import com.pelvarel.mobileapp.core.extensions.nullSafe
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.mobileapp.universalapplication.storage.models.checkout.GooglePayPayment
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartAddressWS
import com.pelvarel.mobileapp.webservice.models.CCoreCartUserWS
import com.pelvarel.mobileapp.webservice.models.CountryWS
import com.pelvarel.mobileapp.webservice.models.RegionWS
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.storage.getOriginalUrl
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

@Suppress("TooManyFunctions")
class GooglePayManager {

    /**
     * Receives the outcome of the cart update chain. Success gets the payment once the cart has
     * accepted the billing address. Error gets the cart's error message, passed through ifNull().
     */
    interface GooglePayListener {
        fun onGooglePaySetupSuccess(payment: GooglePayPayment)
        fun onGooglePaySetupError(code: String)
    }

    companion object {

        const val PO_BOX_RECORD_TYPE = "P"

        /**
         * Shared, mutable settings read each time a request is built, so they must be set before
         * getPaymentDataRequest or isReadyToPayRequest is called. Android's org.json
         * JSONObject.put drops a key whose value is null, so a null network list, auth method list
         * or merchant name leaves that key out of the request.
         */
        var allowedCardNetworks: JSONArray? = null
        var allowedCardAuthMethods: JSONArray? = null
        var merchantName: String? = null
        var merchantGatewayId = ""

        /**
         * One object for the whole process: getPaymentDataRequest and isReadyToPayRequest both put
         * their keys into this instance and return it rather than a copy. Keys from an earlier
         * call, such as transactionInfo or shippingAddressParameters, therefore stay on it for the
         * next caller.
         */
        private val baseRequest =
            JSONObject().apply {
                put("apiVersion", 2)
                put("apiVersionMinor", 0)
            }

        /**
         * Card method without tokenization, as used by isReadyToPayRequest. It asks for a FULL
         * billing address with a phone number, so the billing address holds the fields that
         * convertToAddressWS later reads: name, address1, address2, locality, postalCode,
         * administrativeArea, countryCode and phoneNumber.
         */
        private fun baseCardPaymentMethod(): JSONObject {
            val cardPaymentMethod = JSONObject()
            val parameters = JSONObject()
            parameters.put("allowedAuthMethods", allowedCardAuthMethods)
            parameters.put("allowedCardNetworks", allowedCardNetworks)
            parameters.put("billingAddressRequired", true)
            val billingAddressParameters = JSONObject()
            billingAddressParameters.put("format", "FULL")
            billingAddressParameters.put("phoneNumberRequired", true)
            parameters.put("billingAddressParameters", billingAddressParameters)
            cardPaymentMethod.put("type", "CARD")
            cardPaymentMethod.put("parameters", parameters)
            return cardPaymentMethod
        }

        /**
         * Card method for the actual payment request: the base card method plus the gateway
         * tokenization block from gatewayTokenizationSpecification.
         */
        private fun cardPaymentMethod(): JSONObject {
            val cardPaymentMethod = baseCardPaymentMethod()
            cardPaymentMethod.put("tokenizationSpecification", gatewayTokenizationSpecification())
            return cardPaymentMethod
        }

        /**
         * The price string goes into totalPrice unchanged, so the caller must format it. The
         * status is ESTIMATED, and the country code is the one getPaymentDataRequest reads from
         * the default country.
         */
        private fun getTransactionInfo(price: String, countryCode: String, currencyCode: String): JSONObject {
            val transactionInfo = JSONObject()
            val displayItems = JSONArray()
            transactionInfo.put("currencyCode", currencyCode)
            transactionInfo.put("totalPriceStatus", "ESTIMATED")
            transactionInfo.put("totalPrice", price)
            transactionInfo.put("totalPriceLabel", "Total")
            transactionInfo.put("countryCode", countryCode)
            transactionInfo.put("checkoutOption", "DEFAULT")
            return transactionInfo
        }

        /**
         * Builds an AddressWS from one address in the payment data and hands it, with the raw
         * JSON, to retrieveRegionData. The last boolean tells which pass this is: false reads the
         * billing address, true reads the shipping address.
         */
        private fun convertToAddressWS(
            context: Context,
            paymentDataJson: JSONObject?,
            payment: GooglePayPayment,
            useAsShippingAddress: Boolean,
            useAsCCShippingAddress: Boolean,
            listener: GooglePayListener
        ) {
            var address: JSONObject? = null
            // The shipping pass uses optJSONObject, so a missing shipping address gives null and
            // every field below comes out null. The billing pass uses getJSONObject, which throws
            // JSONException when any level is absent.
            if (useAsCCShippingAddress) {
                address = paymentDataJson?.optJSONObject(("shippingAddress"))
            } else {
                paymentDataJson?.apply {
                    address = this.getJSONObject("paymentMethodData")
                        .getJSONObject("info")
                        .getJSONObject("billingAddress")
                }
            }
            val addressWS = AddressWS()
            // The first word is the first name and the rest the last name. For "Mary Ann Smith",
            // firstName is "Mary" and lastName is "Ann Smith". A one-word name leaves lastName empty.
            addressWS.firstName = (address?.getString("name").ifNull()).split(" ")[0]
            if ((address?.getString("name").ifNull()).split(" ").size > 1) {
                addressWS.lastName = (address?.getString("name").ifNull()).substringAfter(" ").trim()
            } else {
                addressWS.lastName = ""
            }
            // getString throws JSONException for an absent key instead of returning null. The ?.
            // only covers a missing address object.
            addressWS.line1 = address?.getString("address1")
            addressWS.line2 = address?.getString("address2")
            addressWS.postalCode = address?.getString("postalCode")
            addressWS.town = address?.getString("locality")
            addressWS.phone = formatPhoneNumber(address?.getString("phoneNumber"))
            val administrativeArea = (address?.getString("administrativeArea").ifNull())
            // Only these three exact administrative area codes set isFPO; any other value leaves
            // the field as AddressWS sets it by default.
            if (administrativeArea == "AE" || administrativeArea == "AP" || administrativeArea == "AA") {
                addressWS.isFPO = true
            }

            val countryWS = CountryWS()
            countryWS.isocode = address?.getString("countryCode")
            // The country name is looked up only when the isocode is non-null. Otherwise the name
            // stays unset.
            countryWS.isocode?.apply {
                countryWS.name = LocaleUtils.getCountryNameFromIsoCode(this)
            }
            addressWS.country = countryWS

            // The raw administrative area is passed separately because the region lookup matches
            // on it against each region's isocodeShort.
            retrieveRegionData(
                context,
                paymentDataJson,
                addressWS,
                address?.getString("administrativeArea").ifNull(),
                payment,
                useAsShippingAddress,
                useAsCCShippingAddress,
                listener
            )
        }

        private fun shippingOptions(): JSONObject {
            val shippingOption = JSONObject()
            shippingOption.put("id", "shipping-001")
            shippingOption.put("label", "Free: Standard shipping")
            shippingOption.put("description", "Free Shipping delivered in 5 business days.")
            return shippingOption
        }

        /**
         * Wallet environment comes from the stored base URL. Only a server environment equal to
         * "prod" selects production; a null base URL or any other value selects the test
         * environment.
         */
        private fun getEnvironment(context: Context): Int {
            val baseUrl = WebServiceSharedPrefManager(context).baseUrl
            if (baseUrl?.getServerEnvironment() == "prod") {
                return WalletConstants.ENVIRONMENT_PRODUCTION
            } else {
                return WalletConstants.ENVIRONMENT_TEST
            }
        }

        /**
         * Attaches a region to the address, then stores the address on the payment and moves the
         * flow on. The region comes from the cached list when possible, or else from a fetch. The
         * fetch may finish in a callback, so every step after this one may run later than the
         * caller's return.
         */
        private fun retrieveRegionData(
            context: Context?,
            paymentDataJson: JSONObject?,
            addressWS: AddressWS,
            administrativeArea: String,
            payment: GooglePayPayment,
            useAsShippingAddress: Boolean,
            useAsCCShippingAddress: Boolean,
            listener: GooglePayListener
        ) {
            // A null context ends the flow silently here: neither listener method is called.
            if (context == null) return
            val country = addressWS.country
            var region: RegionWS? = null
            country?.let {
                // The cached list is used only for the default country. An address in any other
                // country always goes to the fetch below, even when a list is cached.
                if (RegionManager.regionList != null) {
                    if (it == RegionManagerUtils.getDefaultCountry()) {
                        region = RegionManager.getRegionFromList(
                            RegionManager.regionList,
                            administrativeArea
                        )
                    }
                }

                // Reached when there is no cached list, the country is not the default one, or the
                // cached list has no match. The fetch is keyed by the country isocode and by the
                // shipping-pass flag.
                if (region == null) {
                    RegionManager.retrieveRegionData(
                        context,
                        it.isocode.ifNull(),
                        useAsCCShippingAddress,
                        object : RegionCallback {
                            override fun onRegionSuccess(regionList: List<RegionWS>) {
                                region = regionList.find { region ->
                                    region.isocodeShort == administrativeArea
                                }
                                // If no region matches, the flow goes on without one.
                                region.let {
                                    addressWS.region = it
                                    // In the billing pass, the address becomes the billing
                                    // address. Then either the cart update starts, when no
                                    // shipping address is wanted, or convertToAddressWS runs again
                                    // to read the shipping address. The shipping pass stores a
                                    // shipping address only when a shipping address is wanted;
                                    // otherwise nothing follows.
                                    if (!useAsCCShippingAddress) {
                                        // Billing address first, then the shipping address if one is needed
                                        payment.billingAddress = addressWS
                                        if (!useAsShippingAddress) {
                                            continueThroughOrder(
                                                context,
                                                payment,
                                                useAsShippingAddress,
                                                false,
                                                listener
                                            )
                                        } else {
                                            convertToAddressWS(
                                                context,
                                                paymentDataJson,
                                                payment,
                                                useAsShippingAddress,
                                                true,
                                                listener
                                            )
                                        }
                                    } else if (useAsCCShippingAddress && useAsShippingAddress) {
                                        payment.shippingAddress = addressWS
                                        continueThroughOrder(
                                            context,
                                            payment,
                                            useAsShippingAddress,
                                            true,
                                            listener
                                        )
                                    }
                                }
                            }

                            // The flow continues without a region, so the billing address is still
                            // sent, and the shipping address after it where one is wanted.
                            override fun onRegionError() {
                                // Make a call regardless to put a billing address
                                onRegionSuccess(emptyList())
                            }
                        }
                    )
                } else {
                    // Same steps as the callback above, run at once because a cached region was
                    // found.
                    addressWS.region = region
                    if (!useAsCCShippingAddress) {
                        // Billing address first, then the shipping address if one is needed
                        payment.billingAddress = addressWS
                        if (!useAsShippingAddress) {
                            continueThroughOrder(
                                context,
                                payment,
                                useAsShippingAddress,
                                false,
                                listener
                            )
                        } else {
                            convertToAddressWS(
                                context,
                                paymentDataJson,
                                payment,
                                useAsShippingAddress,
                                true,
                                listener
                            )
                        }
                    } else if (useAsCCShippingAddress && useAsShippingAddress) {
                        payment.shippingAddress = addressWS
                        continueThroughOrder(
                            context,
                            payment,
                            useAsShippingAddress,
                            true,
                            listener
                        )
                    }
                }
            }
        }

        /**
         * Goes on only when both flags agree. The billing pass with no shipping wanted is (false,
         * false), and the shipping pass is (true, true). With any other pairing, such as the
         * billing pass when a shipping address is still to come, the method does nothing.
         */
        private fun continueThroughOrder(
            context: Context,
            payment: GooglePayPayment,
            useAsShippingAddress: Boolean,
            isShippingAddress: Boolean,
            listener: GooglePayListener
        ) {
            if (!isShippingAddress && !useAsShippingAddress) {
                routeToUpdateCart(context, useAsShippingAddress, payment, listener)
            } else if (isShippingAddress && useAsShippingAddress) {
                routeToUpdateCart(context, useAsShippingAddress, payment, listener)
            }
        }

        /**
         * Signed-in users go straight to the address updates. Guests must first have their email
         * and name stored on the cart by callUpdateEmailAddress, which then continues to the same
         * address calls. When shipping is wanted, the shipping address is sent before the billing
         * address.
         */
        private fun routeToUpdateCart(
            context: Context,
            useAsShippingAddress: Boolean,
            payment: GooglePayPayment,
            listener: GooglePayListener
        ) {

            if (WebService.isAuthenticated(context)) {
                if (useAsShippingAddress) {
                    callUpdateShippingAddress(context, payment, listener)
                } else {
                    callUpdatePaymentAddress(context, payment, listener)
                }
            } else {
                callUpdateEmailAddress(
                    context,
                    payment.email.ifNull(),
                    useAsShippingAddress,
                    payment,
                    listener
                )
            }
        }

        /**
         * Stores guest contact details on the cart, then starts the address updates from its
         * success callback. An error here stops the chain and reports the message to the listener.
         */
        private fun callUpdateEmailAddress(
            context: Context,
            email: String,
            useAsShippingAddress: Boolean,
            payment: GooglePayPayment,
            listener: GooglePayListener
        ) {
            val cCoreCartUserWS = CCoreCartUserWS()
            // The phone country is always the default country, whatever country the Google Pay
            // address has.
            cCoreCartUserWS.phoneCountry = RegionManagerUtils.getDefaultCountry().isocode
            cCoreCartUserWS.email = email
            // Name and phone come from the address being sent next. For example, when shipping is
            // wanted, a shipping name of "Ann Lee" is stored even if the billing name differs.
            if (useAsShippingAddress) {
                cCoreCartUserWS.firstName = payment.shippingAddress?.firstName
                cCoreCartUserWS.lastName = payment.shippingAddress?.lastName
                cCoreCartUserWS.phone = payment.shippingAddress?.phone
            } else {
                cCoreCartUserWS.firstName = payment.billingAddress?.firstName
                cCoreCartUserWS.lastName = payment.billingAddress?.lastName
                cCoreCartUserWS.phone = payment.billingAddress?.phone

            }
            CCoreCartManager.getInstance().setCCoreCartUserInfo(
                context,
                cCoreCartUserWS,
                object : CCoreCartCallback {
                    override fun onSuccess() {
                        if (useAsShippingAddress) {
                            callUpdateShippingAddress(context, payment, listener)
                        } else {
                            callUpdatePaymentAddress(context, payment, listener)
                        }
                    }

                    override fun onError(errorMessage: String?) {
                        listener.onGooglePaySetupError(errorMessage.ifNull())
                    }
                }
            )
            // Logged as soon as the request is started, outside the callbacks, so it is recorded
            // whether or not the update later succeeds.
            RiskifiedUtils.logRiskifiedRequest(
                context,
                "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/userInfo".getOriginalUrl()
            )
        }

        /**
         * Sends the shipping address to the cart. Only on success does it go on to send the
         * billing address. The payment's email comes from the Google Pay result and is not copied
         * onto the address here, so the email slot takes whatever the address already has.
         */
        private fun callUpdateShippingAddress(
            context: Context,
            payment: GooglePayPayment,
            listener: GooglePayListener
        ) {
            val cCoreCartAddressWs = CCoreCartAddressWS(
                payment.shippingAddress?.firstName,
                payment.shippingAddress?.lastName,
                payment.shippingAddress?.email,
                payment.shippingAddress?.phone,
                payment.shippingAddress?.id.ifNull(),
                payment.shippingAddress?.line1,
                payment.shippingAddress?.line2,
                null,
                payment.shippingAddress?.postalCode,
                payment.shippingAddress?.town,
                payment.shippingAddress?.regionFPO,
                null,
                true,
                payment.shippingAddress?.recordType,
                payment.shippingAddress?.residential,
                payment.shippingAddress?.region?.name,
                payment.shippingAddress?.region?.isocode,
                payment.shippingAddress?.region?.isocodeShort,
                payment.shippingAddress?.country?.name,
                payment.shippingAddress?.country?.isocode,
                null,
                null,
                null,
                null,
                null,
                null
            )

            // Chaining through onSuccess keeps the order fixed: the shipping address is set before
            // the billing address, and a shipping failure means the billing address is never sent.
            CCoreCartManager.getInstance().setShippingBillingAddress(
                context,
                cCoreCartAddressWs,
                object : CCoreCartCallback {
                    override fun onSuccess() {
                        callUpdatePaymentAddress(context, payment, listener)
                    }

                    override fun onError(errorMessage: String?) {
                        listener.onGooglePaySetupError(errorMessage.ifNull())
                    }
                }
            )
            RiskifiedUtils.logRiskifiedRequest(
                context,
                "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/address".getOriginalUrl()
            )
        }

        /**
         * Sends the billing address and, on success, reports the payment to the listener. With no
         * billing address, nothing is sent and neither listener method is called.
         */
        private fun callUpdatePaymentAddress(
            context: Context,
            payment: GooglePayPayment,
            listener: GooglePayListener
        ) {
            // Create Billing Address
            payment.billingAddress?.let {
                // Same fields as the shipping request. The only difference is which of the two
                // flag arguments after regionFPO is true: here the first one is, in the shipping
                // request the second one is.
                val cCoreCartAddressWs = CCoreCartAddressWS(
                    it.firstName,
                    it.lastName,
                    it.email,
                    it.phone,
                    it.id.ifNull(),
                    it.line1,
                    it.line2,
                    null,
                    it.postalCode,
                    it.town,
                    it.regionFPO,
                    true,
                    null,
                    it.recordType,
                    it.residential,
                    it.region?.name,
                    it.region?.isocode,
                    it.region?.isocodeShort,
                    it.country?.name,
                    it.country?.isocode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )

                CCoreCartManager.getInstance().setShippingBillingAddress(
                    context,
                    cCoreCartAddressWs,
                    object : CCoreCartCallback {
                        override fun onSuccess() {
                            // The cart form of the billing address is kept on the payment only
                            // after the cart has accepted it.
                            payment.cCoreBillingAddress = cCoreCartAddressWs
                            listener.onGooglePaySetupSuccess(payment)
                        }

                        override fun onError(errorMessage: String?) {
                            listener.onGooglePaySetupError(errorMessage.ifNull())
                        }
                    }
                )
                RiskifiedUtils.logRiskifiedRequest(
                    context,
                    "/zgw/carts/co-cart-aggregation-service/site/{site}/cart/address".getOriginalUrl()
                )
            }

            // Create Shipping Address to be updated at a later part of the order process
            payment.shippingAddress?.let {
                // The shipping address is only turned into cart form and kept on the payment here;
                // it is not sent again. Its flags match the billing form, not the form
                // callUpdateShippingAddress sent.
                val cCoreCartAddressWs = CCoreCartAddressWS(
                    it.firstName,
                    it.lastName,
                    it.email,
                    it.phone,
                    it.id.ifNull(),
                    it.line1,
                    it.line2,
                    null,
                    it.postalCode,
                    it.town,
                    it.regionFPO,
                    true,
                    null,
                    it.recordType,
                    it.residential,
                    it.region?.name,
                    it.region?.isocode,
                    it.region?.isocodeShort,
                    it.country?.name,
                    it.country?.isocode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
                payment.cCoreShippingAddress = cCoreCartAddressWs
            }
        }

        /**
         * The wallet environment follows the stored server URL, read through the application
         * context.
         */
        fun createPaymentsClient(activity: Activity): PaymentsClient {
            val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(getEnvironment(activity.applicationContext))
                .build()
            return Wallet.getPaymentsClient(activity, walletOptions)
        }

        /**
         * Returns the full payment request for the payment sheet, or null if building the JSON
         * throws JSONException.
         */
        fun getPaymentDataRequest(
            price: String,
            currencyCode: String,
            shippingRequired: Boolean
        ): JSONObject? {
            try {
                // Shared base object: see baseRequest.
                val json = baseRequest
                json.put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
                json.put("transactionInfo", getTransactionInfo(price, RegionManagerUtils.getDefaultCountry().isocode.ifNull(), currencyCode))

                json.put("merchantInfo", JSONObject().put("merchantName", merchantName))

                // Shipping addresses are limited to the default country's isocode. When shipping
                // is not required, shippingAddressParameters is not removed, so one left by an
                // earlier call stays on the shared object.
                if (shippingRequired) {
                    val shippingAddressParameters = JSONObject()
                    shippingAddressParameters.put("phoneNumberRequired", true)
                    val allowedCountryCodes = listOf(RegionManagerUtils.getDefaultCountry().isocode)
                    shippingAddressParameters.put("allowedCountryCodes", JSONArray(allowedCountryCodes))
                    json.put("shippingAddressParameters", shippingAddressParameters)
                }
                json.put("shippingAddressRequired", shippingRequired)
                // An email is required because handlePaymentSuccess reads it with getString, which
                // throws when it is absent.
                json.put("emailRequired", true)
                return json
            } catch (e: JSONException) {
                return null
            }
        }

        /**
         * Entry point after Google Pay returns. It builds the payment from the token and email and
         * starts the address conversion. Any JSONException raised before the flow leaves this call
         * is only logged, and the listener is not told.
         */
        fun handlePaymentSuccess(
            context: Context,
            paymentData: PaymentData,
            listener: GooglePayListener,
            useAsShippingAddress: Boolean? = false
        ) {
            val paymentDataJson = paymentData.toJson()
            try {
                val paymentDataJsonObject = JSONObject(paymentDataJson)
                val paymentMethodData = paymentDataJsonObject.getJSONObject("paymentMethodData")
                // If the gateway is set to "example", no payment information is returned - instead, the
                // token will only consist of "examplePaymentMethodToken".

                if (paymentMethodData.getJSONObject("tokenizationData").getString("type") == "PAYMENT_GATEWAY"
                    && paymentMethodData.getJSONObject("tokenizationData").getString("token") == "examplePaymentMethodToken") {
                    val alertDialog =
                        AlertDialog.Builder(context)
                            .setTitle("Warning")
                            .setMessage("Gateway name set to \"example\" - please modify Constants.java and replace it with your own gateway.")
                            .setPositiveButton("OK", null)
                            .create()
                    alertDialog.show()
                }
                val billingName = paymentMethodData.getJSONObject("info")
                    .getJSONObject("billingAddress").getString("name")
                Timber.d("BillingName $billingName")

                Timber.d("Email: " + paymentDataJsonObject.getString("email"))

                // Get the payment details
                val payment = GooglePayPayment()
                payment.paymentMethod = "paywithgoogle"
                payment.paymentPayLoad = paymentMethodData.getJSONObject("tokenizationData").getString("token")
                payment.email = paymentDataJsonObject.getString("email")
                // The presence of a shippingAddress object in the result decides whether a
                // shipping address is used. It holds only when shippingAddressRequired was true in
                // the request.
                val useAsCcShippingAddress = (paymentDataJsonObject.optJSONObject("shippingAddress") != null).nullSafe()
                // This value goes in as useAsShippingAddress, and false marks this as the billing
                // pass; the shipping pass follows from retrieveRegionData.
                convertToAddressWS(context, paymentDataJsonObject, payment, useAsCcShippingAddress, false, listener)
            } catch (e: JSONException) {
                Timber.d("handlePaymentSuccess Error: %s", e.toString())
            }
        }

        /**
         * Card method without tokenization, put on the shared base object. Any transaction or
         * merchant keys from an earlier payment request also stay on the returned object.
         */
        fun isReadyToPayRequest(): JSONObject? {
            return try {
                val json = baseRequest
                json.put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
                json
            } catch (e: JSONException) {
                null
            }
        }

        /**
         * Tokenizes for the adyen gateway, with merchantGatewayId taken as it stands at build
         * time.
         */
        private fun gatewayTokenizationSpecification(): JSONObject {
            return JSONObject().apply {
                put("type", "PAYMENT_GATEWAY")
                put("parameters", JSONObject(mapOf(
                    "gateway" to "adyen",
                    "gatewayMerchantId" to (merchantGatewayId)
                )))
            }
        }
    }
}
