/*
 * Loads the agent's contacts with caller-built parameters and returns them as Contact objects. The
 * parameter names come from RequestKey, and LookupType gives the values used for the lookup key.
 * The caller's Response supplies the listener passed to GetRequest. On success, each element of
 * the answer's "contacts" array becomes one Contact, in the server's order, unless the request was
 * canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.Contact;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The agent's contacts: those of the given ids, its leads or not, or those it has a conversation
 * with.
 */
public class GetContacts extends GetRequest {

	private static final String REQUEST_KEY = "getContacts";
	private static final String RESPONSE_KEY = "getContactsResponse";
	private static final String JSON_ROOT_ELEMENT = "contacts";

	/**
	 * Names of the parameters the caller may put in the constructor's map; for example,
	 * RequestKey.IDS.getKey() gives "ids".
	 */
	public enum RequestKey {
		IDS("ids"),
		LOOKUP("lookup"),
		LEADS("leads"),
		CONVERSATIONS("conversations");

		private final String key;

		RequestKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	public enum LookupType {
		FULL("full");

		private final String key;

		LookupType(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * The map is passed to GetRequest unchanged; this class adds no keys of its own.
	 */
	public GetContacts(Map<String, Object> parameters, Response response) {
		super(REQUEST_KEY, null, parameters, null, response.getResponseListener());
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, List<Contact> contacts);

		/**
		 * Returning true suppresses the shared error dialog; the default, false, lets it show.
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
				// The hook runs even for a canceled request, but the dialog is shown only for a
				// live one.
				if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
					ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onResponse(GetRequest request, Map<String, Object> responseMap, int statusCode) {
				if (request.isCanceled())
					return;
				List<Contact> contacts = new ArrayList<>();
				// Each raw item goes to Contact's constructor as is, and an empty array gives an
				// empty list.
				for (Object item : RemoteServiceUtil.toArray(responseMap.get(JSON_ROOT_ELEMENT)))
					contacts.add(new Contact(item));
				Response.this.onResponse(request, contacts);
			}
		};
	}
}
