/*
 * Sends the user's push-notification settings to the server as a "setPushConfig" request and
 * delivers the outcome through a small callback wrapper. The constructor turns a PushConfig into a
 * request body nested under the "config" key. It then hands the request the listener owned by the
 * caller's Response. That listener drops the results of canceled requests and shows an error
 * dialog unless the caller's own error hook reports the error as handled.
 */
package com.alsavia.network;

import android.text.TextUtils;

import com.quanelor.core.DataUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.PushConfig;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class UpdatePushConfig extends GetRequest {

	private static final String REQUEST_KEY = "setPushConfig";
	private static final String RESPONSE_KEY = "setPushConfigResponse";
	private static final String JSON_ROOT_ELEMENT = "config";

	public UpdatePushConfig(PushConfig pushConfig, Response response) {
		// The Response must be non-null, because its listener is read here while the request is
		// being built.
		super(REQUEST_KEY, null, getExtension(pushConfig), null, response.getResponseListener());
	}

	/**
	 * Builds a map of the form {"config": {...}} that holds only the settings that are present, so
	 * a PushConfig with nothing set yields an empty "config" map.
	 */
	private static Map<String, Object> getExtension(PushConfig pushConfig) {
		Map<String, Object> extension = new HashMap<>();
		Map<String, Object> configData = new HashMap<>();
		// When only the previous token is set, the device token key is still written, using the
		// value DataUtil.getValueOrEmpty returns for the current token, and the previous token is
		// sent with it.
		if (!TextUtils.isEmpty(pushConfig.getDeviceToken()) || !TextUtils.isEmpty(pushConfig.getPreviousDeviceToken()))
			configData.put(PushConfig.DataKey.DEVICE_TOKEN.getKey(), DataUtil.getValueOrEmpty(pushConfig.getDeviceToken()));
		if (!TextUtils.isEmpty(pushConfig.getPreviousDeviceToken()))
			configData.put(PushConfig.DataKey.PREVIOUS_DEVICE_TOKEN.getKey(), pushConfig.getPreviousDeviceToken());
		// A notification level that is null is left out of the payload instead of being sent as
		// null; each level that is present is sent as its getKey() value.
		if (pushConfig.getMessagesNotificationLevel() != null)
			configData.put(PushConfig.DataKey.MESSAGES.getKey(), pushConfig.getMessagesNotificationLevel().getKey());
		if (pushConfig.getLeadsNotificationLevel() != null)
			configData.put(PushConfig.DataKey.LEADS.getKey(), pushConfig.getLeadsNotificationLevel().getKey());
		if (pushConfig.getFavoritesNotificationLevel() != null)
			configData.put(PushConfig.DataKey.FAVORITES.getKey(), pushConfig.getFavoritesNotificationLevel().getKey());
		if (pushConfig.getSuggestedNotificationLevel() != null)
			configData.put(PushConfig.DataKey.SUGGESTED.getKey(), pushConfig.getSuggestedNotificationLevel().getKey());
		if (pushConfig.getPossibilitiesNotificationLevel() != null)
			configData.put(PushConfig.DataKey.POSSIBILITIES.getKey(), pushConfig.getPossibilitiesNotificationLevel().getKey());
		if (pushConfig.getDiscardedNotificationLevel() != null)
			configData.put(PushConfig.DataKey.DISCARDED.getKey(), pushConfig.getDiscardedNotificationLevel().getKey());
		extension.put(JSON_ROOT_ELEMENT, configData);
		return extension;
	}

	/**
	 * Subclasses implement onResponse, and can override onResponseWithError and return true to
	 * stop the default error dialog.
	 */
	public static abstract class Response {
		public abstract void onResponse(GetRequest request);

		public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
			return false;
		}

		public GetRequest.ResponseListener getResponseListener() {
			return responseListener;
		}

		/**
		 * Each Response instance builds its own listener, tagged with RESPONSE_KEY.
		 */
		private GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
				// The subclass hook always runs first. The dialog appears only when the hook
				// returns false and the request was not canceled.
				if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
					ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onResponse(GetRequest request, Map<String, Object> responseMap, int timestamp) {
				// A canceled request gets no success callback, and the response map and timestamp
				// are not passed on.
				if (!request.isCanceled())
					Response.this.onResponse(request);
			}
		};
	}
}
