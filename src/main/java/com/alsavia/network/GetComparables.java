/*
 * Sends a getComparables request built from a parameter map that the caller fills, keyed by the
 * RequestKey values. It hands back the answer's "ids" array as strings, together with the status
 * code. Unlike the other requests here, the answer reaches the Response even when the request was
 * cancelled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The ids of the listings comparable to one listing, the nearest first.
 */
public class GetComparables extends GetRequest {

	private static final String REQUEST_KEY = "getComparables";
	private static final String RESPONSE_KEY = "getComparablesResponse";
	private static final String JSON_ROOT_ELEMENT = "ids";

	/**
	 * These are the keys a caller uses to fill the parameter map, and getKey() gives the name sent
	 * to the server, e.g. DISTANCE gives "distance". The map is passed on as it is, so keys and
	 * value types are not checked here.
	 */
	public enum RequestKey {
		LISTING_ID("listingId"),
		PRICE_RANGE_IN_PERCENT("priceRangeInPercent"),
		DISTANCE("distance"),
		HAS_MATCHING_BEDROOMS_COUNT("hasMatchingBedroomsCount"),
		GENERIC_STATUS("genericStatus");

		private final String key;

		RequestKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	public GetComparables(Map<String, Object> parameters, Response response) {
		super(REQUEST_KEY, null, parameters, null, response.getResponseListener());
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, List<String> listingsIds, int statusCode);

		public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
			return false;
		}

		public GetRequest.ResponseListener getResponseListener() {
			return responseListener;
		}

		private final GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
				if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
					ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onResponse(GetRequest request, Map<String, Object> responseMap, int statusCode) {
				List<String> ids = new ArrayList<>();
				for (Object id : RemoteServiceUtil.toArray(responseMap.get(JSON_ROOT_ELEMENT))) {
					// Each element becomes its toString() in the array's order, so a numeric id
					// such as 42 arrives as "42".
					ids.add(id.toString());
				}
				// The fragment checks for a cancelled request itself.
				Response.this.onResponse(request, ids, statusCode);
			}
		};
	}
}
