/*
 * Fetches the user's comparables config from the server and hands it, parsed by
 * ComparableConfig.fromMap, to the caller's Response. Each Response owns one listener, built with
 * the response key, and the constructor passes that listener to GetRequest. A failure reaches the
 * caller's onResponseWithError first. The shared error dialog shows only when that hook returns
 * false and the request has not been canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.ComparableConfig;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The user's comparables config kept on the server (its defaults when none is kept).
 */
public class GetComparablesConfig extends GetRequest {

	private static final String REQUEST_KEY = "getComparablesConfig";
	private static final String RESPONSE_KEY = "getComparablesConfigResponse";
	private static final String JSON_ROOT_ELEMENT = "config";

	public GetComparablesConfig(Response response) {
		// An empty map, not null, so the request carries no parameters of its own.
		super(REQUEST_KEY, null, new HashMap<>(), null, response.getResponseListener());
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, ComparableConfig comparableConfig);

		/**
		 * Return true to handle the error yourself and keep the default dialog from showing.
		 */
		public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
			return false;
		}

		public GetRequest.ResponseListener getResponseListener() {
			return responseListener;
		}

		private final GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
				// The caller's hook is asked even for a canceled request, but the dialog only
				// shows for a live one.
				if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
					ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onResponse(GetRequest request, Map<String, Object> responseMap, int statusCode) {
				if (!request.isCanceled())
					Response.this.onResponse(request, ComparableConfig.fromMap((Map<?, ?>) responseMap.get(JSON_ROOT_ELEMENT)));
			}
		};
	}
}
