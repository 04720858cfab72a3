package com.quanelor.interactor.applicationconfig

interface IsApplicationActiveInteractor {
    /**
     * True while the app is in use (in the foreground).
     */
    fun execute(): Boolean
}
