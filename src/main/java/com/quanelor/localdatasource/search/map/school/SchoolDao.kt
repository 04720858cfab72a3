package com.quanelor.localdatasource.search.map.school

/**
 * The schools table of ProspectRoomDataBase.
 */
interface SchoolDao {
    /**
     * Adds the schools, replacing those with the same ids.
     */
    fun insertAll(schools: List<SchoolEntity>)

    fun getSchools(minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double): List<SchoolEntity>
}

data class SchoolEntity(val id: String, val name: String, val latitude: Double, val longitude: Double)
