/*
 * Koin definition that builds the local school data source from a DAO taken out of the scope and a
 * mapper made on the spot.
 */
package com.alsavia.di

import com.quanelor.datasource.local.search.map.school.SchoolLocalDataSource
import com.quanelor.localdatasource.search.map.school.SchoolDao
import com.quanelor.localdatasource.search.map.school.SchoolEntityMapper
import com.quanelor.localdatasource.search.map.school.SchoolLocalDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchoolLocalDataSourceDefinition : Function2<Scope, DefinitionParameters, SchoolLocalDataSource> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): SchoolLocalDataSource {
        // Each call gets its own SchoolEntityMapper instance rather than one resolved through
        // Koin; only the DAO comes from the scope.
        return SchoolLocalDataSourceImpl(
            factoryScope.get<SchoolDao>(),
            SchoolEntityMapper()
        )
    }
}
