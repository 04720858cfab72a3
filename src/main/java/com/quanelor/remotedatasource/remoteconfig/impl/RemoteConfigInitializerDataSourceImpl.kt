package com.quanelor.remotedatasource.remoteconfig.impl

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.quanelor.datasource.remote.remoteconfig.RemoteConfigInitializerDataSource
import kotlinx.coroutines.tasks.await

/**
 * Fetches the remote config and activates it, so the values read from then on are the fetched
 * ones.
 */
class RemoteConfigInitializerDataSourceImpl : RemoteConfigInitializerDataSource {
    override suspend fun initialize(): Boolean = try {
        Firebase.remoteConfig.fetchAndActivate().await()
        true
    } catch (e: Exception) {
        false
    }
}
