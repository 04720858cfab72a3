/*
 * Builds the short price label for a map marker. Millions and thousands are scaled and put into
 * string resources, positive prices under a thousand are shown as plain numbers, and zero or below
 * gets the not-available label. Each branch trims the number with formatThreeDigitMax, and a
 * branch whose rounding reaches the next unit passes the value up to that unit's formatter.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context
import com.alsavia.R
import java.math.BigDecimal
import java.math.RoundingMode

class MapMarkerLabelFactory(private val context: Context) {

    fun getPriceLabel(price: BigDecimal): String {
        // The double copy only picks the branch; all scaling and rounding stays in BigDecimal.
        return if (price.toDouble() >= 1_000_000) {
            formatMillionValue(price)
        } else if (price.toDouble() >= 1_000) {
            formatThousandValue(price)
        } else if (price.toDouble() > 0) {
            formatValueLowerThenThousand(price)
        } else {
            context.getString(R.string.search_results_map_marker_na_label)
        }
    }

    private fun formatMillionValue(price: BigDecimal): String {
        // For example, 1,234,567 divided by a million keeps two decimals, giving 1.23 and then the
        // text "1.23".
        val millionValuePlain = formatThreeDigitMax(price, 1_000_000).stripTrailingZeros().toPlainString()
        return context.getString(R.string.search_results_map_marker_million_label, millionValuePlain)
    }

    private fun formatThousandValue(price: BigDecimal): String {
        val thousandValue = formatThreeDigitMax(price, 1_000)
        // Rounding can reach a full thousand. For example, 999,999 divides to 999.999, which
        // rounds to 1000, so it is sent on as a million and shows as "1".
        return if (thousandValue >= BigDecimal(1000)) {
            val millionValue = thousandValue.multiply(BigDecimal(1_000))
            formatMillionValue(millionValue)
        } else {
            val thousandValuePlain = thousandValue.stripTrailingZeros().toPlainString()
            context.getString(R.string.search_results_map_marker_thousand_label, thousandValuePlain)
        }
    }

    // Keeps at most three significant digits in the integer part plus decimals.
    private fun formatThreeDigitMax(
        price: BigDecimal,
        divider: Int = 1
    ): BigDecimal = price.divide(
        BigDecimal(divider),
        3 - price.divide(BigDecimal(divider), RoundingMode.HALF_UP).toBigInteger().toString().length,
        RoundingMode.HALF_UP
    )

    private fun formatValueLowerThenThousand(price: BigDecimal): String {
        val round = formatThreeDigitMax(price)
        // For example, 999.6 keeps no decimals and rounds to 1000, so it gets the thousand label
        // instead of a plain number.
        return if (round >= BigDecimal(1000)) {
            formatThousandValue(round)
        } else {
            round.stripTrailingZeros().toPlainString()
        }
    }
}
