/*
 * Declares the settings the app stores (language, public client ids, login, reference-values
 * version, board id and social login). They are exposed as read-only properties, and callers
 * change them through the save, clear and check methods.
 */
package com.quanelor.utility

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.data.sociallogin.SocialLoginInfo

/**
 * The app's stored settings, as the domain layer reads and changes them.
 */
interface SettingsHelperWrapper {
    val language: String
    val publicClientContactId: String
    /**
     * The lead id and agent id are nullable, unlike the contact id.
     */
    val publicClientLeadId: String?
    val publicClientAgentId: String?
    val login: String
    val password: String
    val refValuesVersion: String
    val boardId: String

    /**
     * Either version may be null, and forceRefValuesReload is passed alongside them.
     */
    fun saveRefValuesVersion(refValuesVersion: String?, protocolVersion: String?, forceRefValuesReload: Boolean)

    fun hasRefValuesVersion(): Boolean

    fun hasCompletePublicLoginInfos(): Boolean

    fun clearPublicClientContactId()

    fun setDemiBrandingCreateLeadFormDisabled(demiBrandingFormDisabled: Boolean)

    fun hasCompleteDemiBrandingLoginInfos(): Boolean

    fun clearPublicClientInfos(resetNoAccessCodeToo: Boolean, resetDemiBrandingInfo: Boolean)

    fun savePublicClientNoAccessCode(noAccessCode: Boolean)

    fun clearLoginInfos(clearBoardId: Boolean)

    fun saveLoginInfos(boardId: String?, login: String?, password: String?, encryptPassword: Boolean)

    fun saveFacebookAppId(facebookAppId: String?)

    fun saveIsPrivateNoteOnServer(isPrivateNotesOnServer: Boolean)

    fun saveRealistUrl(realistUrl: String)

    fun saveLimitMaxSearchMunicipalities(maxSearchMucipalities: Int)

    fun saveLimitMaxSearchDistance(maxSearchDistance: Int)

    fun isSocialLoginAvailable(): Boolean

    fun isSocialLoginForMethodAvailable(method: String): Boolean

    fun getSocialLoginInfo(): SocialLoginInfo

    fun getSocialLoginConfig(): SocialLoginConfig

    fun updateSocialLoginConfig(socialLoginConfig: SocialLoginConfig)
}
