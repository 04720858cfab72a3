package com.quanelor.data.listing.openhouse

import java.util.Date

/**
 * One open house of a listing: its type (e.g. in person or virtual) and when it starts and ends.
 */
data class OpenHouse(val type: String, val startTime: Date, val endTime: Date)
