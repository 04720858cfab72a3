package com.quanelor.remotedatasource.getrequests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the app's server. It is posted to the server URL followed by the request key,
 * with a JSON body holding the key, the stored credentials and the request's parameters. The
 * server answers a JSON object that holds the data under the listener's response key, or an
 * "error" object {code, title, message}.
 */
public class GetRequest extends Request<Map<String, Object>> {

    /** The server could not be reached. */
    public static final int ERROR_NO_CONNECTIVITY = -1;
    /** The server did not answer in time. */
    public static final int ERROR_TIMEOUT = -2;
    /** The answer was not the JSON the request expects. */
    public static final int ERROR_UNREADABLE_ANSWER = -3;
    /** The server refused the stored login and password. */
    public static final int ERROR_INVALID_USER_CREDENTIALS = 1;
    /** The server refused the stored public client access. */
    public static final int ERROR_INVALID_PUBLIC_ACCESS_CREDENTIALS = 2;
    /** The server asks the user to log in again. */
    public static final int ERROR_LOGIN_REDIRECTION = 3;
    /** The server answered with a warning for the user. */
    public static final int ERROR_WARNING = 4;

    private static final String BODY_REQUEST = "request";
    private static final String BODY_CREDENTIALS = "credentials";
    private static final String BODY_PARAMETERS = "parameters";
    private static final String ANSWER_ERROR = "error";
    private static final String ANSWER_ERROR_CODE = "code";
    private static final String ANSWER_ERROR_TITLE = "title";
    private static final String ANSWER_ERROR_MESSAGE = "message";

    protected static GetRequestDependencyWrapper mGetRequestDependencyWrapper;

    private final String mRequestKey;
    private final Map<String, Object> mExtension;
    private final ResponseListener mResponseListener;
    private int mStatusCode;

    /**
     * @param requestKey what is asked of the server
     * @param url        where to send it; null sends it to the server URL followed by the key
     * @param extension  the request's parameters, or null for none
     * @param tag        a tag to cancel the request by, or null
     * @param listener   gets the data or the error on the main thread
     */
    public GetRequest(String requestKey, String url, Map<String, Object> extension, Object tag, ResponseListener listener) {
        super(Method.POST, url != null ? url : mGetRequestDependencyWrapper.getServerUrl() + requestKey, null);
        mRequestKey = requestKey;
        mExtension = extension;
        mResponseListener = listener;
        setTag(tag);
        setShouldCache(false);
    }

    /**
     * Gives the requests what they need from the app; the app sets it once at start.
     */
    public static void setDependencyWrapper(GetRequestDependencyWrapper dependencyWrapper) {
        mGetRequestDependencyWrapper = dependencyWrapper;
    }

    public static ArrayList<Object> toArray(Object value) {
        return RemoteServiceUtil.toArray(value);
    }

    public String getRequestKey() {
        return mRequestKey;
    }

    /**
     * Requests the user waits for on screen go before those sent from the background.
     */
    @Override
    public Priority getPriority() {
        if (this instanceof RequestFromUiInterface && ((RequestFromUiInterface) this).isFromUI()) {
            return Priority.HIGH;
        }
        return Priority.NORMAL;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, Object> body = new HashMap<>();
        body.put(BODY_REQUEST, mRequestKey);
        body.put(BODY_CREDENTIALS, mGetRequestDependencyWrapper.getCredentials());
        body.put(BODY_PARAMETERS, mExtension != null ? mExtension : new HashMap<String, Object>());
        try {
            return RemoteServiceUtil.toJson(body).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new AuthFailureError("The request cannot be written as JSON", e);
        }
    }

    @Override
    protected Response<Map<String, Object>> parseNetworkResponse(NetworkResponse response) {
        mStatusCode = response.statusCode;
        Map<String, Object> answer;
        try {
            answer = RemoteServiceUtil.toMap(new JSONObject(new String(response.data, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
        ServiceError serviceError = ServiceError.from(answer);
        if (serviceError != null) {
            return Response.error(serviceError);
        }
        Map<String, Object> data = RemoteServiceUtil.getKeyValueAsMap(mResponseListener.getResponseKey(), answer);
        if (data == null) {
            return Response.error(new ParseError(response));
        }
        return Response.success(data, null);
    }

    @Override
    protected void deliverResponse(Map<String, Object> data) {
        mResponseListener.onResponse(this, data, mStatusCode);
    }

    @Override
    public void deliverError(VolleyError error) {
        int errorCode;
        String errorTitle = null;
        String errorMessage = error.getMessage();
        ServiceError serviceError = error instanceof ServiceError ? (ServiceError) error
                : error.networkResponse != null ? ServiceError.from(error.networkResponse) : null;
        if (serviceError != null) {
            errorCode = serviceError.mCode;
            errorTitle = serviceError.mTitle;
            errorMessage = serviceError.getMessage();
        } else if (error instanceof TimeoutError) {
            errorCode = ERROR_TIMEOUT;
        } else if (error instanceof ParseError) {
            errorCode = ERROR_UNREADABLE_ANSWER;
        } else if (error.networkResponse != null) {
            errorCode = error.networkResponse.statusCode;
            errorMessage = String.valueOf(error.networkResponse.statusCode);
        } else if (error instanceof NetworkError) {
            errorCode = ERROR_NO_CONNECTIVITY;
        } else {
            errorCode = ERROR_UNREADABLE_ANSWER;
        }
        mResponseListener.onResponseWithError(this, errorCode, errorTitle, errorMessage);
    }

    /**
     * An "error" object in the server's answer.
     */
    private static class ServiceError extends VolleyError {
        private final int mCode;
        private final String mTitle;

        private ServiceError(int code, String title, String message) {
            super(message);
            mCode = code;
            mTitle = title;
        }

        static ServiceError from(Map<String, Object> answer) {
            Map<String, Object> error = RemoteServiceUtil.getKeyValueAsMap(ANSWER_ERROR, answer);
            if (error == null) {
                return null;
            }
            return new ServiceError(RemoteServiceUtil.getKeyValueAsInt(ANSWER_ERROR_CODE, error),
                    RemoteServiceUtil.getKeyValueAsString(ANSWER_ERROR_TITLE, error),
                    RemoteServiceUtil.getKeyValueAsString(ANSWER_ERROR_MESSAGE, error));
        }

        static ServiceError from(NetworkResponse response) {
            try {
                return from(RemoteServiceUtil.toMap(new JSONObject(new String(response.data, StandardCharsets.UTF_8))));
            } catch (JSONException | RuntimeException e) {
                return null;
            }
        }
    }

    /**
     * Gets the data found under its response key, or the error, of one request.
     */
    public static abstract class ResponseListener {
        private final String mResponseKey;

        public ResponseListener(String responseKey) {
            mResponseKey = responseKey;
        }

        public String getResponseKey() {
            return mResponseKey;
        }

        public abstract void onResponse(GetRequest request, Map<String, Object> data, int statusCode);

        public abstract void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage);
    }
}
