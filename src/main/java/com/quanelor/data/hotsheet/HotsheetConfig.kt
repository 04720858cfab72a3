package com.quanelor.data.hotsheet

import com.quanelor.data.city.City
import com.quanelor.data.city.CityAreasKey

/**
 * The user's hot sheet settings: the cities and areas it covers (at most maximumSelection, a city
 * without areas counting for one), the cities it can cover and the hot sheets the board offers.
 */
data class HotsheetConfig(
    val maximumSelection: Int,
    val types: List<HotsheetType>,
    val cities: List<City>,
    val selections: List<CityAreasKey>
)
