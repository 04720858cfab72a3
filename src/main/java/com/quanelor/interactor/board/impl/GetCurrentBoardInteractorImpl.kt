/*
 * Reads the current board from CurrentBoardLocalDataSource, the store
 * ClearCurrentBoardInteractorImpl clears, with no caching here.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.interactor.board.GetCurrentBoardInteractor

class GetCurrentBoardInteractorImpl(private val dataSource: CurrentBoardLocalDataSource) : GetCurrentBoardInteractor {
    override fun execute() = dataSource.get()
}
