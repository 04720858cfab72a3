/*
 * Sends a getBrandingMsg request with the language, the content format's key and the contact id.
 * It passes the answer's client, contactId, slug, stage, active and content fields, each read as a
 * string, to a Response subclass. The Response builds its listener once, when it is created, and
 * hands it out through getResponseListener, so the request and the subclass share it. An unhandled
 * error shows the error dialog unless the request was cancelled, and a cancelled request's answer
 * is dropped.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The branding message that invites a contact to the agent's branded app, in a language and a
 * format. Asking for it sends the contact its access code.
 */
public class GetBrandingMsg extends GetRequest {

	private static final String REQUEST_KEY = "getBrandingMsg";
	private static final String RESPONSE_KEY = "getBrandingMsgResponse";

	/**
	 * There is only one format. What is sent to the server is its key, not the constant's name:
	 * INSTRUCTIONS goes out as "instructions".
	 */
	public enum ContentFormat {
		INSTRUCTIONS("instructions");

		private final String key;

		ContentFormat(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	public GetBrandingMsg(String language, ContentFormat contentFormat, String contactId, Response response) {
		super(REQUEST_KEY, null, getExtension(language, contentFormat, contactId), null, response.getResponseListener());
	}

	private static Map<String, Object> getExtension(String language, ContentFormat contentFormat, String contactId) {
		Map<String, Object> extension = new HashMap<>();
		extension.put("lang", language);
		// contentFormat must not be null, since getKey() is called on it while the parameters are
		// built.
		extension.put("format", contentFormat.getKey());
		extension.put("contactId", contactId);
		return extension;
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, String client, String contactId, String slug, String stage, String active, String content);

		/**
		 * Return true to keep the error dialog from showing.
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
				if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
					ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onResponse(GetRequest request, Map<String, Object> responseMap, int statusCode) {
				if (!request.isCanceled())
					Response.this.onResponse(request,
							RemoteServiceUtil.getKeyValueAsString("client", responseMap),
							RemoteServiceUtil.getKeyValueAsString("contactId", responseMap),
							RemoteServiceUtil.getKeyValueAsString("slug", responseMap),
							RemoteServiceUtil.getKeyValueAsString("stage", responseMap),
							RemoteServiceUtil.getKeyValueAsString("active", responseMap),
							RemoteServiceUtil.getKeyValueAsString("content", responseMap));
			}
		};
	}
}
