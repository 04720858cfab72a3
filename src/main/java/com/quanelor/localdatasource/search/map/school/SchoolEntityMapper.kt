/*
 * Converts schools to and from table rows, splitting the location into latitude and longitude and
 * rebuilding it when reading.
 */
package com.quanelor.localdatasource.search.map.school

import com.quanelor.data.search.LatLng
import com.quanelor.data.search.School

class SchoolEntityMapper {
    fun toDomain(entity: SchoolEntity) = School(entity.id, entity.name, LatLng(entity.latitude, entity.longitude))
    fun toEntity(school: School) = SchoolEntity(school.id, school.name, school.location.latitude, school.location.longitude)
}
