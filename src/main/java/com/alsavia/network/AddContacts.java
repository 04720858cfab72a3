/*
 * Sends the contacts as an addContacts request and turns the answer into two string maps.
 * ContactsRequest.getExtension builds the parameters, writing each contact as JSON in full or
 * short form. The answer's "ids" and "errors" objects are read with ContactsRequest.getStringMap
 * and given to a Response subclass, which may take errors over; otherwise an error dialog shows.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.Contact;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Adds contacts to the agent's. The answer maps each sent id (e.g. "new") to the id the server
 * gave, and each refused one to the reason.
 */
public class AddContacts extends GetRequest {

	private static final String REQUEST_KEY = "addContacts";
	private static final String RESPONSE_KEY = "addContactsResponse";

	public AddContacts(List<Contact> contacts, boolean isFullDetails, Response response) {
		super(REQUEST_KEY, null, ContactsRequest.getExtension(contacts, isFullDetails), null, response.getResponseListener());
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, Map<String, String> successfulContactIdsMap, Map<String, String> errorForContactIdsMap);

		/**
		 * By default this returns false, so every error falls through to the dialog unless the
		 * request was cancelled.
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
				// The subclass's handler runs first, even for a cancelled request. The dialog
				// shows only when that handler returns false and the request is still live.
				if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
					ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onResponse(GetRequest request, Map<String, Object> responseMap, int statusCode) {
				if (!request.isCanceled())
					Response.this.onResponse(request, ContactsRequest.getStringMap("ids", responseMap), ContactsRequest.getStringMap("errors", responseMap));
			}
		};
	}
}
