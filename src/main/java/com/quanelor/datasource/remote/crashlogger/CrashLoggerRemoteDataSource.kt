package com.quanelor.datasource.remote.crashlogger

/**
 * Values attached to the crash reports sent from now on.
 */
interface CrashLoggerRemoteDataSource {
    fun setCustomKey(key: String, value: String)
}
