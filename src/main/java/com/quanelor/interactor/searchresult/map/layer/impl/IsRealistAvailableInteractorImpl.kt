/*
 * Reports whether the realist layers can be used by fetching the current session id from the
 * repository and returning that id's own validity check.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.interactor.searchresult.map.layer.IsRealistAvailableInteractor
import com.quanelor.repository.realist.RealistSessionIdRepository

class IsRealistAvailableInteractorImpl(
    private val realistSessionIdRepository: RealistSessionIdRepository
) : IsRealistAvailableInteractor {

    override suspend fun execute(): Boolean =
        realistSessionIdRepository.get().isValid()
}
