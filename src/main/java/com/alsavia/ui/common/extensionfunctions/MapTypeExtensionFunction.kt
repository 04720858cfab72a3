/*
 * Maps domain map types to the Google Maps integer codes. These match GoogleMap's MAP_TYPE_NONE
 * (0), MAP_TYPE_NORMAL (1), MAP_TYPE_SATELLITE (2) and MAP_TYPE_TERRAIN (3).
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.MapType.DEFAULT
import com.quanelor.data.searchresult.map.MapType.NONE
import com.quanelor.data.searchresult.map.MapType.SATELLITE
import com.quanelor.data.searchresult.map.MapType.TERRAIN

fun MapType.toGoogleMapType(): Int {
    return when (this) {
        SATELLITE -> 2
        TERRAIN -> 3
        DEFAULT -> 1
        NONE -> 0
    }
}
