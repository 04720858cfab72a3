package com.quanelor.datasource.remote.remoteconfig

interface RealistRemoteConfigInitializerRemoteDataSource {
    /**
     * Loads the Realist URLs from the remote config into the app.
     */
    suspend fun initialize()
}
