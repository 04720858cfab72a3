package com.quanelor.remotedatasource.getrequests.wrapper;

import android.content.Context;

import com.quanelor.data.UserInfo;
import com.quanelor.data.importantdate.ImportantDateType;

import java.util.List;
import java.util.Map;

/**
 * What the requests need from the app: where the server is, who is asking, where the answers
 * are stored and how an unhandled error is shown.
 */
public interface GetRequestDependencyWrapper {
    Context getAppContext();

    /**
     * The server's base URL, ending with a slash; a request key is appended to it.
     */
    String getServerUrl();

    /**
     * The stored login, password, board, language and public client ids sent with each request.
     */
    Map<String, Object> getCredentials();

    void showErrorDialog(int errorCode, String errorTitle, String errorMessage);

    void updateCurrentUserInfo(UserInfo userInfo);

    void updateImportantDateType(List<ImportantDateType> importantDateTypes);
}
