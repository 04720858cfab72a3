/*
 * Fetches the account's sync config, or, through UpdateSyncConfig, sends a new one first; either
 * way the answer's "config" goes to SyncConfig's constructor. Both use the protected constructor,
 * which appends "Response" to the request key to make the listener's key: "getSyncConfig" gives
 * "getSyncConfigResponse", and "setSyncConfig" gives "setSyncConfigResponse". Response has no
 * error hook, so every error on a live request shows the dependency wrapper's dialog.
 */
package com.alsavia.network;

import com.alsavia.data.SyncConfig;
import com.quanelor.remotedatasource.getrequests.GetRequest;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * The kinds of data the agent's account synchronizes with its external system; with a config,
 * the server takes that config first. Both answer the config the server keeps.
 */
public class GetSyncConfig extends GetRequest {

	private static final String JSON_ROOT_ELEMENT = "config";

	public GetSyncConfig(Response response) {
		this("getSyncConfig", null, response);
	}

	protected GetSyncConfig(String requestKey, Map<String, Object> extension, Response response) {
		super(requestKey, null, extension, null, new GetRequest.ResponseListener(requestKey + "Response") {
			@Override
			public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
				if (!request.isCanceled())
					response.onResponse(request, new SyncConfig(data.get(JSON_ROOT_ELEMENT)));
			}

			@Override
			public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
				if (!request.isCanceled())
					mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorTitle, errorMessage);
			}
		});
	}

	public interface Response {
		void onResponse(GetRequest request, SyncConfig syncConfig);
	}

	public static class UpdateSyncConfig extends GetSyncConfig {
		public UpdateSyncConfig(SyncConfig syncConfig, Response response) throws JSONException {
			super("setSyncConfig", getExtension(syncConfig), response);
		}

		private static Map<String, Object> getExtension(SyncConfig syncConfig) throws JSONException {
			Map<String, Object> extension = new HashMap<>();
			// The new config goes under the same "config" key the answer is read from. toJSON may
			// throw JSONException before any request exists.
			extension.put(JSON_ROOT_ELEMENT, syncConfig.toJSON());
			return extension;
		}
	}
}
