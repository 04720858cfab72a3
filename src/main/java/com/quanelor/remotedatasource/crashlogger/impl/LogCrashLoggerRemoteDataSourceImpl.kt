package com.quanelor.remotedatasource.crashlogger.impl

import android.util.Log
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource

/**
 * The app has no crash reporting service here: each custom key is written to the log, where a
 * crash's log shows it.
 */
class LogCrashLoggerRemoteDataSourceImpl : CrashLoggerRemoteDataSource {
    override fun setCustomKey(key: String, value: String) {
        Log.i("CrashLogger", "$key=$value")
    }
}
