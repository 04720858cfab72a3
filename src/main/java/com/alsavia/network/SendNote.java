/*
 * Sends one note to a contact and returns the note as the server stored it, parsed from the
 * answer's "note" object with Note.fromMap. getExtension turns the arguments into "contactId",
 * "desc" and, when a listing is given, "listingId". The caller's Response owns the listener handed
 * to GetRequest, and a canceled request gets no success callback. The error dialog shows only if
 * the caller's hook returns false and the request is live.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.Note;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Sends a note to one contact (a public client: to its agent), about a listing when one is given.
 */
public class SendNote extends GetRequest {

	private static final String REQUEST_KEY = "sendNote";
	private static final String RESPONSE_KEY = "sendNoteResponse";
	private static final String JSON_ROOT_ELEMENT = "note";

	public SendNote(String contactId, String description, @Nullable String listingId, Response response) {
		super(REQUEST_KEY, null, getExtension(contactId, description, listingId), null, response.getResponseListener());
	}

	private static Map<String, Object> getExtension(String contactId, String description, @Nullable String listingId) {
		Map<String, Object> extension = new HashMap<>();
		extension.put("contactId", contactId);
		extension.put("desc", description);
		// With no listing the key is left out entirely rather than sent as null.
		if (listingId != null)
			extension.put("listingId", listingId);
		return extension;
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, Note note);

		/**
		 * Return true to handle the failure without the shared dialog.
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
					Response.this.onResponse(request, Note.fromMap((Map<?, ?>) responseMap.get(JSON_ROOT_ELEMENT)));
			}
		};
	}
}
