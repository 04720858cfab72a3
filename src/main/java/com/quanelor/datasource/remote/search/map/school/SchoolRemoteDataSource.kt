/*
 * Fetches from the server the schools for a map region's bounds, wrapped in a Response.
 */
package com.quanelor.datasource.remote.search.map.school

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School

interface SchoolRemoteDataSource {
    suspend fun getSchools(bounds: LatLngBounds): Response<List<School>>
}
