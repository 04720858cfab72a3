/*
 * Builds the getUserInfo GET request and unpacks its reply into local state before handing control
 * to the caller. The caller subclasses Response, whose listener is passed to the superclass at
 * construction. That listener receives the raw reply map and stores user info, team info,
 * important date types and feature permissions, in that order. Only then does it call the caller's
 * onResponse with just the status code. On error, the caller's onResponseWithError runs first, and
 * a dialog appears only if it returns false and the request was not canceled.
 */
package com.quanelor.remotedatasource.getrequests.getuserinfo;

import com.quanelor.data.UserInfo;
import com.quanelor.data.importantdate.ImportantDateType;
import com.quanelor.data.user.TeamInfo;
import com.quanelor.data.user.UserFeaturePermission;
import com.quanelor.data.user.UserFeaturePermissionSource;
import com.quanelor.datasource.local.user.userinfo.TeamInfoLocalDataSource;
import com.quanelor.interactor.user.featurepermission.impl.UpdateUserFeaturePermissionInteractorImpl;
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper;
import com.quanelor.localdatasource.user.featurepermission.UserFeaturePermissionLocalDataSourceImpl;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.RequestFromUiInterface;
import com.quanelor.remotedatasource.user.TeamInfoRemoteEntityMapper;
import com.quanelor.remotedatasource.user.UserInfoRemoteEntityMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class GetUserInfo extends GetRequest implements RequestFromUiInterface {
    private static final String REQUEST_KEY = "getUserInfo";
    private static final String RESPONSE_KEY = "getUserInfoResponse";

    private boolean mFromUI;

    /**
     * response must not be null, since its listener is read here; that same Response instance then
     * receives every callback.
     */
    public GetUserInfo(boolean fromUI, final Response response) {
        super(REQUEST_KEY, null, null, null,
                response.getResponseListener());
        mFromUI = fromUI;
    }

    /**
     * USER_INFO_IMPORTANT_DATE_TYPES is looked up inside the userInfo map, while the other keys
     * are read from the top-level reply.
     */
    public enum ResponseKey {
        USER_INFO("userInfo"),
        USER_INFO_IMPORTANT_DATE_TYPES("dates"),
        AVAILABLE_FEATURES("features"),
        TEAM_INFO("teamInfo");

        private final String key;

        ResponseKey(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static abstract class Response {
        /**
         * Created once per Response instance and bound to RESPONSE_KEY; it reaches the outer
         * subclass through Response.this.
         */
        private GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(final GetRequest request, int statusCode,
                                            final String errorTitle,
                                            final String errorMessage) {
                // The caller gets the error first; returning true suppresses the dialog, and a
                // canceled request never shows one.
                if (!Response.this.onResponseWithError(request, statusCode, errorTitle,
                        errorMessage) && !request.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(statusCode, errorTitle, errorMessage);
                }
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> data, int statusCode) {
                Map<String, Object> userInfo = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.USER_INFO.getKey(),
                        data);
                // A null userInfo skips both this update and the date types below.
                if (userInfo != null) {
                    UserInfoRemoteEntityMapper userInfoRemoteEntityMapper = KoinJavaComponent.inject(UserInfoRemoteEntityMapper.class).getValue();
                    UserInfo info = userInfoRemoteEntityMapper.toEntity(userInfo);
                    mGetRequestDependencyWrapper.updateCurrentUserInfo(info);
                }

                // Team info is handled independently of userInfo, so a reply with only teamInfo
                // still updates the local team store.
                final Map<String, Object> teamInfoResponse = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.TEAM_INFO.getKey(), data);
                if (teamInfoResponse != null) {
                    TeamInfoRemoteEntityMapper teamInfoRemoteEntityMapper = KoinJavaComponent.inject(TeamInfoRemoteEntityMapper.class).getValue();
                    final TeamInfo teamInfo = teamInfoRemoteEntityMapper.toTeamInfo(teamInfoResponse);
                    TeamInfoLocalDataSource teamInfoLocalDataSource = KoinJavaComponent.inject(TeamInfoLocalDataSource.class).getValue();
                    teamInfoLocalDataSource.update(teamInfo);
                }

                if (userInfo != null) {
                    List<ImportantDateType> importantDateTypes;
                    ArrayList<Object> dates = GetUserInfo.toArray(userInfo.get(ResponseKey.USER_INFO_IMPORTANT_DATE_TYPES.getKey()));
                    importantDateTypes = new ArrayList<>();
                    // An empty dates list skips updateImportantDateType, leaving the stored types
                    // as they were.
                    if (dates.size() > 0) {
                        for (Object item : dates) {
                            ImportantDateTypeMapper importantDateTypeMapper = new ImportantDateTypeMapper();
                            // Each item is cast unchecked to a map; an item that is not a map
                            // throws ClassCastException.
                            importantDateTypes.add(importantDateTypeMapper.toModel((Map<String, Object>) item));
                        }
                        mGetRequestDependencyWrapper.updateImportantDateType(importantDateTypes);
                    }
                }

                // The list is stored even when it is empty, and before the caller's onResponse
                // runs.
                final List<UserFeaturePermission> userFeaturePermissions = deserializeUserFeaturePermissions(data);
                updateUserFeaturePermissionInLocalDataStore(userFeaturePermissions);

                // Called last, so the caller sees all stores already updated.
                Response.this.onResponse(request, statusCode);
            }
        };

        /**
         * Wraps each feature string in a UserFeaturePermission in the same order, e.g. ["a", "b"]
         * gives two permissions.
         */
        private static List<UserFeaturePermission> deserializeUserFeaturePermissions(final Map<String, Object> data) {
            final List<String> availableFeatures = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.AVAILABLE_FEATURES.getKey(), data);
            final List<UserFeaturePermission> userFeaturePermissions = new ArrayList<>();
            for (final String feature : availableFeatures) {
                userFeaturePermissions.add(new UserFeaturePermission(feature));
            }
            return userFeaturePermissions;
        }

        private static void updateUserFeaturePermissionInLocalDataStore(final List<UserFeaturePermission> userFeaturePermissions) {
            // A new local data source and interactor are built on each call, and the write is
            // tagged with the USER_INFO source.
            final UserFeaturePermissionLocalDataSourceImpl localDataStore = new UserFeaturePermissionLocalDataSourceImpl(mGetRequestDependencyWrapper.getAppContext(), new UserFeaturePermissionMapper());
            new UpdateUserFeaturePermissionInteractorImpl(localDataStore).execute(UserFeaturePermissionSource.USER_INFO, userFeaturePermissions);
        }

        public abstract void onResponse(GetRequest request, int statusCode);

        /**
         * Defaults to false, so the error dialog appears unless a subclass overrides this to
         * return true.
         */
        public boolean onResponseWithError(final GetRequest request, int statusCode, final String errorTitle,
                                           final String errorMessage) {
            return false;
        }

        /**
         * The constructor of GetUserInfo hands this listener to GetRequest.
         */
        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    @Override
    public boolean isFromUI() {
        return mFromUI;
    }
}
