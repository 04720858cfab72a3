/*
 * Sends a createLead request with the first name, last name and email as its parameters, and hands
 * the answer's leadId string to the caller's Response. Errors always go to the dependency
 * wrapper's error dialog unless the request was cancelled; the caller has no hook to take them
 * over.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the client (who has only its agent's code) a lead of the agent; the answer holds the
 * lead's id.
 */
public class CreateLead extends GetRequest {

	private static final String REQUEST_KEY = "createLead";
	private static final String RESPONSE_KEY = "createLeadResponse";

	public CreateLead(String firstName, String lastName, String email, Response response) {
		super(REQUEST_KEY, null, getExtension(firstName, lastName, email), null, new GetRequest.ResponseListener(RESPONSE_KEY) {
			@Override
			public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
				// Once the request is cancelled nothing reaches the caller. The leadId is read as
				// a string from the answer's top level.
				if (!request.isCanceled())
					response.onResponse(request, RemoteServiceUtil.getKeyValueAsString("leadId", data));
			}

			@Override
			public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
				if (!request.isCanceled())
					mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorTitle, errorMessage);
			}
		});
	}

	private static Map<String, Object> getExtension(String firstName, String lastName, String email) {
		Map<String, Object> extension = new HashMap<>();
		extension.put("firstName", firstName);
		extension.put("lastName", lastName);
		extension.put("email", email);
		return extension;
	}

	public interface Response {
		void onResponse(GetRequest request, String leadId);
	}
}
