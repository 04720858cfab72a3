/*
 * Initializes remote config and then initializes the Realist remote config, but only when the
 * first step succeeded and the user holds the Realist permission. The returned flag reflects only
 * the first initialization. The Realist initialization's outcome is ignored.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.datasource.remote.remoteconfig.RealistRemoteConfigInitializerRemoteDataSource
import com.quanelor.datasource.remote.remoteconfig.RemoteConfigInitializerDataSource
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor

internal class RemoteConfigInitializerInteractorImpl(
    private val remoteConfigInitializerDataSource: RemoteConfigInitializerDataSource,
    private val realistRemoteConfigInitializerRemoteDataSource: RealistRemoteConfigInitializerRemoteDataSource,
    private val hasRealistPermissionInteractor: HasRealistPermissionInteractor,
) : RemoteConfigInitializerInteractor {

    override suspend fun execute(): Boolean {
        val initialized = remoteConfigInitializerDataSource.initialize()
        // The permission is checked even when initialization failed, but in that case its answer
        // cannot change what happens.
        val hasRealistPermission = hasRealistPermissionInteractor.execute()

        if (initialized && hasRealistPermission) {
            realistRemoteConfigInitializerRemoteDataSource.initialize()
        }

        return initialized
    }
}
