/*
 * Field validators built on RegexValidator, each naming a regex and an error string resource.
 * EmailValidator also overrides the missing message, PhoneValidator picks both resources by
 * country, and VipValidator checks digits and an exact length itself.
 */
package com.pelvarel.mobileapp.widgets.validators

import android.content.Context
import com.pelvarel.mobileapp.widgets.R

class NameValidator(context: Context, fieldName: String) :
    RegexValidator(context, fieldName, R.string.validation_regex_name, R.string.error_invalid_first_last_name)

class AddressValidator(context: Context, fieldName: String) :
    RegexValidator(context, fieldName, R.string.validation_regex_address, R.string.error_invalid_field_name)

class CityValidator(context: Context, fieldName: String) :
    RegexValidator(context, fieldName, R.string.validation_regex_city, R.string.error_invalid_field_name)

/**
 * Takes no field name and passes an empty one.
 */
class EmailValidator(context: Context) :
    RegexValidator(context, "", R.string.validation_regex_email, R.string.error_invalid_email) {
    override fun missingMessage(): String = message(R.string.error_missing_email)
}

class SecurityCodeValidator(context: Context, fieldName: String) :
    RegexValidator(context, fieldName, R.string.validation_regex_credit_card_security_code, R.string.error_invalid_field_name)

class GiftCardCodeValidator(context: Context, fieldName: String) :
    RegexValidator(context, fieldName, R.string.validation_regex_gift_card_code, R.string.error_invalid_field_name)

class GiftCardPinValidator(context: Context, fieldName: String) :
    RegexValidator(context, fieldName, R.string.validation_regex_gift_card_pin, R.string.error_invalid_field_name)

class PromoCodeValidator(context: Context, fieldName: String) :
    RegexValidator(context, fieldName, R.string.validation_regex_promo_code, R.string.error_invalid_field_name)

/** Phone numbers of the US and Canada follow the North American plan; every other country's the international one. */
class PhoneValidator(context: Context, fieldName: String, isoCode: String) : RegexValidator(
    context, fieldName,
    if (isNorthAmerican(isoCode)) R.string.validation_regex_phone_na else R.string.validation_regex_phone_non_na,
    if (isNorthAmerican(isoCode)) R.string.error_invalid_phone_number_na_banners else R.string.error_invalid_phone_number_non_na_banners
)

/**
 * Case-insensitive: "us" and "Ca" count; any other code, including an empty one, takes the
 * international rules.
 */
private fun isNorthAmerican(isoCode: String) = isoCode.equals("US", true) || isoCode.equals("CA", true)

/** The VIP number is digits only, of exactly the length the resources give. */
class VipValidator(context: Context) : Validator(context) {
    /**
     * Both conditions must hold. The length is read from the integer resource on every call, so a
     * shorter or longer digit string fails.
     */
    override fun validate(text: String): String? =
        if (matches(R.string.validation_regex_digits, text) &&
            text.length == context.resources.getInteger(R.integer.validation_vip_number_max_length)
        ) null else message(R.string.error_invalid_vip_number)

    override fun missingMessage(): String = message(R.string.error_missing_vip)
}
