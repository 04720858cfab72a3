package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary

/**
 * The summary of each listing, in the same order.
 */
fun List<ListingDetail>.toListingSummaries(): List<ListingSummary> = map { it.summary }
