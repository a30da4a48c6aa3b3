/*
 * Table-driven checks of the form validators, relying on the contract that validate returns null
 * for acceptable text and an error message otherwise. Phone and postcode rules are checked per
 * country code. The card-expiry and birth-date cases are built from the current calendar, so they
 * hold on whatever day the suite runs.
 */
package com.pelvarel.mobileapp.widgets

import com.pelvarel.mobileapp.widgets.validators.AddressValidator
import com.pelvarel.mobileapp.widgets.validators.CityValidator
import com.pelvarel.mobileapp.widgets.validators.CreditCardExpiredDateValidator
import com.pelvarel.mobileapp.widgets.validators.CreditCardNumberValidator
import com.pelvarel.mobileapp.widgets.validators.DobValidator
import com.pelvarel.mobileapp.widgets.validators.EmailValidator
import com.pelvarel.mobileapp.widgets.validators.GiftCardCodeValidator
import com.pelvarel.mobileapp.widgets.validators.GiftCardPinValidator
import com.pelvarel.mobileapp.widgets.validators.NameValidator
import com.pelvarel.mobileapp.widgets.validators.PhoneValidator
import com.pelvarel.mobileapp.widgets.validators.PromoCodeValidator
import com.pelvarel.mobileapp.widgets.validators.SecurityCodeValidator
import com.pelvarel.mobileapp.widgets.validators.Validator
import com.pelvarel.mobileapp.widgets.validators.VipValidator
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every good input must give null and every bad one a message; the first miss stops the test,
     * naming the input and the validator class.
     */
    private fun check(validator: Validator, good: List<String>, bad: List<String>) {
        good.forEach { assertNull("$it should pass ${validator.javaClass.simpleName}", validator.validate(it)) }
        bad.forEach { assertNotNull("$it should fail ${validator.javaClass.simpleName}", validator.validate(it)) }
    }

    @Test
    fun textFields() {
        check(NameValidator(context, "first name"), listOf("Zoë", "O'Brien", "Anne-Marie"), listOf("R2D2", "<b>", "-Ann"))
        check(AddressValidator(context, "address"), listOf("12 Rue de l'Église", "Flat 3/4, Main St."), listOf("<script>", "a;b"))
        check(CityValidator(context, "city"), listOf("München", "St. Albans"), listOf("10115", "Paris!"))
        check(EmailValidator(context), listOf("a.b+c@shop.co.uk"), listOf("a@b", "a b@c.de", "@c.de"))
        check(PromoCodeValidator(context, "code"), listOf("SUMMER-20"), listOf("SUMMER 20", "x".repeat(31)))
        check(VipValidator(context), listOf("1234567890"), listOf("123456789", "12345678901", "12345abcde"))
    }

    @Test
    fun phoneAndPostalCodesFollowTheCountry() {
        // Under US rules an area code starting with 1 fails, as the North American Numbering Plan
        // forbids it, and a +44 number fails because it belongs to another country.
        check(PhoneValidator(context, "phone", "US"), listOf("(212) 555-0100", "+1 212 555 0100"), listOf("112 555 0100", "+44 20 7946 0958"))
        check(PhoneValidator(context, "phone", "DE"), listOf("+49 30 1234567", "030-1234567"), listOf("12345", "phone"))
        // The lowercase "m1 1ae" passes, so case doesn't matter; an outward code alone such as
        // "SW1A" fails.
        check(ZipCodeValidator(context, "postcode", "GB"), listOf("SW1A 1AA", "m1 1ae"), listOf("12345", "SW1A"))
        check(ZipCodeValidator(context, "postcode", "NL"), listOf("1012 AB"), listOf("0123 AB", "1012"))
        check(ZipCodeValidator(context, "postcode", "PL"), listOf("00-950"), listOf("00950"))
        check(ZipCodeValidator(context, "postcode", "CH"), listOf("8001"), listOf("#"))
        // The lowercase "de" still selects the German rule, and its message names the expected
        // length: four digits fail with "5 digits".
        assertEquals("Please enter a valid postal code (5 digits).", ZipCodeValidator(context, "postcode", "de").validate("1234"))
    }

    @Test
    fun payment() {
        // Both good numbers pass the Luhn checksum, with spaces or hyphens as separators; changing
        // the final 1 to 2 breaks the checksum.
        check(CreditCardNumberValidator(context), listOf("4111 1111 1111 1111", "5555-5555-5555-4444"), listOf("4111 1111 1111 1112", "1234", "4111a11111111111"))
        // Built from next year so the good expiry dates stay in the future; nextYear % 100 gives
        // the two-digit form, and the four-digit form is accepted too.
        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        check(CreditCardExpiredDateValidator(context), listOf("12/${nextYear % 100}", "01/$nextYear"), listOf("13/${nextYear % 100}", "12/19", "1/30"))
        check(SecurityCodeValidator(context, "CVV"), listOf("123", "1234"), listOf("12", "12a"))
        check(GiftCardCodeValidator(context, "code"), listOf("6006491234567890", "6006-4912-3456-7890"), listOf("600649123456", "6006--4912345678901"))
        check(GiftCardPinValidator(context, "PIN"), listOf("1234", "12-34"), listOf("12", "abcd"))
    }

    @Test
    fun dateOfBirth() {
        // Locale.US keeps the formatted digits ASCII whatever the machine's default locale is.
        val format = SimpleDateFormat(DobValidator.FORMAT, Locale.US)
        // With MIN_AGE as N, adult turned N yesterday and tooYoung turns N tomorrow, so the two
        // straddle the cutoff.
        val adult = Calendar.getInstance().apply { add(Calendar.YEAR, -DobValidator.MIN_AGE); add(Calendar.DAY_OF_MONTH, -1) }
        val tooYoung = Calendar.getInstance().apply { add(Calendar.YEAR, -DobValidator.MIN_AGE); add(Calendar.DAY_OF_MONTH, 1) }
        val validator = DobValidator(context)
        // A leap-day input passes while 30 February fails, as do an ISO-style date and an unpadded
        // month and day.
        check(validator, listOf(format.format(adult.time), "02/29/2000"), listOf("02/30/2000", "2000-01-01", "1/1/2000"))
        // A too-young birth date must give the age message itself, not a format error.
        assertEquals(context.getString(R.string.error_invalid_age), validator.validate(format.format(tooYoung.time)))
    }
}
