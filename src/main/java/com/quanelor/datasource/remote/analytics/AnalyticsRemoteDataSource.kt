/*
 * Sets the analytics user id and user properties given as name and value strings.
 */
package com.quanelor.datasource.remote.analytics

interface AnalyticsRemoteDataSource {
    fun setUserProperty(name: String, value: String)

    fun setUserId(userUId: String)
}
