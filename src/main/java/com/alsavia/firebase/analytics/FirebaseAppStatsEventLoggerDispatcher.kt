/*
 * Turns the app's tracking calls into Firebase Analytics events. Listing events go through one
 * helper that sends the listing's MLS number and postal code as parameters under a name chosen per
 * call. The permission event is named from the event's enum name in lower case, with the action as
 * its one parameter.
 */
package com.alsavia.firebase.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.PermissionActionValue
import com.quanelor.data.tracker.PermissionTypeTrackingEvent
import com.quanelor.interactor.tracker.AppStatsEventLoggerDispatcher

/**
 * Logs the app's usage events to Firebase Analytics, one event per call with its values as
 * parameters.
 */
class FirebaseAppStatsEventLoggerDispatcher(private val analytics: FirebaseAnalytics) : AppStatsEventLoggerDispatcher {

    override fun onOpenListingSummary(event: ListingTrackerEvent) = logListing("open_listing_summary", event)

    override fun onOpenListingDetails(event: ListingTrackerEvent) = logListing("open_listing_details", event)

    override fun onOpenListingDetailsAfterDelay(event: ListingTrackerEvent) = logListing("open_listing_details_after_delay", event)

    override fun onPermissionAsked(event: PermissionTypeTrackingEvent, value: PermissionActionValue) {
        analytics.logEvent(event.name.lowercase(), Bundle().apply { putString("action", value.name.lowercase()) })
    }

    /**
     * Sharing several listings logs one listing_shared event per listing; an empty list logs
     * nothing.
     */
    override fun onListingsShared(events: List<ListingTrackerEvent>) = events.forEach { logListing("listing_shared", it) }

    /**
     * The event name carries the tab's key, e.g. the key "photos" gives
     * "listing_details_tab_photos".
     */
    override fun onListingDetailsTabOpened(event: ListingTrackerEvent, analyticsKey: String) = logListing("listing_details_tab_$analyticsKey", event)

    private fun logListing(name: String, event: ListingTrackerEvent) {
        analytics.logEvent(name, Bundle().apply {
            putString("mls_number", event.mlsNumber)
            putString("postal_code", event.postalCode)
        })
    }
}
