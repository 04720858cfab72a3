/*
 * Shows a listing's address as dark gray text the user can select. The text comes from the string
 * AddressFormatter builds for listing summaries. The compact-list flag changes only the font size,
 * and the preview supplies one sample address.
 */
package com.alsavia.ui.listingsummary

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.quanelor.data.address.Address
import com.quanelor.data.address.AddressFormatter
import com.quanelor.data.listing.ListingSummary

@Composable
fun ListingAddressView(useSmallListingList: Boolean, listing: ListingSummary) {
    // Wrapping the text in SelectionContainer lets the user select and copy the address.
    SelectionContainer {
        // Compact lists get 14sp and other lists get 16sp. Text longer than three lines is cut off
        // and ends with an ellipsis.
        Text(
            AddressFormatter(listing.address).toListingSummaryAddressString(),
            color = Color.DarkGray,
            fontSize = if (useSmallListingList) 14.sp else 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

//region Preview

@Preview
@Composable
private fun ListingAddressViewPreview() {
    ListingAddressView(
        useSmallListingList = false,
        listing = ListingSummary(address = Address(
            streetNumber = "123",
            streetName = "3rd avenue",
            streetUnit = "4",
            city = "Montreal",
            area = "Downtown",
            province = "Quebec",
            country = "Canada",
            postalCode = "J2H1A3",
            false
        ))
    )
}

//endregion
