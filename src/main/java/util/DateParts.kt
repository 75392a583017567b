package util

import java.util.Calendar
import java.util.Date

// Calendar fields of a date in the default time zone, as the date picker wheels show them.

fun getYear(date: Date): Int = calendarOf(date)[Calendar.YEAR]

/** 1 for January. */
fun getMonth(date: Date): Int = calendarOf(date)[Calendar.MONTH] + 1

/** The day of the month. */
fun getDay(date: Date): Int = calendarOf(date)[Calendar.DAY_OF_MONTH]

private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }
