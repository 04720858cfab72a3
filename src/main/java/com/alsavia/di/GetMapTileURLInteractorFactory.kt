/*
 * Wires GetMapTileURLInteractorImpl for Koin from four scope lookups: the URL repository, the quad
 * key calculator, the session id repository and the net call performance logger. The lookups run
 * in sequence before construction, so a failure in any of them stops the build and no impl is
 * returned.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor
import com.quanelor.interactor.searchresult.map.maptile.impl.GetMapTileURLInteractorImpl
import com.quanelor.repository.realist.RealistSessionIdRepository
import com.quanelor.repository.realist.RealistUrlRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMapTileURLInteractorFactory : (Scope, DefinitionParameters) -> GetMapTileURLInteractor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMapTileURLInteractor {
        // RealistUrlRepository, QuadKeyCalculatorInteractor and RealistSessionIdRepository are
        // declared in this module too. If one is not declared, this factory throws the first
        // time it resolves it.
        val realistUrlRepository = scope.get<RealistUrlRepository>()
        val quadKeyCalculatorInteractor = scope.get<QuadKeyCalculatorInteractor>()
        val realistSessionIdRepository = scope.get<RealistSessionIdRepository>()
        // The logger is resolved by type like the others, so a NetCallPerformanceLogger definition
        // must also be present. In this package, NetCallPerformanceLoggerFactory builds one for
        // that type.
        val netCallPerformanceLogger = scope.get<NetCallPerformanceLogger>()

        // The impl's parameters are named quadKeyCalculator and sessionIdRepository, which differ
        // from the local names. The named arguments map each one explicitly.
        return GetMapTileURLInteractorImpl(
            realistUrlRepository = realistUrlRepository,
            quadKeyCalculator = quadKeyCalculatorInteractor,
            sessionIdRepository = realistSessionIdRepository,
            netCallPerformanceLogger = netCallPerformanceLogger
        )
    }
}
