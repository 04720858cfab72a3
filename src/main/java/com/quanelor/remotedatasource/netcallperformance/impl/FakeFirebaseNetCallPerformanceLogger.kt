package com.quanelor.remotedatasource.netcallperformance.impl

import android.util.Log
import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import java.net.URL

/**
 * Stands where Firebase Performance would trace the call: it writes the called URL to the log.
 */
class FakeFirebaseNetCallPerformanceLogger : NetCallPerformanceLogger {

    override fun log(url: URL) {
        Log.d(TAG, url.toString())
    }

    companion object {
        private const val TAG = "NetCallPerformance"
    }
}
