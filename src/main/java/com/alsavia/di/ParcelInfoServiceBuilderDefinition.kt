/*
 * Koin definition that creates a ParcelInfoServiceBuilder around a RealistUrlFactory.
 */
package com.alsavia.di

import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.search.map.realist.parcelinfo.ParcelInfoServiceBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParcelInfoServiceBuilderDefinition : Function2<Scope, DefinitionParameters, ParcelInfoServiceBuilder> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): ParcelInfoServiceBuilder {
        // The URL factory is fetched from the same scope each time this definition runs.
        return ParcelInfoServiceBuilder(factoryScope.get<RealistUrlFactory>())
    }
}
