/*
 * Forwards the bounds to SchoolRepository and returns its Response unchanged, with no caching or
 * filtering here.
 */
package com.quanelor.interactor.search.map.school.impl

import com.quanelor.data.search.LatLngBounds
import com.quanelor.interactor.search.map.school.GetSchoolInteractor
import com.quanelor.repository.search.map.school.SchoolRepository

class GetSchoolInteractorImpl(private val schoolRepository: SchoolRepository) : GetSchoolInteractor {
    override suspend fun getSchool(bounds: LatLngBounds) = schoolRepository.getSchools(bounds)
}
