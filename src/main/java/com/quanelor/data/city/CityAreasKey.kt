/*
 * Holds a city key together with a list of area keys.
 */
package com.quanelor.data.city

import com.quanelor.data.city.area.AreaKey

data class CityAreasKey(val cityKey: CityKey, val areaKeys: List<AreaKey>)
