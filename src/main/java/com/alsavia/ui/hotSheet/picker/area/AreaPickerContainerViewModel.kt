/*
 * Tracks which areas are picked in each city for a picker that goes through the cities one at a
 * time. initialize sets the current city, loads it into currentCity, replaces the stored per-city
 * selections and publishes the first remaining count. updateAreaSelections then rewrites the
 * current city's entry whenever its areas change. confirmSelection asks the listener to open the
 * next city that has areas, in the order the cities interactor returns them, or hands back the
 * whole list once the limit is reached or no such city is left.
 */
package com.alsavia.ui.hotSheet.picker.area

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quanelor.data.city.City
import com.quanelor.data.city.CityAreasKey
import com.quanelor.data.city.CityKey
import com.quanelor.data.city.area.AreaKey
import com.quanelor.interactor.refvalues.city.GetCitiesInteractor
import com.alsavia.ui.common.BaseViewModelZ

class AreaPickerContainerViewModel(
    private val getCitiesInteractor: GetCitiesInteractor,
    private val eventListener: AreaPickerEventListener,
) : BaseViewModelZ() {

    /**
     * Holds one entry per chosen city, and its order sets the walk order. The current city's entry
     * must exist before updateAreaSelections runs.
     */
    private val _currentSelections = mutableListOf<CityAreasKey>()

    private val _currentCity = MutableLiveData<City>()
    private val _remainingSelectionCount = MutableLiveData<Int>()

    private lateinit var _currentCityKey: CityKey
    private var _maximumSelection: Int = 0

    val currentSelections: List<CityAreasKey> get() = _currentSelections
    val currentCity: LiveData<City> get() = _currentCity
    val maximumSelection: Int get() = _maximumSelection
    val remainingSelectionCount: LiveData<Int> get() = _remainingSelectionCount
    /**
     * This is empty when the current city has no entry.
     */
    val currentAreaSelections: List<AreaKey> get() = _currentSelections.firstOrNull {
        it.cityKey == _currentCityKey
    }?.areaKeys.orEmpty()

    fun initialize(
        cityKey: CityKey,
        initialSelections: List<CityAreasKey>,
        cityMaximumSelection: Int,
    ) {
        initializeCurrentCity(cityKey)
        _maximumSelection = cityMaximumSelection
        _currentSelections.clear()
        _currentSelections.addAll(initialSelections)
        // Writing back the current city's own areas leaves the list as it is but publishes the
        // first remaining count. The current city must be in initialSelections, or first throws.
        updateAreaSelections(currentAreaSelections)
    }

    private fun initializeCurrentCity(cityKey: CityKey) {
        _currentCityKey = cityKey
        val city = getCitiesInteractor
            .execute(listOf(cityKey))
            .firstOrNull()
        // An unknown key leaves currentCity without a new value.
        if (city != null)
            _currentCity.postValue(city)
    }

    fun updateAreaSelections(selections: List<AreaKey>) {
        val cityAreas = CityAreasKey(_currentCityKey, selections)
        // The entry is replaced in place so the list order is kept. first throws
        // NoSuchElementException if the current city has no entry.
        _currentSelections[_currentSelections.indexOf(_currentSelections.first { it.cityKey == _currentCityKey })] = cityAreas
        // This sets value directly, so the call must run on the main thread.
        _remainingSelectionCount.value = _maximumSelection - getSelectionCount()
    }

    /**
     * For example, one city with 3 areas plus one city with none gives 4.
     */
    fun getSelectionCount(): Int {
        var total = 0
        _currentSelections.forEach {
            // A city without area keys counts as a single selection
            total += if (it.areaKeys.isEmpty()) 1 else it.areaKeys.size
        }
        return total
    }

    fun confirmSelection() {
        val nextCityKey = getNextCityWithAreasOnly()
        if (getSelectionCount() < _maximumSelection && nextCityKey != null) {
            eventListener.openAreaSelection(nextCityKey, _currentSelections)
        } else {
            eventListener.onAreaSelectionsConfirmed(_currentSelections)
        }
    }

    private fun getNextCityWithAreasOnly(): CityKey? {
        val remainingCities = getRemainingSelection(_currentCityKey)
        return getCitiesInteractor
            .execute(remainingCities)
            .filter { it.areas.isNotEmpty() }
            .map { it.key }
            .firstOrNull()
    }

    private fun getRemainingSelection(cityKey: CityKey): List<CityKey> {
        val currentCityKeys = _currentSelections.map { it.cityKey }
        val currentCities = getCitiesInteractor.execute(currentCityKeys)
        // If the current city is missing, the index is -1 and every city is returned. For example,
        // with cities A, B and C and B current, the result is [C].
        val indexOfCurrentCityKey = currentCities.indexOfFirst { it.key == cityKey }
        return if (indexOfCurrentCityKey < currentCities.size - 1) {
            currentCities.subList(indexOfCurrentCityKey + 1, currentCities.size).map { it.key }
        } else {
            emptyList()
        }
    }
}
