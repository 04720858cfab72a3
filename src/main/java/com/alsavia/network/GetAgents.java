/*
 * Sends the "getAgents" request with the caller's criteria and turns its answer into a list of
 * Agent objects. A caller subclasses Response and passes it to the constructor, which gives
 * GetRequest that response's listener. On success the listener reads the list under "agents",
 * converts each map with toAgent and passes the list to the subclass's onResponse. On error the
 * subclass's onResponseWithError runs first, and the shared error dialog shows only when it
 * returns false and the request is not canceled.
 */
package com.alsavia.network;

import androidx.annotation.Nullable;

import com.quanelor.data.agent.Agent;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The board's agents: one by its id or board profile id, or a page of those matching a search text.
 */
public class GetAgents extends GetRequest {
    private static final String REQUEST_KEY = "getAgents";
    private static final String RESPONSE_KEY = "getAgentsResponse";
    private static final String JSON_ROOT_ELEMENT_AGENTS = "agents";

    /**
     * Keys of the criteria map; getKey gives the name the server reads.
     */
    public enum RequestKey {
        ID("id"),
        BOARD_ID("boardId"),
        LOOKUP("lookup"),
        /** Agents whose name or office holds this text. */
        SEARCH_TEXT("txt"),
        /** The page asked for, from 0, of PAGE_SIZE agents. */
        PAGE("page"),
        PAGE_SIZE("pageSize");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * FULL: each agent with its office and how to reach it; without it, only the ids and name.
     */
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
     * Field names of one agent in the answer; only toAgent reads them.
     */
    private enum DataKey {
        ID("id"),
        BOARD_ID("boardId"),
        FIRST_NAME("fn"),
        LAST_NAME("ln"),
        OFFICE_NAME("office"),
        EMAIL("em"),
        PHONE("phone");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }
    }

    /**
     * The listener is a field of Response, built once, so a Response reused for two requests
     * reports both to the same callbacks.
     */
    public GetAgents(Map<String, Object> criteria, Response response) {
        super(REQUEST_KEY, null, criteria, null, response.getResponseListener());
    }

    /**
     * Each field falls back to "" when absent. For example, a map holding only id "7" and fn "Ann"
     * gives an Agent with those two values and five empty strings.
     */
    private static Agent toAgent(Map<String, Object> map) {
        return new Agent(RemoteServiceUtil.getKeyValueAsString(DataKey.ID.key, map, ""),
                RemoteServiceUtil.getKeyValueAsString(DataKey.BOARD_ID.key, map, ""),
                RemoteServiceUtil.getKeyValueAsString(DataKey.FIRST_NAME.key, map, ""),
                RemoteServiceUtil.getKeyValueAsString(DataKey.LAST_NAME.key, map, ""),
                RemoteServiceUtil.getKeyValueAsString(DataKey.OFFICE_NAME.key, map, ""),
                RemoteServiceUtil.getKeyValueAsString(DataKey.EMAIL.key, map, ""),
                RemoteServiceUtil.getKeyValueAsString(DataKey.PHONE.key, map, ""));
    }

    public abstract static class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
                // A canceled request's answer is dropped, so a page replaced by a newer search
                // never reaches the caller.
                if (request.isCanceled()) {
                    return;
                }
                List<Agent> agents = new ArrayList<>();
                for (Object agent : RemoteServiceUtil.toArray(data.get(JSON_ROOT_ELEMENT_AGENTS))) {
                    // Entries that are not maps are skipped, so the list can hold fewer agents
                    // than the page size asked for.
                    if (agent instanceof Map<?, ?>) {
                        agents.add(toAgent((Map<String, Object>) agent));
                    }
                }
                Response.this.onResponse(request, agents);
            }

            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                // The subclass is asked first even when the request is canceled, so it can still
                // reset its own state.
                if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorTitle, errorMessage);
                }
            }
        };

        public abstract void onResponse(GetRequest request, List<Agent> agents);

        /**
         * @return true if this has been handled, this will make the dialog not show
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
            // By default nothing handles the error, so the dialog shows unless the request was
            // canceled.
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
