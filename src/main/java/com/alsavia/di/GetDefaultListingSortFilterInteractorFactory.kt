/*
 * Builds the default listing sort-filter interactor for Koin as a function object that takes the
 * resolving scope and definition parameters. It looks up the local sort-filter data source, the
 * labels interactor and the application-config interactor in the scope, then passes them to the
 * implementation in that order.
 */
package com.alsavia.di

import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor.sortfilter.impl.GetDefaultListingSortFilterInteractorImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetDefaultListingSortFilterInteractorFactory : Function2<Scope, DefinitionParameters, GetDefaultListingSortFilterInteractor> {
    /**
     * The definition parameters are never read; each lookup passes a null qualifier and null
     * parameters, so it uses the unqualified binding and fails if none is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetDefaultListingSortFilterInteractor = GetDefaultListingSortFilterInteractorImpl(
        scope.get<ListingSortFilterLocalDataSource>(null, null),
        scope.get<GetAllListingSortFilterLabelsInteractor>(null, null),
        scope.get<GetCurrentApplicationConfigInteractor>(null, null),
    )
}
