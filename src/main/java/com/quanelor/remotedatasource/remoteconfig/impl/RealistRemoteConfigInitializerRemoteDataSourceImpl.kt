package com.quanelor.remotedatasource.remoteconfig.impl

import com.quanelor.datasource.remote.remoteconfig.RealistRemoteConfigInitializerRemoteDataSource
import com.quanelor.repository.realist.RealistUrlRepository

/**
 * Loads the Realist URLs of the remote config into the Realist URL repository. The repository is
 * taken when first needed, which is only for users allowed Realist.
 */
class RealistRemoteConfigInitializerRemoteDataSourceImpl(
    private val realistUrlRepository: Lazy<RealistUrlRepository>
) : RealistRemoteConfigInitializerRemoteDataSource {

    override suspend fun initialize() {
        realistUrlRepository.value.initialize()
    }
}
