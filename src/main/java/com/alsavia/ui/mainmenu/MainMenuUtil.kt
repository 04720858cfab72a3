package com.alsavia.ui.mainmenu

import com.alsavia.ui.common.SettingsHelper

/**
 * What the client menus show, from the public client's login: full branding (an agent's client
 * with a contact account) or demi-branding (an agent's code only).
 */
object MainMenuUtil {

    fun isFullBranded(): Boolean = SettingsHelper.hasCompletePublicLoginInfos()

    fun isLinkedToAgent(): Boolean =
        SettingsHelper.hasCompletePublicLoginInfos() || SettingsHelper.hasCompleteDemiBrandingLoginInfos()

    /**
     * A full-branded client has the messages tab, which takes the calculator's place in the bar.
     */
    fun isCalculatorTabVisible(): Boolean = !isFullBranded()
}
