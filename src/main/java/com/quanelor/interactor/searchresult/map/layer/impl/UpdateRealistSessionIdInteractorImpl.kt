/*
 * Triggers a refresh of the realist session id through the repository, suspending until update
 * returns; the URL builder later reads the id back with get.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.interactor.searchresult.map.layer.UpdateRealistSessionIdInteractor
import com.quanelor.repository.realist.RealistSessionIdRepository

class UpdateRealistSessionIdInteractorImpl(
    private val realistSessionIdRepository: RealistSessionIdRepository
) : UpdateRealistSessionIdInteractor {

    override suspend fun execute() {
        realistSessionIdRepository.update()
    }
}
