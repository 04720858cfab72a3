package com.alsavia.repository

import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper

/**
 * Sends one request to the app's server; success gets the data under "<key>Response", failure the
 * error (no error dialog: the caller shows it).
 */
internal fun sendServerRequest(
    requestKey: String,
    parameters: Map<String, Any>,
    success: (Map<String, Any>) -> Unit,
    failure: (FetchDataError) -> Unit
) {
    NetworkRequestHelper.getInstance().addToRequestQueue(GetRequest(requestKey, null, parameters, null,
        object : GetRequest.ResponseListener(requestKey + "Response") {
            override fun onResponse(request: GetRequest, data: Map<String, Any>, statusCode: Int) = success(data)

            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?) =
                failure(FetchDataError(errorCode, errorTitle, errorMessage, null))
        }))
}
