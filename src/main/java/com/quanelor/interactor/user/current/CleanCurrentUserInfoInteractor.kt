/*
 * Declares the one call that erases the stored current user info.
 */
package com.quanelor.interactor.user.current

interface CleanCurrentUserInfoInteractor {
    fun execute()
}
