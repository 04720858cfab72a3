package com.quanelor.interactor.user.current

interface CreateUserIdInteractor {
    /**
     * The id the current user is known by in analytics and crash reports.
     */
    fun execute(): String
}
