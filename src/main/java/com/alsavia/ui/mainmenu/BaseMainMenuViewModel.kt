/*
 * Holds the selected main menu tab as LiveData and exposes WebMessageController's message list,
 * asking it to refresh messages whenever a tab change is accepted.
 */
package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsavia.data.WebMessage
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction
import com.alsavia.ui.message.WebMessageController

open class BaseMainMenuViewModel(
    private val webMessageController: WebMessageController
) : BaseViewModel() {

    var startupAction: BaseMainMenuStartupAction? = null

    private var previousKey = MainMenuTabKey.MAP_SEARCH

    @Suppress("UNCHECKED_CAST")
    val webMessageList: LiveData<List<WebMessage>> = webMessageController.mWebMessageList as LiveData<List<WebMessage>>

    private val selectedTabKey = MutableLiveData<MainMenuTabKey>()
    val selectedTab: LiveData<MainMenuTabKey> get() = selectedTabKey

    open fun goToTab(tabKey: MainMenuTabKey) {
        // A MAP_SEARCH request is dropped while the last key is MAP_SEARCH, and previousKey starts
        // there. postValue delivers later on the main thread, so quick successive posts may reach
        // observers only as the last one.
        if (!(previousKey == tabKey && previousKey == MainMenuTabKey.MAP_SEARCH)) {
            previousKey = tabKey
            selectedTabKey.postValue(tabKey)
            webMessageController.refreshWebMessagesIfNeeded()
        }
    }

}
