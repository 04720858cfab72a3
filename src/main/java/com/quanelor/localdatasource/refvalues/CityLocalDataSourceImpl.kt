/*
 * Builds City objects from labels and areas held in a cache wrapper, dropping any city whose label
 * is missing or blank. getCity attaches all cached areas of a city, and getCities maps a key list
 * through it. getCitiesAndAreas instead keeps only the requested areas of each city, looking each
 * area label up through getAreas.
 */
package com.quanelor.localdatasource.refvalues

import com.quanelor.data.city.City
import com.quanelor.data.city.CityAreasKey
import com.quanelor.data.city.CityKey
import com.quanelor.data.city.area.Area
import com.quanelor.data.city.area.AreaKey
import com.quanelor.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.utility.CacheHelperWrapper

class CityLocalDataSourceImpl(private val cacheHelperWrapper: CacheHelperWrapper) : CityLocalDataSource {

    override fun getCity(key: CityKey): City? {
        val cityLabel = cacheHelperWrapper.getCityLabel(key)
        // A null or blank label means the cache has no such city, so null is returned and
        // getCities skips it.
        return if (cityLabel.isNullOrBlank()) {
            null
        } else {
            val areas = cacheHelperWrapper.getAreasForCity(key)
            City(key, cityLabel, areas)
        }
    }

    /**
     * Order follows the input but the result can be shorter: three keys, one without a label, give
     * two cities.
     */
    override fun getCities(keys: List<CityKey>): List<City> = keys.mapNotNull { getCity(it) }

    override fun getCitiesAndAreas(cityAreasKeyList: List<CityAreasKey>): List<City> {
        val cities = mutableListOf<City>()
        cityAreasKeyList.forEach { cityAreasKey ->
            cacheHelperWrapper.getCityLabel(cityAreasKey.cityKey).let { cityLabel ->
                if (cityLabel.isNotBlank()) {
                    // A city with requested areas is kept only if at least one area has a label;
                    // with no requested areas it is added without areas. Example: areas [a, b]
                    // where only b is labelled give a City holding just b.
                    if (cityAreasKey.areaKeys.isNotEmpty()) {
                        getAreas(cityAreasKey.cityKey, cityAreasKey.areaKeys).let { areas ->
                            if (areas.isNotEmpty()) {
                                cities.add(City(cityAreasKey.cityKey, cityLabel, areas))
                            }
                        }
                    } else {
                        cities.add(City(cityAreasKey.cityKey, cityLabel))
                    }
                }
            }
        }
        return cities
    }

    private fun getAreas(cityKey: CityKey, areaKeys: List<AreaKey>): List<Area> {
        val areas = mutableListOf<Area>()
        areaKeys.forEach { areaKey ->
            // Area labels are cached under the combined "city||area" key
            AreaKey("${cityKey.value}||${areaKey.value}").let {
                cacheHelperWrapper.getAreaLabel(it).let { label ->
                    if (label.isNotBlank()) {
                        // The Area keeps the plain area key; the combined key is used only for the
                        // label lookup, and unlabelled areas are dropped.
                        areas.add(Area(areaKey, label))
                    }
                }
            }
        }
        return areas
    }
}
