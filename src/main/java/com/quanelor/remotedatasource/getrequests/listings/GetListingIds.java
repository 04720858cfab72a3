/*
 * Asks the server for the ids of the listings matching the given criteria. The caller subclasses
 * Response and passes it in. Its inner listener, handed to GetRequest, turns the map under
 * getListingIdsResponse into the ids, the total count and a timestamp. Errors go to the subclass
 * first and reach the app's error dialog only when it returns false.
 */
package com.quanelor.remotedatasource.getrequests.listings;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.List;
import java.util.Map;

/**
 * The ids of the listings matching the criteria (GetListingsCommon.RequestKey), with their count.
 */
public class GetListingIds extends GetRequest {
    private static final String REQUEST_KEY = "getListingIds";
    private static final String RESPONSE_KEY = "getListingIdsResponse";

    public GetListingIds(final Map<String, Object> criteria, final Response response) {
        // A null url sends the request to the server URL followed by the key, and a null tag
        // leaves it without one.
        super(REQUEST_KEY, null, criteria, null, response.getResponseListener());
    }

    public abstract static class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
                // A cancelled request delivers nothing to the subclass.
                if (request.isCanceled()) {
                    return;
                }
                // Missing fields give an empty id list and zero numbers, while a single id string
                // still gives a one-entry list.
                Response.this.onResponse(request, RemoteServiceUtil.getKeyValueAsStringsList("listingIds", data),
                        RemoteServiceUtil.getKeyValueAsInt("totalCounter", data), RemoteServiceUtil.getKeyValueAsInt("timestamp", data));
            }

            @Override
            public void onResponseWithError(GetRequest request, int statusCode, String errorTitle, String errorMessage) {
                // The error dialog shows only when the subclass leaves the error unhandled.
                if (!Response.this.onResponseWithError(request, statusCode, errorTitle, errorMessage) && !request.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(statusCode, errorTitle, errorMessage);
                }
            }
        };

        public abstract void onResponse(GetRequest request, List<String> listingIds, int totalCounter, int timestamp);

        /**
         * @return true if this has been handled, this will make the dialog not show
         */
        public boolean onResponseWithError(GetRequest request, int statusCode, String errorTitle, String errorMessage) {
            // By default an error is left unhandled, so the dialog shows.
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
