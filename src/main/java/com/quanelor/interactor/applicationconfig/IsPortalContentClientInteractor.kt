package com.quanelor.interactor.applicationconfig

interface IsPortalContentClientInteractor {
    /**
     * True for a client of the free app with a contact account at its agent's, whose listings
     * (favorites, rejected, possibilities) come from the agent's portal.
     */
    fun execute(): Boolean
}
