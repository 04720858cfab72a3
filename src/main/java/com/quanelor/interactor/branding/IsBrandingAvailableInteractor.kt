package com.quanelor.interactor.branding

interface IsBrandingAvailableInteractor {
    /**
     * True when the current user can brand the app (listing colours, client app branding).
     */
    fun execute(): Boolean
}
