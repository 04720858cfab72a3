/*
 * Data binding adapters show a listing's previous asking price and its percentage price change,
 * with a coloured icon for the direction of the change. Both adapters act only when the app config
 * lets users see price drops and the listing has a price change. In that case they read the first
 * AskingPrice entry; otherwise they hide their view. The change is taken as a percentage of the
 * previous price and formatted with no decimals plus a percent sign. Drops get green text and
 * icon, and increases get red.
 */
package com.alsavia.ui.common.bindingadapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.alsavia.R
import com.alsavia.ui.common.component.ObliqueStrikeTextView
import com.alsavia.ui.utils.UIUtil

import java.math.BigDecimal
import java.math.RoundingMode

import org.koin.java.KoinJavaComponent

/**
 * A null listing leaves the view untouched. When a change is due but there is no AskingPrice
 * entry, the view also keeps whatever visibility it had.
 */
@BindingAdapter("previousPrice", requireAll = false)
fun previousPrice(previousPriceTextView: ObliqueStrikeTextView, listing: ListingSummary?) {
    listing?.let {
        if (listing.isPriceDropBindingRequired()) {
            val askingPrice = listing.askingPrices.filterIsInstance<ListingPrice.AskingPrice>().firstOrNull()
            askingPrice?.let {
                previousPriceTextView.setTextViewValue(UIUtil.formatCurrencyDecimal(askingPrice.previousPrice))
                previousPriceTextView.visibility = View.VISIBLE
            }
        } else {
            previousPriceTextView.visibility = View.GONE
        }
    }
}

@BindingAdapter("priceChangeInfo", requireAll = false)
fun priceChangeInfo(textView: TextView, listing: ListingSummary?) {
    listing?.let {
        if (listing.isPriceDropBindingRequired()) {
            val askingPrice = listing.askingPrices.filterIsInstance<ListingPrice.AskingPrice>().firstOrNull()
            askingPrice?.let {
                with(textView) {
                    visibility = View.VISIBLE
                    // Example: price 90 and previous 100 on a drop gives (100-90)/100 = 0.10000,
                    // times 100 = 10.00000, which is shown as "10%".
                    text = getPriceChange(askingPrice.price, askingPrice.previousPrice, listing).getPriceChangeString()
                    setCompoundDrawablesWithIntrinsicBounds(listing.getPriceChangeIcon(context), null, null, null)
                    setTextColor(listing.getColor(context))
                }
            }
        } else {
            textView.visibility = View.GONE
        }
    }
}

private fun ListingSummary.getPriceChangeIcon(context: Context): Drawable {
    return UIUtil.getDrawable(
        context.resources,
        if (isPriceDrop) R.drawable.ic_listing_price_drop
        else R.drawable.ic_listing_price_increase,
        true
    ).apply {
        // The icon is tinted with the same colour as the text, so the icon and the label always
        // match.
        setTint(this@getPriceChangeIcon.getColor(context))
    }
}

private fun getPriceChange(currentPrice: BigDecimal, previousAskingPrice: BigDecimal, listing: ListingSummary): BigDecimal {
    return if (listing.isPriceDrop) currentPrice.getPriceDropBigDecimal(previousAskingPrice)
    else currentPrice.getPriceIncreaseBigDecimal(previousAskingPrice)
}

/**
 * Divides to five decimals before scaling to a percent. A zero previous price makes divide throw
 * ArithmeticException.
 */
private fun BigDecimal.getPriceDropBigDecimal(previousAskingPrice: BigDecimal): BigDecimal {
    return previousAskingPrice.subtract(this).divide(previousAskingPrice, 5, RoundingMode.HALF_UP).times(BigDecimal(100))
}

/**
 * This mirrors the drop formula: price 110 against previous 100 gives 10.00000.
 */
private fun BigDecimal.getPriceIncreaseBigDecimal(previousAskingPrice: BigDecimal): BigDecimal {
    return this.subtract(previousAskingPrice).divide(previousAskingPrice, 5, RoundingMode.HALF_UP).times(BigDecimal(100))
}

private fun BigDecimal.getPriceChangeString(): String {
    val priceDropFormatted = UIUtil.formatBigDecimal(
        this,
        getPriceChangeRoundingMode(),
        0
    )
    // A blank or "0" result comes back without the percent sign.
    return if (priceDropFormatted.isNotBlank() && !priceDropFormatted.equals("0", true)) "${priceDropFormatted}%"
    else priceDropFormatted
}

/**
 * Values below 0.5 get UP, so a change of 0.3 rounds away from zero instead of to 0 as HALF_UP
 * would. Larger values round to the nearest whole number.
 */
private fun BigDecimal.getPriceChangeRoundingMode(): RoundingMode {
    // compareTo(BigDecimal("0.5")) will return 0 if they're equal, and a negative number if
    // `this` is smaller.
    return if (this < BigDecimal("0.5")) RoundingMode.UP
    else RoundingMode.HALF_UP
}

private fun ListingSummary.getColor(context: Context): Int {
    return ContextCompat.getColor(context, if (isPriceDrop) R.color.green else R.color.red)
}

/**
 * The interactor is resolved from Koin inside the function, so every bind fetches it again and
 * reruns execute().
 */
private fun ListingSummary.isPriceDropBindingRequired(): Boolean {
    val getApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(
        GetCurrentApplicationConfigInteractor::class.java
    )
    return getApplicationConfigInteractor.execute().isUserCanSeePriceDrop && this.isPriceChange
}

private fun TextView.setTextViewValue(value: String?) {
    this.text = UIUtil.fixForNullWordInString(value)
}
