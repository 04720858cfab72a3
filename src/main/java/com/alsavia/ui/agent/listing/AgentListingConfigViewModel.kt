/*
 * Exposes the agent listing configs as observable data. The list is loaded only when
 * initAgentListingConfigs is called, which runs the interactor on the calling thread and posts its
 * result.
 */
package com.alsavia.ui.agent.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.agent.AgentListingConfig
import com.quanelor.interactor.agent.GetAgentListingConfigsInteractor
import com.alsavia.ui.common.BaseViewModelZ

class AgentListingConfigViewModel(
    private val getAgentListingConfigsInteractor: GetAgentListingConfigsInteractor
) : BaseViewModelZ() {

    private val _agentListingConfigs = MutableLiveData<List<AgentListingConfig>>()
    val agentListingConfigs: LiveData<List<AgentListingConfig>>
        get() = _agentListingConfigs

    fun initAgentListingConfigs() {
        _agentListingConfigs.postValue(getAgentListingConfigsInteractor.execute())
    }
}
