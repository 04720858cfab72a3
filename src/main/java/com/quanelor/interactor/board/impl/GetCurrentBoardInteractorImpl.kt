package com.quanelor.interactor.board.impl

import com.quanelor.data.board.Board
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.utility.SettingsHelperWrapper

/**
 * The board of the stored login; none before a login.
 */
class GetCurrentBoardInteractorImpl(private val settingsHelperWrapper: SettingsHelperWrapper) : GetCurrentBoardInteractor {

    override fun execute(): Board? = settingsHelperWrapper.boardId.takeIf { it.isNotEmpty() }?.let { Board(it) }
}
