package com.quanelor.data.board

/**
 * A real-estate board. Centris is the board whose id is "1".
 */
data class Board(
    val id: String = "",
    val boardName: String = ""
) {

    fun isCentris(): Boolean = id == CENTRIS_BOARD_ID

    companion object {
        private const val CENTRIS_BOARD_ID = "1"
    }
}
