/*
 * Koin definition that builds a new BoardInfoEntityMapper on each call, with no dependencies,
 * ignoring both scope and parameters.
 */
package com.alsavia.di

import com.quanelor.remotedatasource.board.mapper.BoardInfoEntityMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BoardInfoEntityMapperDefinition : Function2<Scope, DefinitionParameters, BoardInfoEntityMapper> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = BoardInfoEntityMapper()
}
