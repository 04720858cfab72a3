/*
 * Suspending check that reports whether Realist is available.
 */
package com.quanelor.interactor.searchresult.map.layer

interface IsRealistAvailableInteractor {

    suspend fun execute(): Boolean
}
