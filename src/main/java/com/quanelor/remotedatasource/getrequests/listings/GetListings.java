/*
 * Asks the server for one page of listings matching the criteria. The caller's Response subclass
 * supplies the listener that GetRequest calls with the map found under getListingsResponse. That
 * listener maps each listing summary into a ListingDetail and passes on the page with its total,
 * page number and page size. Errors go to the subclass first and reach the app's error dialog only
 * when it returns false.
 */
package com.quanelor.remotedatasource.getrequests.listings;

import com.quanelor.data.listing.ListingDetail;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.listing.ListingSummaryRemoteEntityMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The listings matching the criteria (GetListingsCommon.RequestKey), one page of them.
 */
public class GetListings extends GetRequest {
    private static final String REQUEST_KEY = "getListings";
    private static final String RESPONSE_KEY = "getListingsResponse";

    public GetListings(final Map<String, Object> criteria, final Response response) {
        // The criteria become the body's parameters, and null criteria send an empty parameter
        // map.
        super(REQUEST_KEY, null, criteria, null, response.getResponseListener());
    }

    public abstract static class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
                if (request.isCanceled()) {
                    // Once the request is cancelled, nothing reaches the subclass.
                    return;
                }
                ListingSummaryRemoteEntityMapper mapper = new ListingSummaryRemoteEntityMapper();
                List<ListingDetail> listings = new ArrayList<>();
                // Entries that are not maps are skipped.
                for (Object listing : GetRequest.toArray(data.get("listings"))) {
                    if (listing instanceof Map<?, ?>) {
                        // Only the summary comes from this answer, and each ListingDetail gets an
                        // empty list as its second argument.
                        listings.add(new ListingDetail(mapper.toListingSummary((Map<String, ?>) listing), new ArrayList<>()));
                    }
                }
                // Missing numbers give 0, and a missing listings key gives an empty list rather
                // than null.
                Response.this.onResponse(request, listings, RemoteServiceUtil.getKeyValueAsInt("total", data),
                        RemoteServiceUtil.getKeyValueAsInt("pageNumber", data), RemoteServiceUtil.getKeyValueAsInt("pageSize", data));
            }

            @Override
            public void onResponseWithError(GetRequest request, int statusCode, String errorTitle, String errorMessage) {
                // The error dialog shows only when the subclass leaves the error unhandled.
                if (!Response.this.onResponseWithError(request, statusCode, errorTitle, errorMessage) && !request.isCanceled()) {
                    // A cancelled request shows no dialog, though the subclass has still been told
                    // of the error.
                    mGetRequestDependencyWrapper.showErrorDialog(statusCode, errorTitle, errorMessage);
                }
            }
        };

        public abstract void onResponse(GetRequest request, List<ListingDetail> listings, int totalListingsMatching, int pageNumber, int pageSize);

        /**
         * @return true if this has been handled, this will make the dialog not show
         */
        public boolean onResponseWithError(GetRequest request, int statusCode, String errorTitle, String errorMessage) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
