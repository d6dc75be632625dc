/*
 * Formats dates in the yyyy-MM-dd pattern with the default locale and maps such a date string to
 * its Chinese weekday name. Each method makes its own SimpleDateFormat per call, so no formatter
 * is shared between calls.
 */
package com.example.advertisinglibrary.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtil {
    companion object {
        fun formatTimeMillis(timeMillis: Long): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return format.format(Date(timeMillis))
        }

        fun today(): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return format.format(Date())
        }

        fun getWeekDay(date: String): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dayNames: Array<String> = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
            val calendar = Calendar.getInstance()
            // If the string does not parse, the exception is only printed and the calendar keeps
            // the current time, so today's weekday is returned.
            try {
                calendar.time = format.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val week = calendar.get(Calendar.DAY_OF_WEEK)
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday gives 2 and maps
            // to index 1.
            return when (week) {
                1 -> dayNames.get(0)
                2 -> dayNames.get(1)
                3 -> dayNames.get(2)
                4 -> dayNames.get(3)
                5 -> dayNames.get(4)
                6 -> dayNames.get(5)
                7 -> dayNames.get(6)
                else -> dayNames.get(0)
            }
        }
    }

}
