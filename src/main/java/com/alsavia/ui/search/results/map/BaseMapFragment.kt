/*
 * Binds a shared map-layer view model to abstract rendering hooks that concrete map screens
 * implement. Subclasses call initMapLayerViewModel once the view exists. From then on, each
 * LiveData or Flow emission from the view model is forwarded to the matching handle method.
 * Loading and error state come through LiveData tied to the view lifecycle, while map type, layer
 * options, parcel polygon, legend and enabled state come through flows collected in the fragment's
 * lifecycleScope.
 */
package com.alsavia.ui.search.results.map

import androidx.lifecycle.lifecycleScope
import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.alsavia.ui.search.results.SearchResultsBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseMapFragment : SearchResultsBaseFragment() {

    /**
     * Resolved lazily from Koin on first access, so the view model is only created once a handler
     * or initMapLayerViewModel touches it.
     */
    protected val mapLayerViewModel: MapLayerViewModel by viewModel()

    /**
     * Must run after the view is created, because the LiveData observers read viewLifecycleOwner,
     * which throws while no view exists. Each call registers another full set of observers and
     * collectors, so calling it twice delivers every value twice.
     */
    protected fun initMapLayerViewModel() {
        observeLoading()
        observeException()
        observeMapLayerEnabled()
        observeMapType()
        observeBaseMapLayerOptions()
        observeRealistMapLayerOptions()
        observeSelectedParcelPolygonPoints()
        observeLayerLegend()
        observeLayerLegendVisibilityState()
    }

    private fun observeLoading() {
        lifecycleScope.launch {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even
            // though the fragment itself may live on.
            mapLayerViewModel.loading.observe(viewLifecycleOwner) { handleLoading(it) }
        }
    }

    private fun observeException() {
        lifecycleScope.launch {
            // Null exception values are ignored, so handleException only ever receives an actual
            // throwable.
            mapLayerViewModel.exception.observe(viewLifecycleOwner) { it?.let { throwable -> handleException(throwable) } }
        }
    }

    /**
     * These flow collectors live in the fragment's lifecycleScope, not the view's, so they keep
     * running until the fragment is destroyed.
     */
    private fun observeMapLayerEnabled(): Job = lifecycleScope.launch {
        mapLayerViewModel.mapLayerEnabled.collectLatest { handleMapOptionIconState(it) }
    }

    private fun observeMapType(): Job = lifecycleScope.launch {
        mapLayerViewModel.mapType.collectLatest { handleMapType(it) }
    }

    private fun observeBaseMapLayerOptions(): Job = lifecycleScope.launch {
        mapLayerViewModel.baseMapLayerOptions.collectLatest { handleBaseMapLayer(it) }
    }

    private fun observeRealistMapLayerOptions(): Job = lifecycleScope.launch {
        mapLayerViewModel.realistMapLayerOptions.collectLatest { handleRealistMapLayer(it) }
    }

    private fun observeSelectedParcelPolygonPoints(): Job = lifecycleScope.launch {
        mapLayerViewModel.selectedParcelPolygonPoints.collectLatest { handleSelectedParcelPolygonPoints(it) }
    }

    private fun observeLayerLegend(): Job = lifecycleScope.launch {
        mapLayerViewModel.legend.collectLatest { handleLayerLegend(it) }
    }

    private fun observeLayerLegendVisibilityState(): Job = lifecycleScope.launch {
        mapLayerViewModel.legendVisibilityState.collectLatest { handleLayerLegendVisibilityState(it) }
    }

    /**
     * Every handler below is invoked on the main thread via lifecycleScope or LiveData, so
     * implementations may touch views directly.
     */
    abstract fun handleLoading(loading: Boolean)
    abstract fun handleException(throwable: Throwable)
    abstract fun handleMapOptionIconState(enabled: Boolean)
    abstract fun handleMapType(mapType: MapType)
    abstract fun handleBaseMapLayer(mapLayerOptions: List<MapLayerOption>)
    abstract fun handleRealistMapLayer(mapLayerOptions: List<MapLayerOption>)
    abstract fun handleSelectedParcelPolygonPoints(polygonPoints: List<LatLng>)
    abstract fun handleLayerLegend(legend: MapLegend)
    abstract fun handleLayerLegendVisibilityState(visibilityState: LegendState)
}
