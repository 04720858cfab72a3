/*
 * Suspends for the schools inside map bounds, given as a Response holding a list.
 */
package com.quanelor.interactor.search.map.school

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School

interface GetSchoolInteractor {
    /**
     * The schools inside the bounds.
     */
    suspend fun getSchool(bounds: LatLngBounds): Response<List<School>>
}
