/*
 * Tracks the listing count for one agent listing config. The update call posts the chosen config
 * and sets loading, then asks the repository for the count; the callback posts the count and
 * clears loading.
 */
package com.alsavia.ui.agent.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.agent.AgentListingConfig
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ

class AgentListingCountViewModel(
    private val listingRepository: ListingRepository
) : BaseViewModelZ() {

    /**
     * Holds zero until the first count arrives.
     */
    private val _listingCount = MutableLiveData(0)
    val listingCount: LiveData<Int>
        get() = _listingCount

    private val _config = MutableLiveData<AgentListingConfig>()
    val config: LiveData<AgentListingConfig>
        get() = _config

    fun updateListingCountForConfig(agentBoardId: String, agentListingConfig: AgentListingConfig) {
        _config.postValue(agentListingConfig)
        _loading.postValue(true)
        listingRepository.getAgentListingCount(agentBoardId, agentListingConfig) {
            _listingCount.postValue(it)
            _loading.postValue(false)
        }
    }
}
