package com.quanelor.interactor.board.impl

import com.quanelor.data.board.Board
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor

/**
 * The board of the stored user; null when no user is stored or the user has no board.
 */
class GetCurrentBoardInteractorImpl(
    private val getCurrentUserInfoInteractor: GetCurrentUserInfoInteractor
) : GetCurrentBoardInteractor {
    override fun execute(): Board? =
        getCurrentUserInfoInteractor.execute()?.boardId?.takeIf { it.isNotEmpty() }?.let { Board(it) }
}
