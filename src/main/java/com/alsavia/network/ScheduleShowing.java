/*
 * Sends a showing request for one listing and tells the caller when the server accepts it.
 * getExtension maps the constructor's arguments to the server's short parameter names, such as
 * "noMls", "fn", "ln" and "em", and formats both times as text. The caller receives nothing from
 * the answer: Response.onResponse gets only the request. Errors go to the caller's hook first, and
 * the shared dialog shows when the hook returns false and the request is live.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Asks the listing's agent for a showing of the listing (by MLS number) between two times, for the
 * person named, with comments for the agent (public) and for the user's own agent (private).
 */
public class ScheduleShowing extends GetRequest {

	private static final String REQUEST_KEY = "scheduleShowing";
	private static final String RESPONSE_KEY = "scheduleShowingResponse";
	/**
	 * A local date-time with no zone offset; for example, a start at half past two in the
	 * afternoon ends in "T14:30:00".
	 */
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	public ScheduleShowing(String mlsNumber, Date appointmentStart, Date appointmentEnd, String firstName, String lastName,
						   String phoneNumber, String email, String publicComments, String privateComments, Response response) {
		super(REQUEST_KEY, null, getExtension(mlsNumber, appointmentStart, appointmentEnd, firstName, lastName, phoneNumber, email,
				publicComments, privateComments), null, response.getResponseListener());
	}

	private static Map<String, Object> getExtension(String mlsNumber, Date appointmentStart, Date appointmentEnd, String firstName,
													String lastName, String phoneNumber, String email, String publicComments, String privateComments) {
		// Locale.US keeps the digits and separators ASCII whatever the device language. The time
		// zone is the device default, since none is set. A new formatter per call means no
		// formatter is shared between threads.
		SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US);
		Map<String, Object> extension = new HashMap<>();
		// Null arguments are stored as null entries, because HashMap accepts them and nothing here
		// filters them out.
		extension.put("noMls", mlsNumber);
		extension.put("start", format.format(appointmentStart));
		extension.put("end", format.format(appointmentEnd));
		extension.put("fn", firstName);
		extension.put("ln", lastName);
		extension.put("phone", phoneNumber);
		extension.put("em", email);
		extension.put("publicComments", publicComments);
		extension.put("privateComments", privateComments);
		return extension;
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request);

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
				// The answer map is ignored; success is signalled by the callback alone.
				if (!request.isCanceled())
					Response.this.onResponse(request);
			}
		};
	}
}
