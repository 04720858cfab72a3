/*
 * Wraps a search mode in Koin definition parameters and hands back the same instance each time it
 * is invoked.
 */
package com.alsavia.ui.search.results.map

import com.quanelor.data.search.SearchMode
import org.koin.core.parameter.DefinitionParameters

class SearchModeInjector(
    searchMode: SearchMode,
) : () -> DefinitionParameters {
    var params = DefinitionParameters(ArrayList(1)).add(searchMode)

    override fun invoke(): DefinitionParameters = params
}
