/*
 * Holds the map screen's layer state as flows for the UI: the map type, the base and realist layer
 * option lists, the legend with its visibility, whether any layer is on, and the selected parcel.
 * Clicking an option shows or hides its layer through an interactor, reloads that option list, and
 * then recomputes the enabled flag and the legend from the reloaded lists. Tile URLs and parcel
 * info are loaded through their interactors. Failures go to the inherited exception stream, except
 * zoom-range and parcel-not-found errors, which are dropped.
 */
package com.alsavia.ui.search.results.map

import androidx.lifecycle.viewModelScope
import com.quanelor.data.Response
import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.searchresult.map.realist.UrlMapTile
import com.quanelor.exception.realist.ParcelNotFoundException
import com.quanelor.interactor.searchresult.map.ZoomTooCloseException
import com.quanelor.interactor.searchresult.map.ZoomTooFarException
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MapLayerViewModel(
    private val getMapTileInteractor: GetMapTileInteractor,
    private val getBaseMapLayerOptionsInteractor: GetBaseMapLayerOptionsInteractor,
    private val getRealistMapLayerOptionsInteractor: GetRealistMapLayerOptionsInteractor,
    private val showMapLayerInteractor: ShowMapLayerInteractor,
    private val hideMapLayerInteractor: HideMapLayerInteractor,
    private val getParcelInfoInteractor: GetParcelInfoInteractor,
    private val mapLegendVisibilityStateInteractor: MapLegendVisibilityStateInteractor,
) : BaseViewModelZ() {

    private val _mapType = MutableStateFlow(MapType.DEFAULT)
    val mapType: StateFlow<MapType> = _mapType.asStateFlow()

    /**
     * Seeded from the interactor, so each option's isActive reflects the layers the interactor
     * currently shows.
     */
    private val _baseMapLayerOptions: MutableStateFlow<List<MapLayerOption>> =
        MutableStateFlow(getBaseMapLayerOptionsInteractor.execute())
    val baseMapLayerOptions = _baseMapLayerOptions.asStateFlow()

    private val _realistMapLayerOptions: MutableStateFlow<List<MapLayerOption>> =
        MutableStateFlow(getRealistMapLayerOptionsInteractor.execute())
    val realistMapLayerOptions = _realistMapLayerOptions.asStateFlow()

    /**
     * Must stay declared after _realistMapLayerOptions, because getCurrentLegend reads that flow
     * during construction and an earlier position would find it not yet initialized.
     */
    private val _legend = MutableStateFlow(getCurrentLegend())
    val legend = _legend.asStateFlow()

    private val _legendVisibilityState = MutableStateFlow(getCurrentLegendVisibilityState())
    val legendVisibilityState = _legendVisibilityState.asStateFlow()

    /**
     * Declared after both option flows for the same reason: isMapLayerEnabledState reads both of
     * them while the object is being constructed.
     */
    private val _mapLayerEnabled: MutableStateFlow<Boolean> =
        MutableStateFlow(isMapLayerEnabledState())
    val mapLayerEnabled = _mapLayerEnabled.asStateFlow()

    private val _selectedParcelPolygonPoints = MutableStateFlow<List<LatLng>>(emptyList())
    val selectedParcelPolygonPoints = _selectedParcelPolygonPoints.asStateFlow()

    private val _selectedParcelInfoList = MutableStateFlow<List<ParcelInfo>>(emptyList())
    val selectedParcelInfoList = _selectedParcelInfoList.asStateFlow()

    fun changeMapType(type: MapType) {
        _mapType.value = type
    }

    /**
     * The option's isActive value comes from the list the UI got, so a click toggles the layer.
     * The derived flows are recomputed only after the option list is reloaded, because they read
     * the reloaded list.
     */
    fun onMapLayerOptionClicked(option: MapLayerOption) {
        when (option.isActive) {
            true -> deactivateSingleMapOption(option)
            else -> activateSingleMapOption(option)
        }
        _mapLayerEnabled.value = isMapLayerEnabledState()
        _legend.value = getCurrentLegend()
        _legendVisibilityState.value = getCurrentLegendVisibilityState()
    }

    /**
     * Hides the layer and then reloads only the list that holds it: realist types refresh the
     * realist list and all other types refresh the base list.
     */
    private fun deactivateSingleMapOption(mapLayerOption: MapLayerOption) {
        hideMapLayerInteractor.execute(mapLayerOption.type)
        when (mapLayerOption.type is MapLayer.Realist) {
            true -> _realistMapLayerOptions.value = getRealistMapLayerOptionsInteractor.execute()
            else -> _baseMapLayerOptions.value = getBaseMapLayerOptionsInteractor.execute()
        }
    }

    private fun activateSingleMapOption(mapLayerOption: MapLayerOption) {
        showMapLayerInteractor.execute(mapLayerOption.type)
        when (mapLayerOption.type is MapLayer.Realist) {
            true -> _realistMapLayerOptions.value = getRealistMapLayerOptionsInteractor.execute()
            else -> _baseMapLayerOptions.value = getBaseMapLayerOptionsInteractor.execute()
        }
    }

    /**
     * True when at least one option in either list is active, for example a single active base
     * layer with no realist layers.
     */
    private fun isMapLayerEnabledState() = listOf(
        _baseMapLayerOptions.value.any { it.isActive },
        _realistMapLayerOptions.value.any { it.isActive },
    ).any { it == true }

    /**
     * Falls back to an empty MapLegend when no premium layer is active.
     */
    private fun getCurrentLegend(): MapLegend =
        getFirstPremiumMapLayerActivated()?.legend ?: MapLegend()

    private fun getCurrentLegendVisibilityState(): LegendState {
        return getFirstPremiumMapLayerActivated()
            ?.let(mapLegendVisibilityStateInteractor::getState)
            ?: LegendState.STATE_HIDDEN
    }

    /**
     * When several premium layers are active, the first one in list order decides the legend and
     * its visibility.
     */
    private fun getFirstPremiumMapLayerActivated(): MapLayer.Realist.Premium? {
        return _realistMapLayerOptions.value
            .firstOrNull { it.type is MapLayer.Realist.Premium && it.isActive }
            ?.type as? MapLayer.Realist.Premium
    }

    /**
     * The state is saved for a premium layer only if one is active, but the flow is updated either
     * way, so the UI follows the call.
     */
    fun setLegendState(state: LegendState) {
        getFirstPremiumMapLayerActivated()?.let { premiumLayerActivated ->
            mapLegendVisibilityStateInteractor.setState(premiumLayerActivated, state)
        }
        _legendVisibilityState.value = state
    }

    /**
     * Returns null for every non-success result. Zoom-too-close and zoom-too-far failures return
     * null quietly, and every other failure is also posted as an exception.
     */
    suspend fun getTileUrl(x: Int, y: Int, zoom: Int, realistMapLayer: MapLayer.Realist): UrlMapTile? {
        val result = getMapTileInteractor.execute(x, y, zoom, realistMapLayer)

        result.let {
            if (it is Response.Success) {
                return it.value
            } else if (it is Response.Failure) {
                when (it.throwable) {
                    is ZoomTooCloseException, is ZoomTooFarException -> {}
                    else -> _exception.postValue(it.throwable)
                }
            }
        }
        return null
    }

    fun selectParcel(location: LatLng, zoom: Int) = viewModelScope.launch {
        // Clearing first means any earlier selection disappears even when one of the checks below
        // ends the call early.
        resetSelection()

        // Parcel lookup runs only while a Parcel layer in the realist list is active.
        if (_realistMapLayerOptions.value.none { it.type is MapLayer.Parcel && it.isActive }) return@launch

        // Zoom must be strictly above zoomToFar: a zoom equal to it also returns with the
        // selection left empty.
        if (zoom <= MapLayer.Parcel.zoomToFar) return@launch

        _loading.postValue(true)

        val result = getParcelInfoInteractor.execute(location)

        result.let {
            if (it is Response.Success) {
                _selectedParcelInfoList.emit(it.value)
                // The outline comes from the first parcel only. An empty result list gives an
                // empty outline.
                val polygonPoints = it.value.firstOrNull()?.polygonPoints.orEmpty()
                _selectedParcelPolygonPoints.emit(polygonPoints)
            } else if (it is Response.Failure) {
                when (it.throwable) {
                    is ParcelNotFoundException -> {}
                    else -> _exception.postValue(it.throwable)
                }
            }
        }
        // Reached after both success and failure, so loading is cleared on every path that set it.
        _loading.postValue(false)
    }

    private suspend fun resetSelection() {
        _selectedParcelInfoList.emit(emptyList())
        _selectedParcelPolygonPoints.emit(emptyList())
    }
}
