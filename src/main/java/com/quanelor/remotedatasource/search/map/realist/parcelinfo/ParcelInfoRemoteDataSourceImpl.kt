/*
 * Builds a SOAP LocateGeomRequest envelope for one point, posts it to the locator URL from the
 * factory, and parses the reply into ParcelInfo entries. get supplies a default RealistSessionId
 * when none is given, then rejects the whole result if any entry fails isValid. An exception
 * raised while sending or parsing reaches callers as RealistSessionIdException, and an invalid
 * parcel reaches them as ParcelNotFoundException.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo

import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.remote.search.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.exception.realist.ParcelNotFoundException
import com.quanelor.interactor.searchresult.RealistSessionIdException
import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity.mapper.ParcelInfoRemoteEntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParcelInfoRemoteDataSourceImpl(
    private val urlFactory: RealistUrlFactory,
    private val parcelInfoServiceBuilder: ParcelInfoServiceBuilder
) : ParcelInfoRemoteDataSource {
    /**
     * These placeholder tokens must match the text in getXmlData exactly, because replace leaves
     * the template unchanged when a token is not found.
     */
    companion object {
        const val SESSION_ID_PATTERN = "##SESSION_ID##"
        const val LATITUDE_PATTERN = "##LATITUDE##"
        const val LONGITUDE_PATTERN = "##LONGITUDE##"
    }

    /**
     * The template is rebuilt on every call, so the namespaces always come from the factory's
     * current values, while the three tokens stay literal until getParcelInfoList replaces them.
     */
    private fun getXmlData() =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?> <env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:enc=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns0=\"" +
            urlFactory.locatorNamespace +
            "\"><env:Header> <auth:session-token xmlns:auth=\"" +
            urlFactory.locatorNamespaceAuth +
            "\">" +
            SESSION_ID_PATTERN +
            "</auth:session-token> </env:Header> <env:Body> <ns0:LocateGeomRequest><ns0:filters xsi:type=\"ns0:SpatialFilter\"><ns0:id>clickpoint-identify</ns0:id> <ns0:geometry xsi:type=\"ns0:Point\"><ns0:latitude>" +
            LATITUDE_PATTERN +
            "</ns0:latitude><ns0:longitude>" +
            LONGITUDE_PATTERN +
            "</ns0:longitude> </ns0:geometry> <ns0:exclusionShape>false</ns0:exclusionShape> </ns0:filters></ns0:LocateGeomRequest></env:Body></env:Envelope>"

    override suspend fun get(sessionId: RealistSessionId?, location: LatLng, realistUrl: String): List<ParcelInfo> =
        getParcelInfoList(sessionId ?: RealistSessionId(), location, realistUrl).also {
            // An empty list passes, because any is false when there are no elements. With two
            // entries where one is invalid, the whole call throws instead of returning the valid
            // one.
            if (it.any { parcelInfo -> !parcelInfo.isValid() }) {
                throw ParcelNotFoundException()
            }
        }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun getParcelInfoList(
        sessionId: RealistSessionId,
        location: LatLng,
        realistUrl: String
    ) =
        getXmlData().replace(SESSION_ID_PATTERN, sessionId.sessionId)
            .replace(LATITUDE_PATTERN, location.latitude.toString())
            .replace(LONGITUDE_PATTERN, location.longitude.toString())
            .let { xmlData ->
                // Any failure of the request or of parsing is reported as an invalid session
                try {
                    val url = urlFactory.baseUrl + urlFactory.locatorUrl
                    val service = parcelInfoServiceBuilder.service
                    // Only the service call runs on the IO dispatcher. Parsing resumes in the
                    // caller's context once withContext returns the response body.
                    withContext(Dispatchers.IO) {
                        service.parcelInfoResponseBody(url, xmlData)
                    }
                        .let { ParcelInfoRemoteEntityMapper().parse(it, realistUrl) }
                } catch (exception: Exception) {
                    // The original exception is discarded, so only its type change is visible to
                    // the caller.
                    throw RealistSessionIdException()
                }
            }
}
