package com.quanelor.interactor.hosttype.impl

import com.quanelor.data.HostType
import com.quanelor.interactor.hosttype.GetCurrentHostTypeInteractor

/**
 * PROD while the app talks to the production server, TEST for any other server URL.
 */
class GetCurrentHostTypeInteractorImpl(
    private val serverUrl: () -> String,
    private val prodServerUrl: String
) : GetCurrentHostTypeInteractor {
    override fun execute() = if (serverUrl() == prodServerUrl) HostType.PROD else HostType.TEST
}
