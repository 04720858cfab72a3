/*
 * Looks cities up by key in CityLocalDataSource. That source decides which keys match and the
 * order kept.
 */
package com.quanelor.interactor.refvalues.city.impl

import com.quanelor.data.city.CityKey
import com.quanelor.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.interactor.refvalues.city.GetCitiesInteractor

class GetCitiesInteractorImpl(private val cityLocalDataSource: CityLocalDataSource) : GetCitiesInteractor {

    override fun execute(keys: List<CityKey>) = cityLocalDataSource.getCities(keys)
}
