package com.alsavia.ui.utils

import android.app.Activity
import android.content.Intent
import com.alsavia.DefaultApp
import com.alsavia.database.DatabaseHelper
import com.alsavia.repository.sendServerRequest
import com.alsavia.ui.common.SettingsHelper
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import org.koin.java.KoinJavaComponent

/**
 * Where favorites are kept and how they change: on the server ("updateFavorites"), or on the
 * device for a client of the free app without an account at an agent.
 */
object FavoritesUtil {

    const val NOTIFY_PARENT_REFRESH_DATA = "notifyParentRefreshData"

    /**
     * The result that asks the screen that opened the list to reload its data.
     */
    @JvmStatic
    fun getNotifyParentRefreshDataIntent(): Intent = Intent().putExtra(NOTIFY_PARENT_REFRESH_DATA, true)

    /**
     * Favorites have statuses (favorite, possibility, rejected) when the user has that feature, and
     * always for a portal content client (its agent links its listings by status).
     */
    @JvmStatic
    fun hasFavoritesByStatus(): Boolean = KoinJavaComponent.get(IsPortalContentClientInteractor::class.java).execute() ||
        KoinJavaComponent.get(IsUserFeatureAllowedInteractor::class.java).execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE)

    @JvmStatic
    fun isLocalFavorites(): Boolean =
        KoinJavaComponent.get(GetCurrentApplicationConfigInteractor::class.java).execute().isFree && !SettingsHelper.hasCompletePublicLoginInfos()

    /**
     * Gives the listings the new status (null removes them from the favorites of the old status,
     * or of any status when that is null too), for the contact when one is given; the callback
     * gets the ids changed, or the error after its dialog.
     */
    @JvmStatic
    fun updateFavorite(
        activity: Activity,
        listings: List<ListingSummary>,
        contactId: String?,
        oldStatusType: FavoriteStatusType?,
        newStatusType: FavoriteStatusType?,
        callback: OnFavoriteActionCallback
    ) {
        val ids = listings.map { it.id }
        if (isLocalFavorites()) {
            DatabaseHelper.getInstance().updateFavorites(ids, newStatusType)
            callback.onSuccess(ids)
            return
        }
        val parameters = mutableMapOf<String, Any>("ids" to ids)
        contactId?.let { parameters["contactId"] = it }
        oldStatusType?.let { parameters["oldStatus"] = it.name }
        newStatusType?.let { parameters["status"] = it.name }
        sendServerRequest("updateFavorites", parameters,
            { callback.onSuccess(RemoteServiceUtil.getKeyValueAsStringsList("ids", it).orEmpty()) },
            {
                DefaultApp.showErrorDialog(activity, it)
                callback.onError()
            })
    }

    interface OnFavoriteActionCallback {
        fun onSuccess(changedListingIds: List<String>)
        fun onError()
    }
}
