/*
 * Koin definition that builds a GetParcelInfoInteractorImpl from three collaborators resolved out
 * of the calling scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.realist.RealistUrlLocalCache
import com.quanelor.datasource.remote.search.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.quanelor.interactor.searchresult.map.parcel.impl.GetParcelInfoInteractorImpl
import com.quanelor.repository.realist.RealistSessionIdRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetParcelInfoInteractorDefinition : Function2<Scope, DefinitionParameters, GetParcelInfoInteractor> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): GetParcelInfoInteractor {
        // Each dependency is looked up by type, so the scope needs a definition for all three or
        // get throws here; the arguments are positional and must follow the constructor's order.
        return GetParcelInfoInteractorImpl(
            factoryScope.get<RealistSessionIdRepository>(),
            factoryScope.get<ParcelInfoRemoteDataSource>(),
            factoryScope.get<RealistUrlLocalCache>()
        )
    }
}
