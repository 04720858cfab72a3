/*
 * Provides unit conversions based on the system display metrics, plus currency text for BigDecimal
 * amounts.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import com.alsavia.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import org.koin.java.KoinJavaComponent

/**
 * Scales by densityDpi/160 and truncates. For example, 10f at 480 dpi gives 10 × 3 = 30.
 */
val Float.dpToPx
    get() = (this * (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()

val Float.pxToDip
    get() = this / Resources.getSystem().displayMetrics.density

val Float.pxToDp
    get() = this / (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())

/**
 * scaledDensity includes the user's font scale, and the result is truncated.
 */
val Int.spToPx
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

val Int.pxToSp
    get() = this / Resources.getSystem().displayMetrics.scaledDensity


/**
 * A negative amount shows the "not available" string. A whole amount prints with no decimals, and
 * any other amount prints with exactly two. "en" puts "$" before the number, and any other
 * language puts it after. The grouping separator comes from the device's default locale, not from
 * `language`. Examples: 1200.00 with "en" gives "$1,200", and 12.345 with "fr" gives "12.35$" in a
 * US default locale.
 */
fun BigDecimal.toCurrencyString(language: String): String {
    return if (compareTo(BigDecimal.ZERO) < 0) {
        val app = KoinJavaComponent.getKoin().get<Context>()
        app.getString(R.string.common_na)
    } else {
        if (isIntegerValue()) {
            this.toCurrencyWithoutDecimalString(language)
        } else {
            this.toCurrencyWithDecimalString(language)
        }
    }
}

private fun BigDecimal.toCurrencyWithoutDecimalString(language: String): String =
    (NumberFormat.getNumberInstance() as DecimalFormat).apply {
        applyPattern(
            if (language.equals(
                    "en",
                    ignoreCase = true
                )
            ) "$,###.##" else ",###.##$"
        )
    }.format(this)

/**
 * HALF_UP rounding to two places runs before formatting, so 12.345 becomes 12.35.
 */
private fun BigDecimal.toCurrencyWithDecimalString(language: String): String = (NumberFormat.getNumberInstance() as DecimalFormat).apply {
    applyPattern(if (language.equals("en", ignoreCase = true)) "$,##0.00" else ",##0.00$")
}.format(this.setScale(2, RoundingMode.HALF_UP))

/**
 * 1200.00 has scale 2, but stripping trailing zeros gives scale ≤ 0, so it counts as whole. 12.50
 * strips to 12.5, which has scale 1, so it does not.
 */
private fun BigDecimal.isIntegerValue(): Boolean {
    return (signum() == 0
            || scale() <= 0
            || stripTrailingZeros().scale() <= 0)
}
