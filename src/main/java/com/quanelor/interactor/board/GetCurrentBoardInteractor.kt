package com.quanelor.interactor.board

import com.quanelor.data.board.Board

/**
 * The board the user is logged in to, or null when there is none.
 */
interface GetCurrentBoardInteractor {
    fun execute(): Board?
}
