package com.quanelor.interactor.tracker

import com.quanelor.data.tracker.ListingTrackerEvent

/**
 * Sends the app's usage events to the statistics loggers.
 */
interface AppStatsEventLoggerDispatcher {
    fun onOpenListingSummary(event: ListingTrackerEvent)
    fun onOpenListingDetails(event: ListingTrackerEvent)
    fun onOpenListingDetailsAfterDelay(event: ListingTrackerEvent)
}
