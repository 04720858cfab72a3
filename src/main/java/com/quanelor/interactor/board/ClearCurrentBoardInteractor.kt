/*
 * Forgets the current board, the one GetCurrentBoardInteractor reports.
 */
package com.quanelor.interactor.board

interface ClearCurrentBoardInteractor {
    fun execute()
}
