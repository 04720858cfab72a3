package com.alsavia.network;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Deletes contacts of the agent's. Without force, a contact still linked to data (favorites,
 * notes) is kept and listed as such; with force it is deleted all the same. The answer lists the
 * deleted ids, those that cannot be deleted and those linked to data.
 */
public class DeleteContacts extends GetRequest {

	private static final String REQUEST_KEY = "deleteContacts";
	private static final String RESPONSE_KEY = "deleteContactsResponse";

	public DeleteContacts(List<String> contactIds, boolean force, Response response) {
		super(REQUEST_KEY, null, getExtension(contactIds, force), null, response.getResponseListener());
	}

	private static Map<String, Object> getExtension(List<String> contactIds, boolean force) {
		Map<String, Object> extension = new HashMap<>();
		extension.put("ids", contactIds);
		extension.put("force", force);
		return extension;
	}

	public static abstract class Response {
		public abstract void onResponse(GetRequest request, List<String> deletedIds, List<String> nonDeletableIds, List<String> linkedToDataIds);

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
							RemoteServiceUtil.getKeyValueAsStringsList("deleted", responseMap),
							RemoteServiceUtil.getKeyValueAsStringsList("nonDeletable", responseMap),
							RemoteServiceUtil.getKeyValueAsStringsList("linkedToData", responseMap));
			}
		};
	}
}
