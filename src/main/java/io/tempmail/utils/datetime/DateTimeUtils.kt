/*
 * Converts server timestamps into a "day/month/year, hour:minute" display string. formatConvert
 * parses the input with one pattern into a Calendar, shifts that Calendar by the device time
 * zone's offset and then formats it with a second pattern. Both steps use the default locale.
 */
package io.tempmail.utils.datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {

    private const val PATTERN_SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val PATTERN_DAY_MONTH_YEAR_HOUR_MINUTE = "dd/MM/yyyy, HH:mm"

    fun formatConvert(
        dateString: String,
        firstFormat: String = PATTERN_SERVER,
        secondFormat: String = PATTERN_DAY_MONTH_YEAR_HOUR_MINUTE
    ): String {
        // Unparsable input does not fail here. The Calendar keeps the current moment, so the
        // result is the current time plus the zone offset.
        val calendar = parseStrToCal(dateString, firstFormat)
        return formatCal(calendar, secondFormat)
    }


    private fun parseStrToCal(
        dateString: String,
        pattern: String = PATTERN_SERVER,
        useTimeZone: Boolean = true
    ): Calendar {
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            // A parse failure is printed and swallowed. parse() either succeeds or throws, so the
            // let branch is the success path.
            format.parse(dateString)?.let { calendar.time = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (useTimeZone) {
            // The quoted 'Z' is literal, so the value parsed as local time is shifted by the
            // device zone's current offset at that time, daylight saving included. With +3h, 10:00
            // becomes 13:00.
            calendar.timeInMillis = calendar.timeInMillis + TimeZone.getDefault().getOffset(calendar.timeInMillis)
        }
        return calendar
    }

    private fun formatCal(
        calendar: Calendar,
        pattern: String = PATTERN_DAY_MONTH_YEAR_HOUR_MINUTE
    ): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(calendar.time)
    }

}
