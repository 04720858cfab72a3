package com.alsavia.ui.mainmenu.tabcontent.moremenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsavia.network.UpdatePushConfig
import com.alsavia.ui.common.SettingsHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper

/**
 * The device's push registration at the server.
 */
class PushConfigViewModel : ViewModel() {
    private val _pushConfigUpdated = MutableLiveData<Boolean>()

    /**
     * True once the server forgot the device's token, false when it could not be told.
     */
    val pushConfigUpdated: LiveData<Boolean> get() = _pushConfigUpdated

    /**
     * Sends the push config without a token (the current one as the previous token), so that the
     * server stops pushing to this device, then deletes the token.
     */
    fun clearFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                _pushConfigUpdated.value = false
                return@addOnCompleteListener
            }
            val pushConfig = SettingsHelper.getPushConfig()
            pushConfig.previousDeviceToken = task.result
            pushConfig.deviceToken = null
            NetworkRequestHelper.getInstance().addToRequestQueue(UpdatePushConfig(pushConfig, object : UpdatePushConfig.Response() {
                override fun onResponse(request: GetRequest) {
                    FirebaseMessaging.getInstance().deleteToken()
                    SettingsHelper.savePushConfig(pushConfig, true)
                    _pushConfigUpdated.value = true
                }

                override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                    _pushConfigUpdated.value = false
                    return true
                }
            }))
        }
    }
}
