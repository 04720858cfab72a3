package com.quanelor.datasource.remote.analytics

interface AnalyticsRemoteDataSource {
    fun setUserProperty(name: String, value: String)
}
