/*
 * Gives an inbox message a day-level date by clearing the time fields of its sent date, in the
 * device's default time zone.
 */
package com.pelvarel.mobileapp.universalapplication.screens.messagecenter.inbox

import com.urbanairship.messagecenter.Message
import java.util.Calendar
import java.util.Date

/** The message's sent date cut to its day, as its date string names it; null without a date. */
fun Message.getDatetoDateString(): Date? = sentDate?.let { sent ->
    Calendar.getInstance().apply {
        // Clearing hour, minute, second and millisecond makes two messages sent on the same local
        // day compare equal.
        time = sent
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
