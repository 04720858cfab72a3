/*
 * Renders a listing's price row: the bold current price, then an info label, and, only when a
 * non-zero percentage change is passed, the struck-through previous price, the unsigned percentage
 * and an arrow icon. The sign of priceChangePercentage alone picks green for a drop or red for an
 * increase, and that color tints both the percentage text and the icon. With the default
 * arguments, only the price and the label appear.
 */
package com.alsavia.ui.listingsummary.price

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.toCurrencyString

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * The direction of the change comes only from the percentage's sign; previousPrice is shown but
 * never compared with price.
 */
@Composable
fun ListingPriceView(
    price: BigDecimal,
    info: String,
    previousPrice: BigDecimal = BigDecimal.ZERO,
    priceChangePercentage: BigDecimal = BigDecimal.ZERO
){
    // Each Text overrides the Top alignment with alignByBaseline, so the 24sp price and the 14sp
    // labels sit on one shared baseline.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The current locale's language code is read on each recomposition and handed to the
        // currency formatter.
        Text(
            text = price.toCurrencyString(Locale.current.language),
            modifier = Modifier.alignByBaseline(),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = info,
            modifier = Modifier
                .alignByBaseline()
                .padding(start = 5.dp),
            fontSize = 14.sp
        )
        // The zero default hides the whole change group, so callers without a previous price pass
        // nothing extra.
        if (priceChangePercentage != BigDecimal.ZERO){

            // A price drop is shown in green, an increase in red
            val isPriceDrop = priceChangePercentage < BigDecimal.ZERO
            val tint = colorResource(id = if (isPriceDrop){
                R.color.green
            } else{
                R.color.red
            })

            Text(
                text = previousPrice.toCurrencyString(Locale.current.language),
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 5.dp),
                color = colorResource(id = R.color.dark_gray),
                fontSize = 14.sp,
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
            // The "0.#" pattern keeps at most one decimal, and abs() drops the sign, so -6 becomes
            // "6%" and 12.34 becomes "12.3%"; color and icon carry the direction.
            Text(
                text = "${DecimalFormat("0.#").format(priceChangePercentage.abs())}%",
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 8.dp),
                color = tint,
                fontSize = 14.sp
            )
            // The icon is aligned to the bottom because an Image has no text baseline to join.
            Image(
                painter = painterResource(id = if(isPriceDrop){
                    R.drawable.ic_listing_price_drop
                } else{
                    R.drawable.ic_listing_price_increase
                }),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Bottom),
                colorFilter = ColorFilter.tint(tint)
            )
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun ListingPriceViewPreview(){
    // Passes only the required arguments, showing the plain price row with no change group.
    ListingPriceView(price = BigDecimal(500000), info = "+tps / tvq")
}

@Preview(showSystemUi = true)
@Composable
private fun ListingPriceIncreaseViewPreview(){
    // A positive percentage selects the red tint and the increase icon.
    ListingPriceView(
        price = BigDecimal(500000),
        info = "+tps / tvq",
        previousPrice = BigDecimal(425000),
        priceChangePercentage = BigDecimal(6)
    )
}

@Preview(showSystemUi = true)
@Composable
private fun ListingPriceDropViewPreview(){
    // A negative percentage selects the green tint and the drop icon.
    ListingPriceView(
        price = BigDecimal(425000),
        info = "+tps / tvq",
        previousPrice = BigDecimal(500000),
        priceChangePercentage = BigDecimal(-6)
    )
}
