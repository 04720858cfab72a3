/*
 * Koin definition that builds SchoolRepositoryImpl from the local and remote school data sources
 * resolved out of the calling scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.search.map.school.SchoolLocalDataSource
import com.quanelor.datasource.remote.search.map.school.SchoolRemoteDataSource
import com.quanelor.repository.search.map.school.SchoolRepository
import com.quanelor.repository.search.map.school.impl.SchoolRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchoolRepositoryDefinition : Function2<Scope, DefinitionParameters, SchoolRepository> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): SchoolRepository {
        // Local comes first and remote second, matching the constructor's positional parameters.
        return SchoolRepositoryImpl(
            factoryScope.get<SchoolLocalDataSource>(),
            factoryScope.get<SchoolRemoteDataSource>()
        )
    }
}
