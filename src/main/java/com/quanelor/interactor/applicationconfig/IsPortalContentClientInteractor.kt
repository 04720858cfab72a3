package com.quanelor.interactor.applicationconfig

interface IsPortalContentClientInteractor {
    /**
     * True for a client of the free app with a contact account at its agent, who gets the agent's
     * portal content (linked listings, suggestions).
     */
    fun execute(): Boolean
}
