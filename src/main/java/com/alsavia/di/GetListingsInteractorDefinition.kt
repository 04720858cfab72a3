/*
 * A reusable Koin definition for the listing-results interactor. Given the scope, it builds the
 * implementation from one dependency resolved there and ignores the parameters.
 */
package com.alsavia.di

import com.quanelor.interactor.search.results.GetListingsInteractor
import com.quanelor.interactor.search.results.impl.GetListingsInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetListingsInteractorDefinition : Function2<Scope, DefinitionParameters, GetListingsInteractor> {
    override fun invoke(factoryScope: Scope, parameters: DefinitionParameters): GetListingsInteractor =
        GetListingsInteractorImpl(factoryScope.get())
}
