/*
 * Carries a listing's MLS number and postal code for a tracker event.
 */
package com.quanelor.data.tracker

data class ListingTrackerEvent(
    val mlsNumber: String,
    val postalCode: String
)
