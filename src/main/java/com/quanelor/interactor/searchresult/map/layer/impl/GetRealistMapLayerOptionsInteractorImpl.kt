/*
 * Builds the Realist map layer options, gated by two feature permissions. Without REALIST the list
 * is empty. With it, Parcel and FloodZone come first, and REALIST_PREMIUM appends seven more
 * layers after them. Each option takes its name from the string resource interactor and its
 * visibility from the local visibility data source. Both are read anew on every call, so the
 * result matches the saved state at call time.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.application.StringId
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor

internal class GetRealistMapLayerOptionsInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) : GetRealistMapLayerOptionsInteractor {

    /**
     * Example: REALIST allowed but REALIST_PREMIUM denied gives two options, and both allowed
     * gives nine. REALIST denied gives zero even if REALIST_PREMIUM is allowed, because the
     * premium check is then never reached.
     */
    override fun execute(): List<MapLayerOption> {
        return when {
            isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST) -> buildMapLayerOptions()
            else -> emptyList()
        }
    }

    /**
     * A mutable list is used so the premium options can be appended. The resulting order is
     * Parcel, FloodZone, then the premium layers in the order they are listed.
     */
    private fun buildMapLayerOptions(): List<MapLayerOption> {
        // Parcel is the only layer here passing defaultIsVisible = true, so it shows when no
        // visibility was saved; FloodZone uses the data source's default.
        val mapLayerOptions = mutableListOf(
            MapLayerOption(
                name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_PARCEL),
                isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.Parcel, defaultIsVisible = true),
                mapLayer = MapLayer.Parcel,
            ),
            MapLayerOption(
                name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_FLOOD_ZONE),
                isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.FloodZone),
                mapLayer = MapLayer.FloodZone,
            ),
        )

        // When premium is denied an empty list is appended, which leaves the two base entries as
        // they are.
        mapLayerOptions.addAll(buildPremiumMapLayerOptions())

        return mapLayerOptions
    }

    /**
     * REALIST_PREMIUM is checked independently of REALIST. This method is called only from
     * buildMapLayerOptions, so it runs only after REALIST has passed.
     */
    private fun buildPremiumMapLayerOptions(): List<MapLayerOption> {
        return when {
            // The seven premium layers are all-or-nothing: there is no permission check per layer.
            // None of them passes defaultIsVisible, so each one with nothing saved uses the data
            // source's default visibility.
            isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST_PREMIUM) -> listOf(
                MapLayerOption(
                    name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_SELL_SCORE),
                    isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.SellScore),
                    mapLayer = MapLayer.SellScore,
                ),
                MapLayerOption(
                    name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_RENT_SCORE),
                    isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.RentScore),
                    mapLayer = MapLayer.RentScore,
                ),
                MapLayerOption(
                    name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_MORTGAGE_AGE),
                    isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.MortageAge),
                    mapLayer = MapLayer.MortageAge,
                ),
                MapLayerOption(
                    name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_MORTGAGE_RATE),
                    isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.MortgageRate),
                    mapLayer = MapLayer.MortgageRate,
                ),
                MapLayerOption(
                    name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED),
                    isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.OwnerOccupied),
                    mapLayer = MapLayer.OwnerOccupied,
                ),
                MapLayerOption(
                    name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME),
                    isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.OwnershipTime),
                    mapLayer = MapLayer.OwnershipTime,
                ),
                MapLayerOption(
                    name = getStringResourceInteractor.execute(StringId.MAP_LAYER_REALIST_HOME_EQUITY),
                    isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.HomeEquity),
                    mapLayer = MapLayer.HomeEquity,
                ),
            )

            else -> emptyList()
        }
    }
}
