/*
 * Loads the private notes kept about one contact and returns them as PrivateNote objects, each
 * built from an item's "id" and "desc". The contact goes under RequestKey.CONTACT_ID ("contactId")
 * in the caller's parameters. The answer's array sits under "notes", the same root GetNotes reads.
 * The Response's own listener is passed to GetRequest, and a canceled request gets no success
 * callback. The error dialog appears only when the caller's hook returns false and the request is
 * live.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.data.PrivateNote;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The agent's private notes about one contact.
 */
public class GetPrivateNotes extends GetRequest {

	private static final String REQUEST_KEY = "getPrivateNotes";
	private static final String RESPONSE_KEY = "getPrivateNotesResponse";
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

	public GetPrivateNotes(Map<String, Object> parameters, Response response) {
		super(REQUEST_KEY, null, parameters, null, response.getResponseListener());
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, List<PrivateNote> privateNotes);

		/**
		 * Return true to take over error handling and suppress the dialog.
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
				if (request.isCanceled())
					return;
				List<PrivateNote> notes = new ArrayList<>();
				for (Object item : RemoteServiceUtil.toArray(responseMap.get(JSON_ROOT_ELEMENT))) {
					Map<?, ?> note = (Map<?, ?>) item;
					// A missing "id" or "desc" falls back to "", so every PrivateNote gets two
					// strings rather than nulls.
					notes.add(new PrivateNote(RemoteServiceUtil.getKeyValueAsString("id", note, ""), RemoteServiceUtil.getKeyValueAsString("desc", note, "")));
				}
				Response.this.onResponse(request, notes);
			}
		};
	}
}
