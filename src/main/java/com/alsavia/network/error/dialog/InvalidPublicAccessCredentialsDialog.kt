/*
 * Reacts to rejected public access credentials by stepping the stored login down and restarting at
 * the login screen. The OK button and a cancel both end in downgradeUserAuthentication. It chooses
 * a step from SettingsHelper state and the application config, applies it, then launches
 * ProspectsLogin in a cleared task.
 */
package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor
import com.alsavia.R
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.login.ProspectsLogin

import org.koin.android.ext.android.inject

class InvalidPublicAccessCredentialsDialog(exception: AppErrorGenericException) : BaseServiceErrorDialog(exception) {

    // Dependency injection **********************************************************************

    private val currentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
    private val cleanCurrentUserInfoInteractor: CleanCurrentUserInfoInteractor by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(exception.message)
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    downgradeUserAuthentication()
                }
                .create()
    }

    /**
     * A back press or outside tap cancels without running the button listener, so the downgrade is
     * triggered here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        downgradeUserAuthentication()
    }

    private fun downgradeUserAuthentication() {
        val isAgentCodeMandatory = currentApplicationConfigInteractor.execute().isAgentCodeMandatory

        // Checked in order: a complete public login drops to demi-branding; otherwise complete
        // demi-branding info drops to no access code unless an agent code is mandatory; anything
        // else clears all public login data. E.g. complete demi-branding info with a mandatory
        // agent code gives the full clear.
        if (SettingsHelper.hasCompletePublicLoginInfos()) {
            downgradeToDemiBranding()
        } else if (SettingsHelper.hasCompleteDemiBrandingLoginInfos() && !isAgentCodeMandatory) {
            downgradeToNoAccessCode()
        } else {
            clearPublicAppLoginInfo()
        }

        // Runs after the chosen step, so the settings are written before the login screen starts.
        redirectToLoginActivity()
    }

    /**
     * Retire le contact public et désactive le formulaire de création de lead DemiBranding
     */
    private fun downgradeToDemiBranding() {
        SettingsHelper.clearPublicClientContactId()
        SettingsHelper.setDemiBrandingCreateLeadFormDisabled(true)
    }

    /**
     * Efface les identifiants publics et passe en mode sans code d'accès
     */
    private fun downgradeToNoAccessCode() {
        SettingsHelper.clearPublicClientInfos(clearInfos = true, clearNoCode = true)
        SettingsHelper.savePublicClientNoAccessCode(true)
    }

    /**
     * Supprime les infos d'authentification de l'application Public
     */
    private fun clearPublicAppLoginInfo() {
        SettingsHelper.clearPublicClientInfos(clearInfos = true, clearNoCode = true)
        cleanCurrentUserInfoInteractor.execute()
        // Koin resolves this delegate lazily on its first read, the next line, so it is only
        // looked up on this path.
        val clearCurrentBrandingConfigInteractor: ClearCurrentBrandingConfigInteractor by inject()
        clearCurrentBrandingConfigInteractor.execute()
    }

    private fun redirectToLoginActivity() {
        // create new intent to finish the other activities and restart the application
        val intent = Intent(activity, ProspectsLogin::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the task, leaving the login screen
        // alone so back can't reach screens of the old session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(ProspectsLogin.IntentKey.LOGIN_ERROR_CODE_EXIST.getKey(), true)
        activity?.startActivity(intent)
    }

}
