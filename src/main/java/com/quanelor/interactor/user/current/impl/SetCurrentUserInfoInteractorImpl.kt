/*
 * Stores a user's information locally, then copies selected board fields to analytics user
 * properties and to the crash logger. The local update comes first. If it throws, none of the
 * remote calls run. If a remote call fails, the stored info has already been updated.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.data.UserInfo
import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource
import com.quanelor.interactor.user.current.SetCurrentUserInfoInteractor

class SetCurrentUserInfoInteractorImpl(
    private val currentUserInfoLocalDataSource: CurrentUserInfoLocalDataSource,
    private val analyticsRemoteDataSource: AnalyticsRemoteDataSource,
    private val crashLoggerRemoteDataSource: CrashLoggerRemoteDataSource
) : SetCurrentUserInfoInteractor {

    override suspend fun execute(userInfo: UserInfo) {
        currentUserInfoLocalDataSource.update(userInfo)

        analyticsRemoteDataSource.setUserProperty(
            "board_id",
            userInfo.parentBoardId
        )
        analyticsRemoteDataSource.setUserProperty(
            "child_board_id",
            userInfo.childBoardId
        )
        // The association_name property is filled from the agent association code.
        analyticsRemoteDataSource.setUserProperty(
            "association_name",
            userInfo.agentAssociationCode
        )
        analyticsRemoteDataSource.setUserProperty(
            "board_group_id",
            userInfo.boardGroupId
        )
        // Only the parent board id goes to the crash logger, under a key spelled differently from
        // the analytics board_id key.
        crashLoggerRemoteDataSource.setCustomKey("Board_ID", userInfo.parentBoardId)
    }
}
