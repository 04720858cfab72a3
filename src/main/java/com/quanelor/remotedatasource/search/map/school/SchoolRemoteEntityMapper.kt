/*
 * Defines the school shapes the server sends and maps them to the domain School.
 */
package com.quanelor.remotedatasource.search.map.school

import com.quanelor.data.search.LatLng
import com.quanelor.data.search.School

/**
 * A school as the server sends it.
 */
data class SchoolRemoteEntity(val id: String, val name: String, val lat: Double, val lng: Double)

data class SchoolListRemoteEntity(val schools: List<SchoolRemoteEntity>)

class SchoolRemoteEntityMapper {
    /**
     * lat and lng become the School's LatLng, and id and name are kept as they are.
     */
    fun toDomain(entity: SchoolRemoteEntity) = School(entity.id, entity.name, LatLng(entity.lat, entity.lng))
}
