/*
 * Builds a realist tile URL by filling the layer's query string with a quadkey and the current
 * session id, then prefixing the repository's base and tile paths. The assembled string is parsed
 * as a java.net.URL and passed to the performance logger before being wrapped in a success. An
 * exception thrown by the repositories, the quadkey calculation, URL parsing or logging becomes a
 * Response.Failure instead of propagating.
 */
package com.quanelor.interactor.searchresult.map.maptile.impl

import com.quanelor.data.Response
import com.quanelor.data.searchresult.map.realist.UrlMapTile
import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor
import com.quanelor.repository.realist.RealistSessionIdRepository
import com.quanelor.repository.realist.RealistUrlRepository

import java.net.URL

class GetMapTileURLInteractorImpl(
    private val realistUrlRepository: RealistUrlRepository,
    private val quadKeyCalculator: QuadKeyCalculatorInteractor,
    private val sessionIdRepository: RealistSessionIdRepository,
    private val netCallPerformanceLogger: NetCallPerformanceLogger
) : GetMapTileURLInteractor {

    override suspend fun execute(
        queryString: String,
        x: Int,
        y: Int,
        zoom: Int
    ): Response<UrlMapTile> =
        try {
            val url = getUrl(x, y, zoom, queryString)
            // URL throws MalformedURLException when the assembled string is not a valid URL, which
            // the catch turns into a failure.
            netCallPerformanceLogger.log(URL(url))
            Response.Success(UrlMapTile(url))
        } catch (exception: Exception) {
            Response.Failure(exception)
        }

    private suspend fun getUrl(x: Int, y: Int, zoom: Int, queryString: String): String {
        var result = queryString
        // String.replace substitutes every occurrence of the placeholder; a query string without
        // it passes through unchanged.
        result = result.replace(KEY_PATTERN, quadKeyCalculator.execute(x, y, zoom))
        val sessionId = sessionIdRepository.get()
        result = result.replace(SESSION_ID_PATTERN, sessionId.sessionId)

        // Concatenated with no separator, so base, tile path and query string must already carry
        // their own slashes or delimiters.
        return realistUrlRepository.getBaseUrl() + realistUrlRepository.getTileUrl() + result
    }

    companion object {
        const val KEY_PATTERN = "##key##"
        const val SESSION_ID_PATTERN = "##session##"
    }
}
