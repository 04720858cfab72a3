/*
 * Lets view model providers obtain the count view model from the activity's Koin container.
 */
package com.alsavia.ui.agent.listing

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin

class AgentListingCountViewModelFactory(
    private val activity: Activity
) : ViewModelProvider.Factory {
    @OptIn(org.koin.core.annotation.KoinInternal::class)
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val kt = activity.getKoin()
        // Resolves an AgentListingCountViewModel from the root scope and casts it to the requested
        // type.
        return kt.scopeRegistry.rootScope.get<AgentListingCountViewModel>() as T
    }
}
