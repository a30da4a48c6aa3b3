/*
 * Parses the text strictly as MM/dd/yyyy, then rejects a wrong length, a future date, and an age
 * under MIN_AGE. The age is tested by adding that many years to the birth date.
 */
package com.pelvarel.mobileapp.widgets.validators

import android.content.Context
import com.pelvarel.mobileapp.widgets.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A date of birth as MM/DD/YYYY (what MDYDateFormFieldView shows), in the past, of someone at least [MIN_AGE]. */
class DobValidator(context: Context) : Validator(context) {

    override fun validate(text: String): String? {
        val birth = Calendar.getInstance()
        try {
            // Non-lenient, so month 13 or day 32 fails instead of rolling over.
            birth.time = SimpleDateFormat(FORMAT, Locale.US).apply { isLenient = false }.parse(text)!!
        } catch (e: ParseException) {
            return message(R.string.error_invalid_dob)
        }
        // The parser accepts single-digit fields and ignores trailing text, so the length is
        // checked too.
        if (text.length != FORMAT.length) return message(R.string.error_invalid_dob)
        val today = Calendar.getInstance()
        if (birth.after(today)) return message(R.string.error_invalid_dob)
        birth.add(Calendar.YEAR, MIN_AGE)
        // The birth time is midnight and today is now, so on the sixteenth birthday itself the age
        // already passes.
        return if (birth.after(today)) message(R.string.error_invalid_age) else null
    }

    override fun missingMessage(): String = message(R.string.error_missing_dob)

    companion object {
        const val FORMAT = "MM/dd/yyyy"
        const val MIN_AGE = 16
    }
}
