package com.quanelor.interactor.applicationconfig

interface IsApplicationFreeInteractor {
    /**
     * True for the free client app, false for the agent app.
     */
    fun execute(): Boolean
}
