package com.quanelor.crashreporting.impl

import android.util.Log
import com.quanelor.crashreporting.CrashReportingService
import java.net.URL

/**
 * The app has no crash reporting service here: each error is written to the log.
 */
class LogCrashReportingServiceImpl : CrashReportingService {
    override fun logOffMarketListingAPIError(url: URL, error: Throwable) {
        Log.e("CrashReporting", "Off-market listing API error for $url", error)
    }
}
