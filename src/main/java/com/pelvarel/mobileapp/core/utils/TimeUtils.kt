/*
 * Parses the date strings that services send and formats dates for the screens. All parsing goes
 * through parse, which tries each pattern strictly in turn and returns the first success, in UTC
 * unless a zone is given. The display formatters use the device's locale and default zone, and
 * Android orders a skeleton's fields for the locale. Calendar days such as birthdays and delivery
 * days are parsed and written in UTC with Locale.US, so the day cannot shift with the device's
 * zone. Each call creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.pelvarel.mobileapp.core.utils

import android.content.Context
import com.pelvarel.mobileapp.core.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import android.text.format.DateFormat as AndroidDateFormat

/**
 * Reads the dates the services send and writes them for the screens, in the device's language and
 * time zone.
 */
object TimeUtils {
    /**
     * Only chooses between "h:mma" and "h:mm a" in formattedTime; on a 24-hour device it has no
     * effect.
     */
    enum class TimeFormat {
        /** The time of day as the list shows it, e.g. "7:00PM" (or "19:00"). */
        HOUR,
        /** The same time for screen readers, e.g. "7:00 PM". */
        HOUR_ADA
    }

    // The release and reservation services write dates like "Jan 01 2022 7:00:00 GMT+0000",
    // with or without the weekday in front; ISO 8601 is read as well.
    private val GMT_PATTERNS = listOf(
        "MMM dd yyyy H:mm:ss 'GMT'Z",
        "EEE MMM dd yyyy H:mm:ss 'GMT'Z",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX"
    )
    // The server clock's date header, e.g. "Sat, 01 Jan 2022 07:00:00 GMT".
    private const val HTTP_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz"
    /**
     * SimpleDateFormat.parse(String) accepts a match on the start of the text, so the bare day
     * comes last. Otherwise "2024-05-01T10:00:00Z" would read as midnight.
     */
    private val UTC_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")
    /**
     * Written by getMonthDayYearString and read back by dateCompare, both in the default locale,
     * so month names survive the round trip.
     */
    private const val MONTH_DAY_YEAR_PATTERN = "MMM dd, yyyy"
    private const val US_DATE_PATTERN = "MM/dd/yyyy"
    private const val EU_DATE_PATTERN = "dd/MM/yyyy"
    private const val ISO_DAY_PATTERN = "yyyy-MM-dd"
    /**
     * 12 hours is 43,200,000 ms.
     */
    private val TWELVE_HOURS = TimeUnit.HOURS.toMillis(12)

    /**
     * Month and weekday names are in English, so the parse uses Locale.US whatever the device's
     * language. The zone comes from the string's GMT offset.
     */
    fun getDateFromGMT(dateString: String?): Date? = parse(dateString, GMT_PATTERNS, Locale.US)

    /**
     * Read in Locale.US; the zone name at the end ("GMT") sets the zone.
     */
    fun getDateFromGMTGoogle(dateString: String?): Date? = parse(dateString, listOf(HTTP_DATE_PATTERN), Locale.US)

    /** A UTC date-time or day such as "2024-05-01T00:00:00Z" or "2024-05-01". */
    @Suppress("UNUSED_PARAMETER")
    fun getDateFromUTC(context: Context?, dateString: String?): Date? = parse(dateString, UTC_PATTERNS, Locale.US)

    /** "7:00 PM", or "19:00" where the device uses the 24-hour clock. */
    fun getTimeFormatWithHourMinute(context: Context?, date: Date?): String =
        format(date, if (is24Hour(context)) "HH:mm" else "h:mm a")

    /** The time with its zone: "7:00 PM GMT"; screen readers get the zone's full name. */
    fun getTimeFormatWithHourMinuteTimeZone(context: Context?, date: Date?, isAccessibility: Boolean): String =
        format(date, (if (is24Hour(context)) "HH:mm" else "h:mm a") + if (isAccessibility) " zzzz" else " z")

    /**
     * A 24-hour device always gets HH:mm, whatever timeFormat says. Otherwise 19:00 gives "7:00PM"
     * for HOUR and "7:00 PM" for HOUR_ADA.
     */
    fun formattedTime(context: Context?, date: Date?, timeFormat: TimeFormat): String = when {
        is24Hour(context) -> format(date, "HH:mm")
        timeFormat == TimeFormat.HOUR -> format(date, "h:mma")
        else -> format(date, "h:mm a")
    }

    /** "January 5". */
    fun getMonthDayString(context: Context?, date: Date?): String = format(date, bestPattern("MMMMd"))

    /** "January 5, 2022". */
    fun getDateFormatWithYearString(context: Context?, date: Date?): String = format(date, bestPattern("MMMMdyyyy"))

    /** "Jan 05, 2022", the form [dateCompare] reads back; null without a date. */
    fun getMonthDayYearString(context: Context?, date: Date?): String? =
        date?.let { format(it, MONTH_DAY_YEAR_PATTERN) }

