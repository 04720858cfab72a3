package com.quanelor.datasource.remote.remoteconfig

interface RemoteConfigInitializerDataSource {
    /**
     * Fetches the remote config and makes it the one read; false when that failed.
     */
    suspend fun initialize(): Boolean
}
