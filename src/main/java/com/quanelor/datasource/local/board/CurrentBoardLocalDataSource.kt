package com.quanelor.datasource.local.board

import com.quanelor.data.board.Board

/**
 * The board the user logged in to.
 */
interface CurrentBoardLocalDataSource {
    /**
     * Null when no board is stored.
     */
    fun get(): Board?
    fun update(board: Board)
    fun clear()
}
