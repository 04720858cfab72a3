package com.quanelor.crashreporting

import java.net.URL

/**
 * Reports errors that don't crash the app.
 */
interface CrashReportingService {
    fun logOffMarketListingAPIError(url: URL, error: Throwable)
}
