/*
 * A portal-content client is the free app that also has complete public login infos in its
 * settings.
 */
package com.quanelor.interactor.applicationconfig.impl

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.utility.SettingsHelperWrapper

class IsPortalContentClientInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val settingsHelperWrapper: SettingsHelperWrapper
) : IsPortalContentClientInteractor {

    /**
     * The && short-circuits, so the agent app never consults the settings. The free app with
     * incomplete login infos gives false.
     */
    override fun execute() = getCurrentApplicationConfigInteractor.execute().isFree && settingsHelperWrapper.hasCompletePublicLoginInfos()
}
