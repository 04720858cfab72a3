/*
 * Converts a parsed boards response into the domain BoardInfo. toBoardInfo copies the label and
 * message from the response's otherEntity and passes each board entry through convertBoardEntity,
 * which keeps the list order. Every BoardInfo therefore has exactly one Board per entry in
 * entity.body.boards.
 */
package com.quanelor.remotedatasource.board.mapper

import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardInfo
import com.quanelor.remotedatasource.board.service.BoardsEntity

class BoardInfoEntityMapper {

    fun toBoardInfo(entity: BoardsEntity) = BoardInfo(
        boardList = entity.body.boards.map { convertBoardEntity(it) },
        getLabel = entity.body.otherEntity.otherLabel,
        getMessage = entity.body.otherEntity.otherMessage
    )

    /**
     * The optional nested parts (forgot-password, splash and support) fall back to an empty
     * string, or to 0f for the splash version, when the part or its field is null. The version is
     * rendered as text through a string template. The lowercase flag becomes true only when the
     * value equals 1, so 0, 2 or any other number gives false.
     */
    private fun convertBoardEntity(boardEntity: BoardsEntity.BoardEntity) = Board(
        getBoardId = boardEntity.id,
        getBoardDescription = boardEntity.description,
        getBoardAlgoType = boardEntity.algoType,
        getBoardUrl = boardEntity.url,
        getBoardUrlSSL = boardEntity.urlSSL,
        getLoginInstructionHtml = boardEntity.loginInstructionHtml,
        getForgotPasswordUrl = boardEntity.forgotPasswordEntity?.url ?: "",
        getForgotPasswordLabel = boardEntity.forgotPasswordEntity?.label ?: "",
        getSplashVersion = boardEntity.splashEntity?.version?.toFloat() ?: 0f,
        getSplashUrl = boardEntity.splashEntity?.url ?: "",
        getState = boardEntity.state,
        getCountry = boardEntity.country,
        getViewport = boardEntity.viewport,
        getSupportEmail = boardEntity.supportEntity?.email ?: "",
        getSupportPhone = boardEntity.supportEntity?.phone ?: "",
        getVersion = "${boardEntity.version}",
        getTermsVersion = boardEntity.termsVersion,
        getLowercase = boardEntity.lowercase == 1,
        getOAuthUrl = boardEntity.oAuthUrl,
        getOAuthRefreshUrl = boardEntity.oAuthRefreshUrl
    )
}
