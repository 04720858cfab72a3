/*
 * Renders a listing's facts as one horizontally scrollable row. Each fact shows as its info text,
 * a space and its label, with bullet dots between facts. ListingInfosView owns the scroll state
 * and walks the list, handing each entry to InfoView, which picks the font size from
 * useSmallListingList.
 */
package com.alsavia.ui.listingsummary

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.data.listing.ListingInfo
import com.alsavia.R

@Composable
fun ListingInfosView(useSmallListingList: Boolean, infos: List<ListingInfo>) {
    // display items with horizontal scroll
    val state = rememberScrollState()

    Row(
        Modifier
            .horizontalScroll(state)
            .padding(end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        infos.forEachIndexed { index, info ->
            InfoView(useSmallListingList, info)

            // if it's not the last item add a dot separator
            if (index < infos.count() - 1) {
                Text(
                    text = "\u2022",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = colorResource(R.color.light_gray)
                )
            }
        }
    }
}

@Composable
private fun InfoView(useSmallListingList: Boolean, info: ListingInfo) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // maxLines = 1 keeps each fact on one line, so long rows extend sideways and rely on the
        // horizontal scroll.
        Text(
            text = info.info + " " + info.label,
            maxLines = 1,
            modifier = Modifier
                .alignByBaseline(),
            color = colorResource(R.color.dark_gray),
            fontSize = if (useSmallListingList) 14.sp else 16.sp
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ListingInfosViewPreview() {
    val infos = listOf(ListingInfo("label1", "10"),
        ListingInfo("label2", "534"),
        ListingInfo("label3", "1"),
        ListingInfo("label4", "0.5"))
    ListingInfosView(useSmallListingList = false, infos = infos)
}
