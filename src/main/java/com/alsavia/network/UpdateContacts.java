/*
 * Sends edited contacts to the server and reports which ones it took. ContactsRequest.getExtension
 * builds the parameters from the list. From the answer, the "ids" object is read with
 * ContactsRequest.getStringMap and the "errors" array with
 * RemoteServiceUtil.getKeyValueAsStringsList. Both go to the caller's onResponse together unless
 * the request was canceled. Errors reach the caller's hook first, then the shared dialog if it
 * returns false and the request is live.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.Contact;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Updates contacts of the agent's. The answer maps each updated id to its id, and lists the ids
 * the server could not update.
 */
public class UpdateContacts extends GetRequest {

	private static final String REQUEST_KEY = "updateContacts";
	private static final String RESPONSE_KEY = "updateContactsResponse";

	public UpdateContacts(List<Contact> contacts, Response response) {
		super(REQUEST_KEY, null, ContactsRequest.getExtension(contacts, true), null, response.getResponseListener());
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, Map<String, String> successfulContactIdsMap, List<String> errorContactIds);

		/**
		 * Returning true suppresses the default dialog; the default, false, lets it show.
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
					Response.this.onResponse(request, ContactsRequest.getStringMap("ids", responseMap), RemoteServiceUtil.getKeyValueAsStringsList("errors", responseMap));
			}
		};
	}
}
