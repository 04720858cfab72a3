/*
 * Builds a FavoriteInfo from the map's id, isRead, status, sent and origin entries, turning the
 * status string into a FavoriteStatusType through FavoriteStatusMapper.
 */
package com.quanelor.remotedatasource.getrequests.listings.mapper

import com.quanelor.data.listing.favorite.FavoriteInfo
import com.quanelor.remotedatasource.common.RemoteServiceUtil

class FavoriteInfoRemoteEntityMapper {

    fun toFavoriteInfo(data: Map<*, *>): FavoriteInfo {
        // If the helper returns null here, !! throws a NullPointerException and no FavoriteInfo is
        // built.
        val id = RemoteServiceUtil.getKeyValueAsString("id", data, "")!!
        val isRead = RemoteServiceUtil.getKeyValueAsBoolean("isRead", data, true)
        // A status string with no match becomes UNDEFINED.
        val status = FavoriteStatusMapper().toModel(RemoteServiceUtil.getKeyValueAsString("status", data, "")!!)
        val sent = RemoteServiceUtil.getKeyValueAsDateTime("sent", data)
        val origin = RemoteServiceUtil.getKeyValueAsString("origin", data, "")!!
        return FavoriteInfo(id, isRead, status, sent, origin)
    }
}
