/*
 * Creates the map layer visibility local data source for Koin by resolving the Android Context
 * from the scope and passing it to MapLayerVisibilityLocalDataSourceImpl.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.data.searchresult.map.layer.MapLayerVisibilityLocalDataSourceImpl
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MapLayerVisibilityLocalDataSourceFactory : (Scope, DefinitionParameters) -> MapLayerVisibilityLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapLayerVisibilityLocalDataSource {
        // A Context must be declared in Koin, typically through androidContext at startup, or this
        // get throws.
        val context = scope.get<Context>()
        return MapLayerVisibilityLocalDataSourceImpl(context)
    }
}
