package com.quanelor.utility

import com.quanelor.data.city.CityKey
import com.quanelor.data.city.area.Area
import com.quanelor.data.city.area.AreaKey

/**
 * The reference-value cache (city and area labels); a label is "" when unknown.
 */
interface CacheHelperWrapper {
    fun getCityLabel(key: CityKey): String
    fun getAreasForCity(key: CityKey): List<Area>
    fun getAreaLabel(key: AreaKey): String
}
