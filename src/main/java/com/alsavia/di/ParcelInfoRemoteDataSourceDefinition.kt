/*
 * Koin definition that builds the remote parcel-info data source from a URL factory and a service
 * builder, both resolved out of the calling scope.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.search.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.search.map.realist.parcelinfo.ParcelInfoRemoteDataSourceImpl
import com.quanelor.remotedatasource.search.map.realist.parcelinfo.ParcelInfoServiceBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParcelInfoRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, ParcelInfoRemoteDataSource> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): ParcelInfoRemoteDataSource {
        // The constructor takes two positional arguments, so their order must match it, and a
        // missing definition makes get throw at this point.
        return ParcelInfoRemoteDataSourceImpl(
            factoryScope.get<RealistUrlFactory>(),
            factoryScope.get<ParcelInfoServiceBuilder>()
        )
    }
}
