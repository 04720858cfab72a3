/*
 * Creates the legend visibility state local data source for Koin by resolving the Android Context
 * from the scope and passing it to MapLegendVisibilityStateLocalDataSourceImpl. It follows the
 * same pattern as the layer visibility data source factory.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.data.searchresult.map.layer.MapLegendVisibilityStateLocalDataSourceImpl
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MapLegendVisibilityStateLocalDataSourceFactory : (Scope, DefinitionParameters) -> MapLegendVisibilityStateLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapLegendVisibilityStateLocalDataSource {
        val context = scope.get<Context>()
        return MapLegendVisibilityStateLocalDataSourceImpl(context)
    }
}
