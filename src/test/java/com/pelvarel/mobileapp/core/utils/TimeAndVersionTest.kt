/*
 * Checks TimeUtils' date parsing, reordering, comparison and twelve-hour window, and
 * MobileConfigUtil's part-by-part version comparison.
 */
package com.pelvarel.mobileapp.core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class TimeAndVersionTest {
    @Test
    fun serviceDatesAreRead() {
        val launch = 1641020400000L // 2022-01-01T07:00:00Z
        assertEquals(launch, TimeUtils.getDateFromGMT("Jan 01 2022 7:00:00 GMT+0000")?.time)
        // 09:00 at GMT+0200 is 07:00 UTC, so all of these spellings give the same instant.
        assertEquals(launch, TimeUtils.getDateFromGMT("Sat Jan 01 2022 09:00:00 GMT+0200")?.time)
        assertEquals(launch, TimeUtils.getDateFromGMT("2022-01-01T07:00:00Z")?.time)
        assertEquals(launch, TimeUtils.getDateFromGMTGoogle("Sat, 01 Jan 2022 07:00:00 GMT")?.time)
        assertNull(TimeUtils.getDateFromGMT("soon"))
        // Text that cannot be parsed, and null, give null instead of throwing.
        assertNull(TimeUtils.getDateFromGMT(null))
    }

    @Test
    fun birthdaysSwitchBetweenEuropeanAndServiceOrder() {
        assertEquals("05/21/1990", TimeUtils.getMMDDYYYYDateFormat("21/05/1990"))
        assertEquals("21/05/1990", TimeUtils.getDDMMYYYDateFormat("05/21/1990"))
        assertEquals("21/05/1990", TimeUtils.getDDMMYYYDateFormat("1990-05-21"))
        // An impossible day is returned as given instead of being rolled over into the next month.
        assertEquals("31/02/1990", TimeUtils.getMMDDYYYYDateFormat("31/02/1990"))
    }

    @Test
    fun messageDatesSortBothWays() {
        val older = TimeUtils.getMonthDayYearString(null, TimeUtils.getDateFromGMT("2021-12-31T12:00:00Z"))
        val newer = TimeUtils.getMonthDayYearString(null, TimeUtils.getDateFromGMT("2022-01-02T12:00:00Z"))

        assertTrue(TimeUtils.dateCompare(older, newer, true) < 0)
        assertTrue(TimeUtils.dateCompare(older, newer, false) > 0)
        // The third argument flips the sign of the result, and an empty date compares as equal.
        assertEquals(0, TimeUtils.dateCompare(older, "", true))
    }

    @Test
    fun campaignIdsExpireAfterTwelveHours() {
        val now = System.currentTimeMillis()
        assertTrue(TimeUtils.isTimeStampWithin12Hrs(now - TimeUnit.HOURS.toMillis(11)))
        assertFalse(TimeUtils.isTimeStampWithin12Hrs(now - TimeUnit.HOURS.toMillis(13)))
        // A timestamp in the future also falls outside the window, which only reaches back twelve
        // hours from now.
        assertFalse(TimeUtils.isTimeStampWithin12Hrs(now + TimeUnit.HOURS.toMillis(1)))
    }

    @Test
    fun versionsCompareByNumberPerPart() {
        // Parts compare as numbers: 9 is below 10, whereas text order would put 6.9.0 after
        // 6.10.0.
        assertTrue(MobileConfigUtil.compareVersions("6.9.0", "6.10.0") < 0)
        assertTrue(MobileConfigUtil.compareVersions("6.70.1", "6.70") > 0)
        // A missing part counts as 0, so 6.70 equals 6.70.0, while 6.70.1 is above 6.70.
        assertEquals(0, MobileConfigUtil.compareVersions("6.70", "6.70.0"))
        assertEquals(0, MobileConfigUtil.compareVersions("6.70.0", ""))
    }
}
