/*
 * Sends three hot sheet requests through the shared request queue and turns each answer map into
 * domain objects. Every call goes through send, which suspends until the GetRequest listener
 * reports either the answer's data or the server's error. getConfig reads selections in the same
 * shape that updateSelections writes: a "city" key and a list of "areas" keys. Missing lists are
 * read as empty and missing strings as the "" default, so mapping does not stop on absent fields.
 */
package com.quanelor.remotedatasource.hotsheet

import com.quanelor.data.city.City
import com.quanelor.data.city.CityAreasKey
import com.quanelor.data.city.CityKey
import com.quanelor.data.city.area.Area
import com.quanelor.data.city.area.AreaKey
import com.quanelor.data.hotsheet.HotsheetConfig
import com.quanelor.data.hotsheet.HotsheetInfo
import com.quanelor.data.hotsheet.HotsheetType
import com.quanelor.datasource.remote.hotsheet.HotsheetRemoteDataSource
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The hot sheet requests: getHotsheetConfig, getHotsheetInfo (one type, over the user's stored
 * selections) and setHotsheetSelections.
 */
class HotsheetRemoteDataSourceImpl : HotsheetRemoteDataSource {

    override suspend fun getConfig(): HotsheetConfig {
        val data = send("getHotsheetConfig", emptyMap())
        // Each city carries its own "areas" list of key and label maps; maps skips list entries
        // that are not maps at both levels.
        return HotsheetConfig(
            maximumSelection = RemoteServiceUtil.getKeyValueAsInt("maxSelection", data),
            types = maps("types", data).map(::toType),
            cities = maps("cities", data).map { city ->
                City(CityKey(string("key", city)), string("label", city), maps("areas", city).map { Area(AreaKey(string("key", it)), string("label", it)) })
            },
            selections = maps("selections", data).map { selection ->
                CityAreasKey(CityKey(string("city", selection)), RemoteServiceUtil.getKeyValueAsStringsList("areas", selection).map(::AreaKey))
            }
        )
    }

    override suspend fun getInfo(type: HotsheetType): HotsheetInfo {
        // The type's key is the only parameter, and the answer's "count" is paired with the type
        // that was asked for, not with one read back from the answer.
        val data = send("getHotsheetInfo", mapOf("type" to type.key))
        return HotsheetInfo(type, RemoteServiceUtil.getKeyValueAsInt("count", data))
    }

    override suspend fun updateSelections(selections: List<CityAreasKey>) {
        // Example: CityKey("c1") with areas a1 and a2 is sent as {"city": "c1", "areas": ["a1",
        // "a2"]}; the answer's data is not used.
        send("setHotsheetSelections", mapOf("selections" to selections.map { selection ->
            mapOf("city" to selection.cityKey.value, "areas" to selection.areaKeys.map { it.value })
        }))
    }

    private fun toType(data: Map<String, *>) = HotsheetType(string("key", data), string("label", data))

    /**
     * Passes "" as the default to getKeyValueAsString.
     */
    private fun string(key: String, data: Map<String, *>) = RemoteServiceUtil.getKeyValueAsString(key, data, "")

    /**
     * A missing list becomes empty and entries that are not maps are skipped, so callers can map
     * the result without null checks.
     */
    @Suppress("UNCHECKED_CAST")
    private fun maps(key: String, data: Map<String, *>) = RemoteServiceUtil.getKeyValueAsList(key, data).orEmpty().filterIsInstance<Map<String, *>>()

    /**
     * The answer's data, or a ServiceException with the server's error (no error dialog).
     */
    private suspend fun send(requestKey: String, parameters: Map<String, Any>): Map<String, Any> = suspendCancellableCoroutine { continuation ->
        val request = GetRequest(requestKey, null, HashMap(parameters), null, object : GetRequest.ResponseListener(requestKey + "Response") {
            override fun onResponse(request: GetRequest, data: Map<String, Any>, statusCode: Int) = continuation.resume(data)

            // Resumes by throwing AppErrorGenericException, so the server's code, title and
            // message reach the caller of getConfig, getInfo or updateSelections as an exception.
            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?) =
                continuation.resumeWithException(AppErrorGenericException(errorCode, errorTitle, errorMessage))
        })
        // Passes cancellation of the suspended caller on to the GetRequest.
        continuation.invokeOnCancellation { request.cancel() }
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }
}
