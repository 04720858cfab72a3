/*
 * A reusable Koin definition for the listing-results remote data source. Each call returns a new
 * implementation, which needs nothing from the scope and ignores the parameters.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.remotedatasource.search.results.GetListingsRemoteDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetListingsRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, GetListingsRemoteDataSource> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): GetListingsRemoteDataSource =
        GetListingsRemoteDataSourceImpl()
}
