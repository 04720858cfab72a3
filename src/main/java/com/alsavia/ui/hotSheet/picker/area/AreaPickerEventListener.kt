package com.alsavia.ui.hotSheet.picker.area

import com.quanelor.data.city.CityAreasKey
import com.quanelor.data.city.CityKey

/**
 * Told by the area picker where the user goes next.
 */
interface AreaPickerEventListener {
    /**
     * Pick the areas of this city, the selections made so far in hand.
     */
    fun openAreaSelection(cityKey: CityKey, selections: List<CityAreasKey>)

    /**
     * The user is done: these are the cities and areas chosen.
     */
    fun onAreaSelectionsConfirmed(selections: List<CityAreasKey>)
}
