/*
 * Reacts to rejected user credentials by wiping the stored login and restarting at the login
 * screen. The OK button and a cancel both call clearAuthentificationInfo. It uses the application
 * config to choose what to wipe, then launches ProspectsLogin in a cleared task.
 */
package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor
import com.alsavia.R
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.login.ProspectsLogin

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class InvalidUserCredentialsDialog(exception: AppErrorGenericException) : BaseServiceErrorDialog(exception) {

    // region Dependency Injection
    private val cleanCurrentUserInfoInteractor: CleanCurrentUserInfoInteractor by inject()
    // endregion

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(exception.message)
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    clearAuthentificationInfo()
                }
                .create()
    }

    /**
     * Cancelling by back press or outside tap skips the button listener, so the wipe is triggered
     * here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        clearAuthentificationInfo()
    }

    private fun clearAuthentificationInfo() {
        val currentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
        val applicationConfig = currentApplicationConfigInteractor.execute()

        // isFree selects the public-client wipe of settings, user info and branding; any other
        // config gets the agent client wipe.
        if (applicationConfig.isFree) {
            clearPublicAppLoginInfo()
        } else {
            clearAgentAppClientInfo()
        }

        redirectToLoginActivity()
    }

    /**
     * Supprime les infos d'authentification de l'application Public
     */
    private fun clearPublicAppLoginInfo() {
        SettingsHelper.clearPublicClientInfos(clearInfos = true, clearNoCode = true)
        cleanCurrentUserInfoInteractor.execute()
        // Resolved lazily by Koin on its first read, the next line, so it is only looked up on
        // this path.
        val clearCurrentBrandingConfigInteractor: ClearCurrentBrandingConfigInteractor by inject()
        clearCurrentBrandingConfigInteractor.execute()
    }

    /**
     * Supprime les infos d'authentification de l'application Agent Multi Client
     */
    @OptIn(org.koin.core.annotation.KoinInternal::class)
    private fun clearAgentAppClientInfo() {
        SettingsHelper.clearLoginInfos(resetInfos = false)
        // The data source comes from Koin's root scope, which the KoinInternal opt-in allows;
        // every call is null-safe, so without an attached activity the authorization stays stored.
        activity?.getKoin()?.scopeRegistry?.rootScope?.get<CurrentAuthorizationInfoLocalDataSource>()?.clear()
    }

    private fun redirectToLoginActivity() {
        // create new intent to finish the other activities and restart the application
        val intent = Intent(activity, ProspectsLogin::class.java)
        // Clearing the task leaves the login screen as the only activity, so back can't return to
        // screens of the old session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(ProspectsLogin.IntentKey.LOGIN_ERROR_CODE_EXIST.getKey(), true)
        activity?.startActivity(intent)
    }

}
