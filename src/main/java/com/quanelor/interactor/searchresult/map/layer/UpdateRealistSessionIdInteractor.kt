/*
 * Suspending action, with no result, that updates the Realist session id.
 */
package com.quanelor.interactor.searchresult.map.layer

interface UpdateRealistSessionIdInteractor {

    suspend fun execute()
}
