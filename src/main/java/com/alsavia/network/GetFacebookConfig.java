/*
 * Reads the agent's Facebook main-account settings from the server and turns them into a
 * FacebookConfig. The listener is built inline in the constructor and captures the caller's
 * Response, a plain interface whose error hook defaults to false. An error reaches that hook
 * first. The dependency wrapper's error dialog follows only if the hook returns false and the
 * request is live.
 */
package com.alsavia.network;

import com.alsavia.data.FacebookConfig;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.Map;

/**
 * The agent's Facebook connection (its main account's token and id) as the server keeps it.
 */
public class GetFacebookConfig extends GetRequest {

	private static final String REQUEST_KEY = "getFacebookConfig";
	private static final String RESPONSE_KEY = "getFacebookConfigResponse";

	public GetFacebookConfig(Response response) {
		super(REQUEST_KEY, null, null, null, new GetRequest.ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
				// Both the access token and the uid are read from the answer's "mainAccountConfig"
				// object.
				Map<String, Object> account = RemoteServiceUtil.getKeyValueAsMap("mainAccountConfig", data);
				response.onResponse(request, new FacebookConfig(new FacebookConfig.AccountConfig(
						RemoteServiceUtil.getKeyValueAsString("accessToken", account),
						RemoteServiceUtil.getKeyValueAsString("uid", account))));
			}

			@Override
			public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
				if (!response.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
					mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorTitle, errorMessage);
			}
		});
	}

	public interface Response {
		void onResponse(GetRequest request, FacebookConfig facebookConfig);

		default boolean onResponseWithError(GetRequest request, int code, String title, String message) {
			return false;
		}
	}
}
