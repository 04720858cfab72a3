/*
 * Finds the schools inside the given map bounds by passing the southwest corner as the minima and
 * the northeast corner as the maxima to the dao. Schools are mapped to rows before they are saved.
 */
package com.quanelor.localdatasource.search.map.school

import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School
import com.quanelor.datasource.local.search.map.school.SchoolLocalDataSource

class SchoolLocalDataSourceImpl(
    private val schoolDao: SchoolDao,
    private val schoolEntityMapper: SchoolEntityMapper
) : SchoolLocalDataSource {

    override fun getSchools(bounds: LatLngBounds): List<School> = schoolDao.getSchools(
        bounds.southwest.latitude, bounds.northeast.latitude, bounds.southwest.longitude, bounds.northeast.longitude
    ).map(schoolEntityMapper::toDomain)

    override fun saveSchools(schools: List<School>) = schoolDao.insertAll(schools.map(schoolEntityMapper::toEntity))
}
