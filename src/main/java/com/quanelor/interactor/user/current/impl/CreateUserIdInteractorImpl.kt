/*
 * Builds an identifier string for the current user, choosing its form first by whether the
 * application is free. In the free case, complete demi-branding login infos are checked before
 * complete public login infos, and the social login profile id is the fallback. Otherwise the
 * current user's uid is used. Board and settings values are read on each call, so the result
 * reflects their state at that moment.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.interactor.applicationconfig.IsApplicationFreeInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.user.current.CreateUserIdInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.utility.SettingsHelperWrapper

class CreateUserIdInteractorImpl(
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getSocialLoginInfoInteractor: GetSocialLoginInfoInteractor,
    private val isApplicationFreeInteractor: IsApplicationFreeInteractor,
    private val settingsHelperWrapper: SettingsHelperWrapper,
    private val getUserInfoInteractor: GetCurrentUserInfoInteractor
) : CreateUserIdInteractor {

    companion object {
        const val DEMI_BRANDING = "DMB"
        const val FULL_BRANDING = "FLB"
    }

    override fun execute(): String =
        if (isApplicationFreeInteractor.execute()) generateClientAppUserId() else generateAgentAppUserId()

    /**
     * Order matters: when both demi-branding and public login infos are complete, the demi-branded
     * form wins.
     */
    private fun generateClientAppUserId() = when {
        isDemiBranded() -> generateDemiBrandedUserId()
        isFullBranded() -> generateFullBrandedUserId()
        else -> generateSocialLoginUserId()
    }

    /**
     * Example: board id 12 and public client agent id 7 give DMB_12_7.
     */
    private fun generateDemiBrandedUserId() =
        "$DEMI_BRANDING${"_"}${getCurrentBoardInteractor.execute()?.id}_${settingsHelperWrapper.publicClientAgentId}"

    /**
     * Adds the contact id after the agent id, so board 12, agent 7 and contact 3 give FLB_12_7_3.
     */
    private fun generateFullBrandedUserId() =
        "$FULL_BRANDING${"_"}${getCurrentBoardInteractor.execute()?.id}${"_"}${settingsHelperWrapper.publicClientAgentId}_${settingsHelperWrapper.publicClientContactId}"

    /**
     * Yields an empty string when there is no current user info or its uid is null.
     */
    private fun generateAgentAppUserId() =
        getUserInfoInteractor.execute()?.userUid.orEmpty()

    private fun generateSocialLoginUserId() =
        getSocialLoginInfoInteractor.execute().profileId

    private fun isDemiBranded() =
        settingsHelperWrapper.hasCompleteDemiBrandingLoginInfos()

    private fun isFullBranded() =
        settingsHelperWrapper.hasCompletePublicLoginInfos()
}
