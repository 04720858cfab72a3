/*
 * Koin definition that creates a new SchoolRemoteEntityMapper without using the scope or
 * parameters.
 */
package com.alsavia.di

import com.quanelor.remotedatasource.search.map.school.SchoolRemoteEntityMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchoolRemoteEntityMapperDefinition : Function2<Scope, DefinitionParameters, SchoolRemoteEntityMapper> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): SchoolRemoteEntityMapper {
        return SchoolRemoteEntityMapper()
    }
}
