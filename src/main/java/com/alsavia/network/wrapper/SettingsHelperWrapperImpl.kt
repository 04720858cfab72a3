/*
 * Adapts the SettingsHelperWrapper interface onto the app's stored settings. Most members forward
 * one-to-one to SettingsHelper, while the current language and all social login operations go
 * through interactors resolved from Koin. Nothing is cached here, so every property read and every
 * call reaches SettingsHelper or an interactor afresh.
 */
package com.alsavia.network.wrapper

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.data.sociallogin.SocialLoginInfo
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor
import com.quanelor.interactor.sociallogin.UpdateSocialLoginConfigInteractor
import com.quanelor.utility.SettingsHelperWrapper
import com.alsavia.ui.common.SettingsHelper
import org.koin.java.KoinJavaComponent

class SettingsHelperWrapperImpl : SettingsHelperWrapper {

    /**
     * Each interactor is resolved lazily through Koin's inject delegate, so the lookup happens on
     * first use of that property rather than at construction. A missing Koin definition therefore
     * surfaces only when the matching member is first used.
     */
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor by KoinJavaComponent.inject(GetCurrentLanguageInteractor::class.java)
    private val getSocialLoginInfoInteractor: GetSocialLoginInfoInteractor by KoinJavaComponent.inject(GetSocialLoginInfoInteractor::class.java)
    private val getSocialLoginConfigInteractor: GetSocialLoginConfigInteractor by KoinJavaComponent.inject(GetSocialLoginConfigInteractor::class.java)
    private val isSocialLoginAvailableInteractor: IsSocialLoginAvailableInteractor by KoinJavaComponent.inject(IsSocialLoginAvailableInteractor::class.java)
    private val updateSocialLoginConfigInteractor: UpdateSocialLoginConfigInteractor by KoinJavaComponent.inject(UpdateSocialLoginConfigInteractor::class.java)

    /**
     * Runs the interactor on every read and returns only the key of the language it gives back, so
     * callers see a change of language without recreating this wrapper.
     */
    override val language: String
        get() = getCurrentLanguageInteractor.execute().key

    override val publicClientContactId: String
        get() = SettingsHelper.getPublicClientContactId()

    override val boardId: String
        get() = SettingsHelper.getBoardId()

    /**
     * Unlike the contact id and board id, the lead id and agent id are declared nullable, so
     * callers must handle their absence.
     */
    override val publicClientLeadId: String?
        get() = SettingsHelper.getPublicClientLeadId()

    override val publicClientAgentId: String?
        get() = SettingsHelper.getPublicClientAgentId()

    override val login: String
        get() = SettingsHelper.getLogin()

    override val password: String
        get() = SettingsHelper.getPassword()

    /**
     * With an expression body, the return type is whatever SettingsHelper.saveRefValuesVersion
     * returns; both version strings may be null, and the reload flag is passed through unchanged.
     */
    override fun saveRefValuesVersion(
        refValuesVersion: String?,
        protocolVersion: String?,
        forceRefValuesReload: Boolean
    ) =
        SettingsHelper.saveRefValuesVersion(refValuesVersion, protocolVersion, forceRefValuesReload)

    override fun hasRefValuesVersion() = SettingsHelper.hasRefValuesVersion()

    override val refValuesVersion: String
        get() = SettingsHelper.getRefValuesVersion()

    override fun hasCompletePublicLoginInfos() = SettingsHelper.hasCompletePublicLoginInfos()

    override fun clearPublicClientContactId() {
        SettingsHelper.clearPublicClientContactId()
    }

    override fun setDemiBrandingCreateLeadFormDisabled(demiBrandingFormDisabled: Boolean) {
        SettingsHelper.setDemiBrandingCreateLeadFormDisabled(demiBrandingFormDisabled)
    }

    override fun hasCompleteDemiBrandingLoginInfos() =
        SettingsHelper.hasCompleteDemiBrandingLoginInfos()

    /**
     * Both flags go straight to SettingsHelper, which decides what the no-access-code and
     * demi-branding resets cover.
     */
    override fun clearPublicClientInfos(resetNoAccessCodeToo: Boolean, resetDemiBrandingInfo: Boolean) {
        SettingsHelper.clearPublicClientInfos(resetNoAccessCodeToo, resetDemiBrandingInfo)
    }

    override fun savePublicClientNoAccessCode(noAccessCode: Boolean) {
        SettingsHelper.savePublicClientNoAccessCode(noAccessCode)
    }

    override fun clearLoginInfos(clearBoardId: Boolean) {
        SettingsHelper.clearLoginInfos(clearBoardId)
    }

    /**
     * All three credentials may be null; whether the password is encrypted before storage is
     * chosen by the caller through encryptPassword and left to SettingsHelper.
     */
    override fun saveLoginInfos(
        boardId: String?,
        login: String?,
        password: String?,
        encryptPassword: Boolean
    ) {
        SettingsHelper.saveLoginInfos(boardId, login, password, encryptPassword)
    }

    override fun saveFacebookAppId(facebookAppId: String?) {
        SettingsHelper.saveFacebookAppId(facebookAppId)
    }

    override fun saveIsPrivateNoteOnServer(isPrivateNotesOnServer: Boolean) {
        SettingsHelper.saveIsPrivateNoteOnServer(isPrivateNotesOnServer)
    }

    override fun saveRealistUrl(realistUrl: String) {
        SettingsHelper.saveRealistUrl(realistUrl)
    }

    override fun saveLimitMaxSearchMunicipalities(maxSearchMucipalities: Int) {
        SettingsHelper.saveLimitMaxSearchMunicipalities(maxSearchMucipalities)
    }

    override fun saveLimitMaxSearchDistance(maxSearchDistance: Int) {
        SettingsHelper.saveLimitMaxSearchDistance(maxSearchDistance)
    }

    /**
     * One interactor serves both checks: its no-argument execute answers for social login in
     * general, while isSocialLoginForMethodAvailable passes the method name to the single-argument
     * overload.
     */
    override fun isSocialLoginAvailable(): Boolean {
        return isSocialLoginAvailableInteractor.execute()
    }

    override fun isSocialLoginForMethodAvailable(method: String): Boolean {
        return isSocialLoginAvailableInteractor.execute(method)
    }

    override fun getSocialLoginInfo(): SocialLoginInfo {
        return getSocialLoginInfoInteractor.execute()
    }

    override fun getSocialLoginConfig(): SocialLoginConfig {
        return getSocialLoginConfigInteractor.execute()
    }

    override fun updateSocialLoginConfig(socialLoginConfig: SocialLoginConfig) {
        updateSocialLoginConfigInteractor.execute(socialLoginConfig)
    }
}
