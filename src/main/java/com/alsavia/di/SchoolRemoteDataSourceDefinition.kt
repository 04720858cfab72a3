/*
 * Koin definition that builds the remote school data source. It pulls a service factory, an entity
 * mapper, the current-config interactor and the current-language interactor from the calling
 * scope.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.search.map.school.SchoolRemoteDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.remotedatasource.common.ServiceFactory
import com.quanelor.remotedatasource.search.map.school.SchoolRemoteDataSourceImpl
import com.quanelor.remotedatasource.search.map.school.SchoolRemoteEntityMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchoolRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, SchoolRemoteDataSource> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): SchoolRemoteDataSource {
        // The four arguments are positional in the constructor's order; a missing definition for
        // any of them makes get throw during this call.
        return SchoolRemoteDataSourceImpl(
            factoryScope.get<ServiceFactory>(),
            factoryScope.get<SchoolRemoteEntityMapper>(),
            factoryScope.get<GetCurrentApplicationConfigInteractor>(),
            factoryScope.get<GetCurrentLanguageInteractor>()
        )
    }
}
