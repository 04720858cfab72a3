/*
 * Supplies the NetCallPerformanceLogger type that GetMapTileURLInteractorFactory resolves,
 * returning a FakeFirebaseNetCallPerformanceLogger constructed with no arguments.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import com.quanelor.remotedatasource.netcallperformance.impl.FakeFirebaseNetCallPerformanceLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NetCallPerformanceLoggerFactory : (Scope, DefinitionParameters) -> NetCallPerformanceLogger {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NetCallPerformanceLogger {
        // Each invoke creates a new object. Koin reuses it only if this definition is registered
        // as a single.
        return FakeFirebaseNetCallPerformanceLogger()
    }
}
