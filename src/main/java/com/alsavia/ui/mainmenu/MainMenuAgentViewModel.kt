package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.message.WebMessageController
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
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

    init {
        userInfoRepository.refreshUserInfo(false) { refreshed ->
            _userPermissionRefreshed.value = refreshed
            // The app start loaded the remote config before the user and its permissions were
            // stored: load it again for them (the Realist URLs need the REALIST permission).
            if (refreshed) viewModelScope.launch { remoteConfigInitializerInteractor.execute() }
        }
    }
}
