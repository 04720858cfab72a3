package com.alsavia.repository

import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.getuserinfo.GetUserInfo

/**
 * The current user as the server knows it.
 */
class UserInfoRepository {

    /**
     * Asks the server for the current user, its team and its feature permissions, and stores
     * them; then onRefreshed(true), or onRefreshed(false) when the request failed (its error
     * dialog shows).
     */
    fun refreshUserInfo(fromUI: Boolean, onRefreshed: (Boolean) -> Unit): GetRequest {
        val request = GetUserInfo(fromUI, object : GetUserInfo.Response() {
            override fun onResponse(request: GetRequest, statusCode: Int) {
                onRefreshed(true)
            }

            override fun onResponseWithError(request: GetRequest, statusCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                onRefreshed(false)
                return false
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
        return request
    }
}
