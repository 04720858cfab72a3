/*
 * Caches schools: saveSchools stores them, and getSchools returns those for a region's bounds.
 */
package com.quanelor.datasource.local.search.map.school

import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School

interface SchoolLocalDataSource {
    fun getSchools(bounds: LatLngBounds): List<School>
    fun saveSchools(schools: List<School>)
}
