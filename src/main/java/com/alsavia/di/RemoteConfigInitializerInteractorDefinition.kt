/*
 * Provides a Koin definition that builds the remote-config initializer interactor from three
 * dependencies resolved in the container.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.remoteconfig.RealistRemoteConfigInitializerRemoteDataSource
import com.quanelor.datasource.remote.remoteconfig.RemoteConfigInitializerDataSource
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.remoteconfig.impl.RemoteConfigInitializerInteractorImpl
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor
import org.koin.core.definition.Definition

/**
 * The explicit type arguments select each binding, and the positional order must match the
 * constructor's parameters. Resolution fails if any binding is absent.
 */
internal val remoteConfigInitializerInteractorDefinition: Definition<RemoteConfigInitializerInteractor> = {
    RemoteConfigInitializerInteractorImpl(
        get<RemoteConfigInitializerDataSource>(),
        get<RealistRemoteConfigInitializerRemoteDataSource>(),
        get<HasRealistPermissionInteractor>(),
    )
}
