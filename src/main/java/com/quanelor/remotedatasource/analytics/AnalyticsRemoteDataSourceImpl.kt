/*
 * Forwards user identity to Firebase Analytics.
 */
package com.quanelor.remotedatasource.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource

class AnalyticsRemoteDataSourceImpl(private val analytics: FirebaseAnalytics)
    : AnalyticsRemoteDataSource {
    override fun setUserProperty(property: String, value: String) {
        analytics.setUserProperty(property, value)
    }

    override fun setUserId(userUId: String) {
        analytics.setUserId(userUId)
        // The same identifier is also stored as the "user_name" user property, so the user ID and
        // that property always carry one value.
        analytics.setUserProperty("user_name", userUId)
    }

}
