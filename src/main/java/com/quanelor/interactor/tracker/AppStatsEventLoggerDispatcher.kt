/*
 * Declares one callback for each tracked moment: a listing's summary or details being opened, the
 * delayed details open, a permission prompt with its outcome, several listings shared together,
 * and a details tab opened under an analytics key.
 */
package com.quanelor.interactor.tracker

import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.PermissionActionValue
import com.quanelor.data.tracker.PermissionTypeTrackingEvent

/**
 * Sends the app's usage events to the statistics loggers.
 */
interface AppStatsEventLoggerDispatcher {
    fun onOpenListingSummary(event: ListingTrackerEvent)
    fun onOpenListingDetails(event: ListingTrackerEvent)
    fun onOpenListingDetailsAfterDelay(event: ListingTrackerEvent)
    fun onPermissionAsked(event: PermissionTypeTrackingEvent, value: PermissionActionValue)
    fun onListingsShared(events: List<ListingTrackerEvent>)
    fun onListingDetailsTabOpened(event: ListingTrackerEvent, analyticsKey: String)
}
