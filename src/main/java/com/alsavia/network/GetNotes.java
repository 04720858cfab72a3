/*
 * Loads the notes exchanged with one contact and returns them as Note objects, in the order of the
 * answer's "notes" array. The contact is named by the CONTACT_ID key ("contactId") in the caller's
 * parameter map. Each Response owns the listener handed to GetRequest, and a canceled request gets
 * no success callback. An error shows the shared dialog unless the caller's hook returns true or
 * the request was canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.Note;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The notes between the agent and one contact (a public client: its own), oldest first.
 */
public class GetNotes extends GetRequest {

	private static final String REQUEST_KEY = "getNotes";
	private static final String RESPONSE_KEY = "getNotesResponse";
	private static final String JSON_ROOT_ELEMENT = "notes";

	public enum RequestKey {
		CONTACT_ID("contactId");

		private final String key;

		RequestKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * The contact's id goes under RequestKey.CONTACT_ID.getKey(), and the map is sent unchanged.
	 */
	public GetNotes(Map<String, Object> parameters, Response response) {
		super(REQUEST_KEY, null, parameters, null, response.getResponseListener());
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, List<Note> notes);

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
				if (request.isCanceled())
					return;
				List<Note> notes = new ArrayList<>();
				for (Object item : RemoteServiceUtil.toArray(responseMap.get(JSON_ROOT_ELEMENT))) {
					// Each item must be a map, or the cast throws ClassCastException; Note.fromMap
					// parses the fields.
					notes.add(Note.fromMap((Map<?, ?>) item));
				}
				Response.this.onResponse(request, notes);
			}
		};
	}
}