    /** Orders two [getMonthDayYearString] dates, oldest first when [isAscending]; unreadable dates tie. */
    fun dateCompare(first: String?, second: String?, isAscending: Boolean): Int {
        // Parsed in the device's locale and zone, the same way format wrote them. If either side
        // can't be read, 0 is returned at once, so such an entry ties with every other.
        val a = parse(first, listOf(MONTH_DAY_YEAR_PATTERN), Locale.getDefault(), TimeZone.getDefault()) ?: return 0
        val b = parse(second, listOf(MONTH_DAY_YEAR_PATTERN), Locale.getDefault(), TimeZone.getDefault()) ?: return 0
        // For a descending order the operands swap places, which puts the newest first.
        return if (isAscending) a.compareTo(b) else b.compareTo(a)
    }

    /** The day of a message, as a heading over the messages of that day: "January 5, 2022". */
    fun datefromToDateString(date: Date): String = format(date, bestPattern("MMMMdyyyy"))

    /** [date] in the device's zone, written with the resource [pattern]. */
    @Suppress("UNUSED_PARAMETER")
    fun getLocalMonthDayYearTimeString(pattern: String, date: Date, context: Context?): String = format(date, pattern)

    /** "Sat, Jan 1" or, [includeYear], "Sat, Jan 1, 2022". */
    fun getReleaseDateString(context: Context?, releaseDate: Date?, includeYear: Boolean): String =
        format(releaseDate, bestPattern(if (includeYear) "EEEMMMdyyyy" else "EEEMMMd"))

    /** A service date-time as its day and time: "January 5, 7:00 PM"; "" when it can't be read. */
    fun formatReleaseDateAtTime(context: Context?, dateString: String?): String {
        // A string that can't be read gives "". "Jan 05 2022 19:00:00 GMT+0000" on a UK device in
        // 12-hour mode gives "5 January, 7:00 PM".
        val date = getDateFromGMT(dateString) ?: return ""
        return "${getMonthDayString(context, date)}, ${getTimeFormatWithHourMinute(context, date)}"
    }

    /** "morning" before noon, "afternoon" before 6 PM, else "evening". */
    fun getTimeOfDayGreeting(): String {
        // Uses the device's current zone: 11:59 gives morning, 12:00 afternoon and 18:00 evening.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when {
            hour < 12 -> "morning"
            hour < 18 -> "afternoon"
            else -> "evening"
        }
    }

    /** The greeting for the time of day in the app's language. */
    fun getTimeOfDayGreeting(context: Context): String = context.getString(
        when (getTimeOfDayGreeting()) {
            "morning" -> R.string.home_greeting_morning
            "afternoon" -> R.string.home_greeting_afternoon
            else -> R.string.home_greeting_evening
        }
    )

    /** A stored birthday ("05/21/1990" or "1990-05-21") as the European screens show it: "21/05/1990". */
    fun getDDMMYYYDateFormat(date: String): String =
        parseDay(date, US_DATE_PATTERN, ISO_DAY_PATTERN)?.let { formatDay(it, EU_DATE_PATTERN) } ?: date

    /** A birthday typed as "21/05/1990" in the form the account service takes: "05/21/1990". */
    fun getMMDDYYYYDateFormat(date: String): String =
        parseDay(date, EU_DATE_PATTERN)?.let { formatDay(it, US_DATE_PATTERN) } ?: date

    /** Whether the epoch-millis [timestamp] lies within the last 12 hours. */
    fun isTimeStampWithin12Hrs(timestamp: Long): Boolean {
        // A timestamp in the future gives a negative age, which the range 0..12h excludes; exactly
        // 12 hours old still counts.
        val age = System.currentTimeMillis() - timestamp
        return age in 0..TWELVE_HOURS
    }

    /** The day a delivery is estimated to arrive ("yyyy-MM-dd") as month and day, or null when it isn't a date. */
    fun getArrivalDate(context: Context?, estimatedDay: String): String? =
        parseDay(estimatedDay, ISO_DAY_PATTERN)?.let { formatDay(it, bestPattern("MMMMd")) }

    /**
     * Without a context, the 12-hour forms are used.
     */
    private fun is24Hour(context: Context?): Boolean = context?.let { AndroidDateFormat.is24HourFormat(it) } ?: false

    /**
     * Android orders the skeleton's fields for the locale: "MMMMd" gives "January 5" in en_US and
     * "5 January" in en_GB.
     */
    private fun bestPattern(skeleton: String): String = AndroidDateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)

    /**
     * A null date gives "", so the public formatters return "" instead of throwing.
     */
    private fun format(date: Date?, pattern: String): String =
        date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

    /**
     * Non-lenient, so "Feb 30 2022 ..." fails instead of rolling into March. A ParseException
     * moves on to the next pattern, and a null or blank string returns null without trying any.
     */
    private fun parse(text: String?, patterns: List<String>, locale: Locale, zone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
        val value = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        for (pattern in patterns) {
            try {
                return SimpleDateFormat(pattern, locale).apply { timeZone = zone; isLenient = false }.parse(value)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        // No pattern fitted.
        return null
    }

    // Calendar days carry no time of day, so they are read and written in one zone.
    private fun parseDay(text: String, vararg patterns: String): Date? =
        parse(text, patterns.toList(), Locale.US, TimeZone.getTimeZone("UTC"))

    /**
     * Writing in UTC as well returns the same calendar day that parseDay read: "1990-05-21" gives
     * "21/05/1990" in any device zone. With Locale.US, month names here are in English,
     * getArrivalDate's included.
     */
    private fun formatDay(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
