/*
 * Answers whether this is the free app by reading the isFree flag of the current app config, which
 * is fetched again on each call.
 */
package com.quanelor.interactor.applicationconfig.impl

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.applicationconfig.IsApplicationFreeInteractor

class IsApplicationFreeInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : IsApplicationFreeInteractor {
    override fun execute() = getCurrentApplicationConfigInteractor.execute().isFree
}
