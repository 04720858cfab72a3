/*
 * Builds the GET request for the server's web messages and turns its answer into a list of
 * WebMessage objects. A caller subclasses Response. Its listener, keyed to the response name,
 * receives the raw data, drops it when the request was canceled and otherwise calls the subclass's
 * onResponse or onResponseWithError. Each message map supplies an id, a title and a text, with an
 * empty string for any that is missing.
 */
package com.alsavia.ui.message;

import com.alsavia.data.WebMessage;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * Asks the server for the messages it has for the app's users.
 */
public class GetWebMessages extends GetRequest {
    private static final String REQUEST_KEY = "getWebMessages";
    private static final String RESPONSE_KEY = "getWebMessagesResponse";

    public GetWebMessages(Response response) {
        // Besides the request name, only the listener of the given Response is passed.
        super(REQUEST_KEY, null, null, null, response.getResponseListener());
    }

    public enum ResponseKey {
        MESSAGES("messages"),
        ID("id"),
        TITLE("title"),
        MESSAGE("message");

        private final String key;

        ResponseKey(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static abstract class Response {
        public abstract void onResponse(GetRequest request, ArrayList<WebMessage> webMessages);

        /**
         * Return true when the error is handled; nothing else is done with it.
         */
        public abstract boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage);

        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * A new listener is made with each Response, so each request gets one bound to its own
         * Response.
         */
        private final GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                // The error of a canceled request is dropped, and the boolean the subclass returns
                // is not used here.
                if (!request.isCanceled())
                    Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
                if (request.isCanceled())
                    return;
                ArrayList<WebMessage> webMessages = new ArrayList<>();
                // Each item of the messages entry is cast to a map with string keys, and the list
                // keeps the order of that array.
                for (Object item : GetRequest.toArray(data.get(ResponseKey.MESSAGES.getKey()))) {
                    Map<String, Object> message = (Map<String, Object>) item;
                    webMessages.add(new WebMessage(
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.ID.getKey(), message, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.TITLE.getKey(), message, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.MESSAGE.getKey(), message, "")));
                }
                // An empty messages array still reaches the subclass, as an empty list.
                Response.this.onResponse(request, webMessages);
            }
        };
    }
}
