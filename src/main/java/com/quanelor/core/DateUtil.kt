package com.quanelor.core

import java.util.Calendar
import java.util.Date

/**
 * The same day at midnight, in the default time zone.
 */
fun removeTime(date: Date): Date = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time
