package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.message.WebMessageController
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.listings.GetFavorites

/**
 * The view model of the client app's main menu, shared with its tab contents.
 */
class MainMenuClientViewModel(
    webMessageController: WebMessageController
) : BaseMainMenuViewModel(webMessageController) {

    private val _unreadMessageCount = MutableLiveData<Int>()

    /**
     * The client's unread messages from its agent; no count until the messages screen gives one.
     */
    val unreadMessageCount: LiveData<Int>
        get() = _unreadMessageCount

    private val _unreadAgentSuggestionCount = MutableLiveData<Int>()

    /**
     * The listings the agent suggested that the client hasn't seen, for a full-branded client
     * (one with a contact account at its agent's).
     */
    val unreadAgentSuggestionCount: LiveData<Int>
        get() = _unreadAgentSuggestionCount

    init {
        if (MainMenuUtil.isFullBranded()) {
            loadUnreadAgentSuggestionCount()
        }
    }

    private fun loadUnreadAgentSuggestionCount() {
        val parameters = hashMapOf<String, Any>(GetFavorites.RequestKey.CONTACT_ID.key to SettingsHelper.getPublicClientContactId())
        NetworkRequestHelper.getInstance().addToRequestQueue(GetFavorites(parameters, object : GetFavorites.Response() {
            override fun onResponse(request: GetRequest, favoritesInfo: FavoritesInfo, statusCode: Int) {
                _unreadAgentSuggestionCount.value = favoritesInfo.getUnread(FavoriteStatusType.SUGGESTED).size
            }

            // No badge when the count can't be had; no dialog either, the menu has nothing to retry.
            override fun onResponseWithError(request: GetRequest, statusCode: Int, code: String?, detailedMessage: String?) = true
        }))
    }
}
