/*
 * Lists the agents of the current listing detail in a RecyclerView. It uses the
 * ListingInfoViewModel of the nearest enclosing ListingInfoFragment. Each detail update installs a
 * new adapter bound to that detail, so the rows are rebuilt from it. Every row's holder gets its
 * own set of contact actions, all bound to the activity.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.alsavia.databinding.ListingInfoModuleAgentsListItemBinding
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.agentlistadapter.AgentListViewHolder
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByEmailAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByPhoneAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactBySmsAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenContactInfoAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenShowingRequestAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenWebsiteAction

/**
 * The agent list sheet's content: the agents of the listing shown by the enclosing
 * ListingInfoFragment, each with its actions.
 */
class ListingInfoAgentListFragment : ListingInfoBaseFragment() {

    /**
     * The same args bundle the enclosing sheet received, so its config matches the parent's.
     */
    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    /**
     * Walks up the parent fragments. parent!! throws if no ListingInfoFragment encloses this one.
     * The factory and its decoded config are used only if that fragment has no instance yet.
     */
    private val viewModel: ListingInfoViewModel by lazy {
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is ListingInfoFragment) {
            parent = parent.parentFragment
        }
        ViewModelProvider(parent!!, ListingInfoViewModelFactory(Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)))[ListingInfoViewModel::class.java]
    }

    /**
     * The whole view is the RecyclerView; the cast in onViewCreated relies on this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading viewModel here first resolves the lazy lookup, once parentFragment is set.
        viewModel.listingDetail.observe(viewLifecycleOwner) { listing ->
            val activity = requireActivity()
            (view as RecyclerView).adapter = object : RecyclerView.Adapter<AgentListViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AgentListViewHolder(activity, listing,
                    ListingInfoModuleAgentsListItemBinding.inflate(LayoutInflater.from(activity), parent, false),
                    ContactByEmailAction(activity), ContactByPhoneAction(activity), ContactBySmsAction(activity),
                    OpenShowingRequestAction(activity), OpenWebsiteAction(activity), OpenContactInfoAction(activity))

                // Positions index listingAgents directly, matching getItemCount.
                override fun onBindViewHolder(holder: AgentListViewHolder, position: Int) = holder.bind(listing.listingAgents[position])

                override fun getItemCount() = listing.listingAgents.size
            }
        }
    }

    companion object {
        /**
         * Puts the sheet's args in the bundle that prospectNavArgs reads back.
         */
        fun newInstance(args: ListingInfoFragmentArgs) = ListingInfoAgentListFragment().apply { arguments = args.toBundle() }
    }
}
