/*
 * Keeps the current board as Gson JSON under one key in the shared app preferences file. get
 * parses the entry on each call and gives null when nothing is stored. update overwrites the entry
 * with the new board. clear removes the key, so the next get gives null again.
 */
package com.quanelor.localdatasource.board

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data.board.Board
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.APP_STORE_NAME

/**
 * Gson JSON in the app store.
 */
class CurrentBoardLocalDataSourceImpl(private val context: Context) : CurrentBoardLocalDataSource {

    override fun get(): Board? =
        preferences().getString(CURRENT_BOARD_KEY, null)?.let { Gson().fromJson(it, Board::class.java) }

    override fun update(board: Board) {
        preferences().edit { putString(CURRENT_BOARD_KEY, Gson().toJson(board)) }
    }

    override fun clear() {
        preferences().edit { remove(CURRENT_BOARD_KEY) }
    }

    private fun preferences() = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val CURRENT_BOARD_KEY = "current_board"
    }
}
