package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsavia.data.Note
import com.alsavia.network.GetNotes
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.controller.badge.BadgeController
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
     * The client's unread messages from its agent, for a full-branded client; 0 once the messages
     * tab opened.
     */
    val unreadMessageCount: LiveData<Int>
        get() = _unreadMessageCount

    /**
     * The listings the agent suggested that the client hasn't seen, for a full-branded client
     * (one with a contact account at its agent's); the agent info screen updates it too.
     */
    val unreadAgentSuggestionCount: LiveData<Int>
        get() = BadgeController.getInstance().myAgentSuggestedBadgeController.count

    init {
        if (MainMenuUtil.isFullBranded()) {
            loadUnreadAgentSuggestionCount()
            loadUnreadMessageCount()
        }
    }

    override fun goToTab(tabKey: MainMenuTabKey) {
        // The messages tab shows all the notes (the server marks them read): its badge clears.
        if (tabKey == MainMenuTabKey.MESSAGE_LIST) {
            _unreadMessageCount.value = 0
        }
        super.goToTab(tabKey)
    }

    private fun loadUnreadAgentSuggestionCount() {
        val parameters = hashMapOf<String, Any>(GetFavorites.RequestKey.CONTACT_ID.key to SettingsHelper.getPublicClientContactId())
        NetworkRequestHelper.getInstance().addToRequestQueue(GetFavorites(parameters, object : GetFavorites.Response() {
            override fun onResponse(request: GetRequest, favoritesInfo: FavoritesInfo, statusCode: Int) {
                BadgeController.getInstance().myAgentSuggestedBadgeController.updateCount(favoritesInfo.getUnread(FavoriteStatusType.SUGGESTED).size, false)
            }

            // No badge when the count can't be had; no dialog either, the menu has nothing to retry.
            override fun onResponseWithError(request: GetRequest, statusCode: Int, code: String?, detailedMessage: String?) = true
        }))
    }

    private fun loadUnreadMessageCount() {
        val parameters = hashMapOf<String, Any>(GetNotes.RequestKey.CONTACT_ID.key to SettingsHelper.getPublicClientContactId())
        NetworkRequestHelper.getInstance().addToRequestQueue(GetNotes(parameters, object : GetNotes.Response() {
            override fun onResponse(request: GetRequest, notes: List<Note>) {
                // Already read if the messages tab opened meanwhile.
                if (selectedTab.value != MainMenuTabKey.MESSAGE_LIST) {
                    _unreadMessageCount.value = notes.count { !it.doesAuthorIsMe() && !it.isReadStatus }
                }
            }

            // No badge when the count can't be had; no dialog either, the menu has nothing to retry.
            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?) = true
        }))
    }
}
