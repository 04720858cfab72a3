package com.alsavia.network.wrapper

import com.quanelor.data.city.City
import com.quanelor.data.city.CityKey
import com.quanelor.data.city.area.Area
import com.quanelor.data.city.area.AreaKey
import com.quanelor.utility.CacheHelperWrapper

/**
 * The city and area labels the server last gave (with the hot sheet settings), kept for the app's
 * life. Area labels are looked up by "city||area" keys.
 */
class CacheHelperWrapperImpl : CacheHelperWrapper {

    private var cities: List<City> = emptyList()

    fun updateCities(cities: List<City>) {
        this.cities = cities
    }

    override fun getCityLabel(key: CityKey) = cities.firstOrNull { it.key == key }?.label.orEmpty()

    override fun getAreasForCity(key: CityKey): List<Area> = cities.firstOrNull { it.key == key }?.areas.orEmpty()

    override fun getAreaLabel(key: AreaKey): String {
        val (cityKey, areaKey) = key.value.split("||").let { it.first() to it.last() }
        return getAreasForCity(CityKey(cityKey)).firstOrNull { it.key.value == areaKey }?.label.orEmpty()
    }
}
