package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.message.WebMessageController
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor

/**
 * The view model of the agent app's main menu, shared with its tab contents.
 */
class MainMenuAgentViewModel(
    private val getCurrentUserInfoInteractor: GetCurrentUserInfoInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
    webMessageController: WebMessageController,
    private val userInfoRepository: UserInfoRepository
) : BaseMainMenuViewModel(webMessageController) {

    private val _userPermissionRefreshed = MutableLiveData<Boolean>()

    /**
     * True once the user and its feature permissions came back from the server at menu start,
     * false when that request failed.
     */
    val userPermissionRefreshed: LiveData<Boolean>
        get() = _userPermissionRefreshed

    init {
        userInfoRepository.refreshUserInfo(false) { _userPermissionRefreshed.value = it }
    }
}
