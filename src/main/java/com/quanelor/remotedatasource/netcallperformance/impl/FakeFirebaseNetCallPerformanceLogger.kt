package com.quanelor.remotedatasource.netcallperformance.impl

import android.util.Log
import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import java.net.URL

/**
 * Stands where Firebase Performance would time the network calls: it only writes each call's URL
 * to the log.
 */
class FakeFirebaseNetCallPerformanceLogger : NetCallPerformanceLogger {
    override fun log(url: URL) {
        Log.d("NetCallPerformance", url.toString())
    }
}
