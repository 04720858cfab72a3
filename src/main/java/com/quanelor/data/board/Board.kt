package com.quanelor.data.board

/**
 * A real-estate board. Centris is the board whose id is "1". termsAndConditionsVersion is empty
 * when the board has no terms of use for its users.
 */
data class Board(
    val id: String = "",
    val boardName: String = "",
    val termsAndConditionsVersion: String = ""
) {

    fun isCentris(): Boolean = id == CENTRIS_BOARD_ID

    companion object {
        private const val CENTRIS_BOARD_ID = "1"
    }
}
