/*
 * Draws one line of text on a filled background with rounded corners, as a shared banner for other
 * screens. The favorite banner reuses it with its own color, and the preview shows it with the
 * app's purple.
 */
package com.alsavia.ui.listingsummary.banner.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsavia.R

/**
 * Without arguments the background is holo purple and the text is white. A true
 * useSmallListingList picks 12sp text instead of 14sp.
 */
@Composable
internal fun BannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    label: String,
    color: Color = colorResource(id = android.R.color.holo_purple),
    textColor: Color = colorResource(id = android.R.color.white),
) {
    // The clip comes before the background, so the color fills only the 8dp rounded shape. Padding
    // is only horizontal, so the height follows the text line.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color)
            .padding(
                start = 8.dp,
                end = 8.dp
            )
    ) {
        val fontSize = 14.sp
        val smallFontSize = 12.sp

        // One line with an ellipsis means a long label is cut short with "…" rather than wrapping
        // and making the banner taller.
        Text(
            text = label,
            fontSize = if (useSmallListingList) {
                smallFontSize
            } else {
                fontSize
            },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = textColor
        )
    }
}

/**
 * The preview uses the app's purple resource and the normal 14sp text size.
 */
@Preview
@Composable
private fun BannerViewPreview() {
    BannerView(
        label = "Label",
        color = colorResource(id = R.color.purple),
        useSmallListingList = false,
    )
}
