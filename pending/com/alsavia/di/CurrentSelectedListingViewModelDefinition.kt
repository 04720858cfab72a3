/*
 * Koin definition that creates a new CurrentSelectedListingViewModel and ignores both the scope
 * and the definition parameters it is handed.
 */
package com.alsavia.di

import com.alsavia.ui.listingInfo.CurrentSelectedListingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CurrentSelectedListingViewModelDefinition : Function2<Scope, DefinitionParameters, CurrentSelectedListingViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: DefinitionParameters): CurrentSelectedListingViewModel {
        return CurrentSelectedListingViewModel()
    }
}
