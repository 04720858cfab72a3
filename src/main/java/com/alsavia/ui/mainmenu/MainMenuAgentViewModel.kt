package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsavia.data.Contact
import com.alsavia.network.GetContacts
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.message.WebMessageController
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import kotlinx.coroutines.launch

/**
 * The view model of the agent app's main menu, shared with its tab contents.
 */
class MainMenuAgentViewModel(
    private val getCurrentUserInfoInteractor: GetCurrentUserInfoInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
    webMessageController: WebMessageController,
    private val userInfoRepository: UserInfoRepository,
    private val remoteConfigInitializerInteractor: RemoteConfigInitializerInteractor
) : BaseMainMenuViewModel(webMessageController) {

    private val _userPermissionRefreshed = MutableLiveData<Boolean>()

    /**
     * True once the user and its feature permissions came back from the server at menu start,
     * false when that request failed.
     */
    val userPermissionRefreshed: LiveData<Boolean>
        get() = _userPermissionRefreshed

    private val _unreadConversationCount = MutableLiveData<Int>()

    /**
     * The agent's conversations that have notes it has not read, asked again at each tab change.
     */
    val unreadConversationCount: LiveData<Int>
        get() = _unreadConversationCount

    init {
        userInfoRepository.refreshUserInfo(false) { refreshed ->
            _userPermissionRefreshed.value = refreshed
            // The app start loaded the remote config before the user and its permissions were
            // stored: load it again for them (the Realist URLs need the REALIST permission).
            if (refreshed) viewModelScope.launch { remoteConfigInitializerInteractor.execute() }
        }
    }

    override fun goToTab(tabKey: MainMenuTabKey) {
        super.goToTab(tabKey)
        loadUnreadConversationCount()
    }

    private fun loadUnreadConversationCount() {
        val parameters = mapOf<String, Any>(GetContacts.RequestKey.CONVERSATIONS.key to true)
        NetworkRequestHelper.getInstance().addToRequestQueue(GetContacts(parameters, object : GetContacts.Response() {
            override fun onResponse(request: GetRequest, contacts: List<Contact>) {
                _unreadConversationCount.value = contacts.count { it.unreadCount > 0 }
            }

            // No badge when the count can't be had; no dialog either, the menu has nothing to retry.
            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?) = true
        }))
    }
}
