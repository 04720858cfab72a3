package com.alsavia.repository

import com.google.android.gms.maps.model.LatLngBounds
import com.quanelor.data.FetchDataError
import com.quanelor.data.agent.AgentListingConfig
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.listings.GetListingIds
import com.quanelor.remotedatasource.getrequests.listings.GetListings
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey
import com.quanelor.remotedatasource.listing.ListingDetailRemoteEntityMapper
import com.alsavia.ui.agent.AgentInfoFragmentViewModel
import java.math.BigDecimal

/**
 * Loads listings from the server. Each call answers once, through success or failure (a failure
 * shows no error dialog: the caller handles it).
 */
class ListingRepository {

    /**
     * The details of one listing ("getListingDetail"), with its agents; an off-market listing is
     * asked for as such.
     */
    fun loadListingDetail(
        listingId: String,
        isOffMarket: Boolean,
        success: (ListingDetail) -> Unit,
        failure: (FetchDataError) -> Unit
    ) {
        sendServerRequest("getListingDetail", mapOf("id" to listingId, RequestKey.OFF_MARKET.key to isOffMarket), { data ->
            success(ListingDetailRemoteEntityMapper().toListingDetail(RemoteServiceUtil.getKeyValueAsMap("listing", data).orEmpty()))
        }, failure)
    }

    /**
     * Gives the listing this asking price on the server ("updateListing").
     */
    fun updateListingPrice(listingId: String, price: BigDecimal, success: () -> Unit, failure: (FetchDataError) -> Unit) =
        sendServerRequest("updateListing", mapOf("id" to listingId, "price" to price), { success() }, failure)

    /**
     * The summaries of the listings with these ids.
     */
    fun loadListingSummaries(
        listingIds: List<String>,
        success: (List<ListingSummary>) -> Unit,
        failure: (FetchDataError) -> Unit
    ) {
        getListings(mapOf(RequestKey.IDS.key to listingIds), failure) { listings -> success(listings.map { it.summary }) }
    }

    /**
     * The listings with these MLS numbers.
     */
    fun loadListingsFromMlsNumber(
        mlsNumbers: List<String>,
        success: (List<ListingDetail>) -> Unit,
        failure: (FetchDataError) -> Unit
    ) {
        getListings(mapOf(RequestKey.NO_MLS.key to mlsNumbers), failure, success)
    }

    /**
     * The ids of the listings inside these bounds.
     */
    fun getListingIdsInBounds(
        bounds: LatLngBounds,
        success: (List<String>) -> Unit,
        failure: (FetchDataError) -> Unit
    ) {
        val viewport = RemoteServiceUtil.getLatLngString(bounds.southwest.latitude, bounds.southwest.longitude) + "," +
                RemoteServiceUtil.getLatLngString(bounds.northeast.latitude, bounds.northeast.longitude)
        val request = GetListingIds(hashMapOf<String, Any>(RequestKey.VIEWPORT.key to viewport), object : GetListingIds.Response() {
            override fun onResponse(request: GetRequest, listingIds: List<String>, totalCounter: Int, timestamp: Int) {
                success(listingIds)
            }

            override fun onResponseWithError(request: GetRequest, statusCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                failure(FetchDataError(statusCode, errorTitle, errorMessage, null))
                return true
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    /**
     * How many listings of the agent with this board id are in the status groups of this config
     * (sent as the server's lookup keys); a failed request counts none.
     */
    fun getAgentListingCount(agentBoardId: String, config: AgentListingConfig, callback: (Int) -> Unit) {
        val criteria = AgentInfoFragmentViewModel.getAgentListingsCriteria(agentBoardId, config)
        NetworkRequestHelper.getInstance().addToRequestQueue(GetListingIds(criteria, object : GetListingIds.Response() {
            override fun onResponse(request: GetRequest, listingIds: List<String>, totalCounter: Int, timestamp: Int) =
                callback(totalCounter)

            override fun onResponseWithError(request: GetRequest, statusCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                callback(0)
                return true
            }
        }))
    }

    private fun getListings(criteria: Map<String, Any>, failure: (FetchDataError) -> Unit, success: (List<ListingDetail>) -> Unit) {
        val request = GetListings(HashMap(criteria), object : GetListings.Response() {
            override fun onResponse(request: GetRequest, listings: List<ListingDetail>, totalListingsMatching: Int, pageNumber: Int, pageSize: Int) {
                success(listings)
            }

            override fun onResponseWithError(request: GetRequest, statusCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                failure(FetchDataError(statusCode, errorTitle, errorMessage, null))
                return true
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }
}
