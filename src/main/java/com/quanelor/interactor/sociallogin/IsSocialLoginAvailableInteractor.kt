package com.quanelor.interactor.sociallogin

interface IsSocialLoginAvailableInteractor {
    /**
     * True when any social login method is offered.
     */
    fun execute(): Boolean

    /**
     * True when this social login method is offered.
     */
    fun execute(method: String): Boolean
}
