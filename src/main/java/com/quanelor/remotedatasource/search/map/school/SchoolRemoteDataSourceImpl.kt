/*
 * Fetches the schools inside the map bounds from the schools endpoint and maps each one to a
 * domain School. The list comes back as Response.Success, and any exception on the way comes back
 * as Response.Failure.
 */
package com.quanelor.remotedatasource.search.map.school

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School
import com.quanelor.datasource.remote.search.map.school.SchoolRemoteDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.ServiceFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface SchoolService {
    /**
     * The path is relative to the service's base URL, and the three values go as query parameters.
     */
    @GET("schools")
    suspend fun getSchools(
        @Query("viewport") viewport: String,
        @Query("language") language: String,
        @Query("country") country: String
    ): SchoolListRemoteEntity
}

/**
 * The schools of the app's country inside the bounds, named in the user's language.
 */
class SchoolRemoteDataSourceImpl(
    private val serviceFactory: ServiceFactory,
    private val schoolRemoteEntityMapper: SchoolRemoteEntityMapper,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor
) : SchoolRemoteDataSource {

    override suspend fun getSchools(bounds: LatLngBounds): Response<List<School>> = try {
        // The viewport is the southwest corner, then a comma, then the northeast corner, each
        // formatted by getLatLngString.
        val viewport = RemoteServiceUtil.getLatLngString(bounds.southwest.latitude, bounds.southwest.longitude) + "," +
                RemoteServiceUtil.getLatLngString(bounds.northeast.latitude, bounds.northeast.longitude)
        // Any config that is not Canada sends US.
        val country = if (getCurrentApplicationConfigInteractor.execute().isCanada) "CA" else "US"
        Response.Success(
            serviceFactory.create(SchoolService::class.java)
                .getSchools(viewport, getCurrentLanguageInteractor.execute().key, country)
                .schools.map(schoolRemoteEntityMapper::toDomain)
        )
    } catch (e: Exception) {
        // Exceptions from the config, the language, the network call, parsing or mapping all end
        // up here.
        Response.Failure(e)
    }
}
