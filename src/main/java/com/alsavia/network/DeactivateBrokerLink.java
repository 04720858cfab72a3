package com.alsavia.network;

import androidx.annotation.Nullable;

import com.quanelor.core.DataUtil;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Ends the client's link with its agent (the agent's access code). Without force the server only
 * answers the warning the client must confirm; with force it ends the link.
 */
public class DeactivateBrokerLink extends GetRequest {

	private static final String REQUEST_KEY = "deactivateBrokerLink";
	private static final String RESPONSE_KEY = "deactivateBrokerLinkResponse";

	public DeactivateBrokerLink(String accessCode, String pushToken, boolean force, Response response) {
		super(REQUEST_KEY, null, getExtension(accessCode, pushToken, force), null, new GetRequest.ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
				if (!request.isCanceled())
					response.onResponse(request, RemoteServiceUtil.getKeyValueAsString("warningMessage", data));
			}

			@Override
			public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
				if (!response.onResponseWithError(request, errorCode, DataUtil.getValueOrEmpty(errorTitle), DataUtil.getValueOrEmpty(errorMessage)) && !request.isCanceled())
					mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorTitle, errorMessage);
			}
		});
	}

	private static Map<String, Object> getExtension(String accessCode, String pushToken, boolean force) {
		Map<String, Object> extension = new HashMap<>();
		extension.put("accessCode", DataUtil.getValueOrEmpty(accessCode));
		extension.put("pushToken", DataUtil.getValueOrEmpty(pushToken));
		extension.put("force", force);
		return extension;
	}

	public interface Response {
		/**
		 * @return true when the error is handled, false to show the error dialog
		 */
		boolean onResponseWithError(GetRequest request, int code, String title, String message);

		/**
		 * @param warningMessage what the client must confirm (the request without force), or null
		 */
		void onResponse(GetRequest request, @Nullable String warningMessage);
	}
}
