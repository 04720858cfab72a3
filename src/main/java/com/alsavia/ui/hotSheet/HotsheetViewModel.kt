package com.alsavia.ui.hotSheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsavia.network.wrapper.CacheHelperWrapperImpl
import com.alsavia.ui.common.BaseViewModelZ
import com.quanelor.data.city.CityAreasKey
import com.quanelor.data.hotsheet.HotsheetConfig
import com.quanelor.data.hotsheet.HotsheetInfo
import com.quanelor.datasource.remote.hotsheet.HotsheetRemoteDataSource
import com.quanelor.interactor.hotsheet.GetAllHotsheetInfosInteractor
import kotlinx.coroutines.launch

/**
 * The user's hot sheets: their settings (loaded at once; the cities go to the reference-value
 * cache) and, once cities are chosen, each hot sheet's listing count.
 */
class HotsheetViewModel(
    private val hotsheetRemoteDataSource: HotsheetRemoteDataSource,
    private val getAllHotsheetInfosInteractor: GetAllHotsheetInfosInteractor,
    private val cacheHelperWrapper: CacheHelperWrapperImpl
) : BaseViewModelZ() {

    private val _config = MutableLiveData<HotsheetConfig>()
    val config: LiveData<HotsheetConfig> get() = _config

    private val _infos = MutableLiveData<List<HotsheetInfo>>()
    val infos: LiveData<List<HotsheetInfo>> get() = _infos

    init {
        load {
            val config = hotsheetRemoteDataSource.getConfig()
            cacheHelperWrapper.updateCities(config.cities)
            _config.value = config
            if (config.selections.isNotEmpty()) {
                _infos.value = getAllHotsheetInfosInteractor.execute()
            }
        }
    }

    /**
     * Stores the chosen cities and areas on the server, then counts the hot sheets over them.
     */
    fun updateSelections(selections: List<CityAreasKey>) = load {
        hotsheetRemoteDataSource.updateSelections(selections)
        _config.value = _config.value?.copy(selections = selections)
        _infos.value = getAllHotsheetInfosInteractor.execute()
    }

    private fun load(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            try {
                block()
            } catch (e: Exception) {
                _exception.value = e
            }
            _loading.value = false
        }
    }
}
