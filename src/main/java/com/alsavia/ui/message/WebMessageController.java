package com.alsavia.ui.message;

import android.content.Context;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import com.alsavia.data.WebMessage;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the server's messages for the app's users, at most once per refresh interval, and shows
 * them in popups. One instance serves the whole app.
 */
public class WebMessageController {

    private static final long REFRESH_INTERVAL_MILLIS = 60 * 60 * 1000L;

    /**
     * The last messages fetched; only a non-empty answer is posted.
     */
    public final MutableLiveData<ArrayList<WebMessage>> mWebMessageList = new MutableLiveData<>();

    /**
     * Elapsed realtime of the last answer, or null when none came since the start or the last clear.
     */
    private Long mLastRefreshTime;

    private GetRequest mGetWebMessagesRequest;

    /**
     * Asks the server for its messages unless a request is on its way or the last answer is more
     * recent than the refresh interval. A failed request is retried on the next call.
     */
    public void refreshWebMessagesIfNeeded() {
        if (mGetWebMessagesRequest != null) {
            return;
        }
        if (mLastRefreshTime != null && SystemClock.elapsedRealtime() - mLastRefreshTime < REFRESH_INTERVAL_MILLIS) {
            return;
        }
        mGetWebMessagesRequest = new GetWebMessages(new GetWebMessages.Response() {
            @Override
            public void onResponse(GetRequest request, ArrayList<WebMessage> webMessages) {
                mGetWebMessagesRequest = null;
                mLastRefreshTime = SystemClock.elapsedRealtime();
                if (!webMessages.isEmpty()) {
                    mWebMessageList.postValue(webMessages);
                }
            }

            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                // A background refresh: the user is not told of its failure.
                mGetWebMessagesRequest = null;
                return true;
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetWebMessagesRequest);
    }

    /**
     * Forgets the messages and when they were fetched (e.g. when the user's data is cleaned), so
     * the next refresh asks the server again.
     */
    public void clearWebMessages() {
        if (mGetWebMessagesRequest != null) {
            mGetWebMessagesRequest.cancel();
            mGetWebMessagesRequest = null;
        }
        mLastRefreshTime = null;
        mWebMessageList.postValue(null);
    }

    /**
     * Shows the messages one popup at a time: closing one opens the next.
     */
    public static void showWebMessagesPopup(Context context, ArrayList<WebMessage> webMessages) {
        showWebMessagePopup(context, webMessages, 0);
    }

    private static void showWebMessagePopup(Context context, List<WebMessage> webMessages, int index) {
        if (index >= webMessages.size()) {
            return;
        }
        WebMessage webMessage = webMessages.get(index);
        new MaterialAlertDialogBuilder(context)
                .setTitle(webMessage.getTitle())
                .setMessage(webMessage.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> showWebMessagePopup(context, webMessages, index + 1))
                .show();
    }
}
