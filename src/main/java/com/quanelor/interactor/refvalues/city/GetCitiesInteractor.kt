package com.quanelor.interactor.refvalues.city

import com.quanelor.data.city.City
import com.quanelor.data.city.CityKey

interface GetCitiesInteractor {
    /**
     * The known cities of these keys, in their order.
     */
    fun execute(keys: List<CityKey>): List<City>
}
