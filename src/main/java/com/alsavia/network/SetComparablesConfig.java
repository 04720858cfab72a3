/*
 * Sends the comparables config to the server, or asks it to reset, and returns the config the
 * server answers with under "config". Both constructors go through getExtension: one sends only
 * the reset flag, and the other sends the config's map with reset false. The caller's onResponse
 * also receives the HTTP status code. Errors reach the caller's hook first, and the shared dialog
 * shows when the hook returns false and the request is live.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.ComparableConfig;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Keeps the user's comparables config on the server, or resets it to the server's defaults; the
 * answer is the config now in force.
 */
public class SetComparablesConfig extends GetRequest {

	private static final String REQUEST_KEY = "setComparablesConfig";
	private static final String RESPONSE_KEY = "setComparablesConfigResponse";
	private static final String JSON_ROOT_ELEMENT = "config";

	public SetComparablesConfig(Context context, boolean reset, Response response) {
		// No config is sent, so with reset false the server receives only the flag, as {"reset":
		// false}.
		super(REQUEST_KEY, null, getExtension(null, reset), null, response.getResponseListener());
	}

	public SetComparablesConfig(ComparableConfig comparableConfig, Response response) {
		// Passing a config always sends reset false, so this path cannot ask for a reset.
		super(REQUEST_KEY, null, getExtension(comparableConfig, false), null, response.getResponseListener());
	}

	private static Map<String, Object> getExtension(@Nullable ComparableConfig comparableConfig, boolean reset) {
		Map<String, Object> extension = new HashMap<>();
		// The "reset" key is always put, true or false, so every request carries it.
		extension.put("reset", reset);
		if (comparableConfig != null)
			extension.put(JSON_ROOT_ELEMENT, comparableConfig.toMap());
		return extension;
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, ComparableConfig comparableConfig, int statusCode);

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
				if (!request.isCanceled())
					Response.this.onResponse(request, ComparableConfig.fromMap((Map<?, ?>) responseMap.get(JSON_ROOT_ELEMENT)), statusCode);
			}
		};
	}
}
