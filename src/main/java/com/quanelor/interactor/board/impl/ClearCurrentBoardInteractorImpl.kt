/*
 * Clears the board kept in CurrentBoardLocalDataSource, the same store that
 * GetCurrentBoardInteractorImpl reads from.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.interactor.board.ClearCurrentBoardInteractor

class ClearCurrentBoardInteractorImpl(private val dataSource: CurrentBoardLocalDataSource) : ClearCurrentBoardInteractor {
    override fun execute() = dataSource.clear()
}
