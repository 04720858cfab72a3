package com.quanelor.repository.search.map.school.impl

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School
import com.quanelor.datasource.local.search.map.school.SchoolLocalDataSource
import com.quanelor.datasource.remote.search.map.school.SchoolRemoteDataSource
import com.quanelor.repository.search.map.school.SchoolRepository

/**
 * The server's schools, kept on the device; when the server can't be reached, the schools kept
 * inside the bounds (the failure when none are kept).
 */
class SchoolRepositoryImpl(
    private val schoolLocalDataSource: SchoolLocalDataSource,
    private val schoolRemoteDataSource: SchoolRemoteDataSource
) : SchoolRepository {

    override suspend fun getSchools(bounds: LatLngBounds): Response<List<School>> =
        when (val remote = schoolRemoteDataSource.getSchools(bounds)) {
            is Response.Success -> remote.also { schoolLocalDataSource.saveSchools(it.value) }
            is Response.Failure -> schoolLocalDataSource.getSchools(bounds).takeIf { it.isNotEmpty() }
                ?.let { Response.Success(it) } ?: remote
        }
}
