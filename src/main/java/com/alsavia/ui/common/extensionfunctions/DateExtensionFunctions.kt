package com.alsavia.ui.common.extensionfunctions

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The date alone in the device locale's medium style, e.g. "Jan 5, 2024" in English.
 */
fun Date.toLocalizedDateString(): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(this)
