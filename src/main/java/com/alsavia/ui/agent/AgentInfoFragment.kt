/*
 * Shows one agent, which AgentInfoFragmentViewModel loads from the id in the arguments, with count
 * rows built from the configs that AgentListingConfigViewModel loads. The agent and the configs
 * can arrive in either order, so both observers call showListingCounts, which needs both and
 * returns early while the configs are missing. The app config's isFree flag picks between the
 * suggestions badge and the add-to-contacts button. A missing agent is reported to the host
 * through OnProfileInfoFragmentEventListener. The arguments come from newInstance, and
 * requireArguments throws without them.
 */
package com.alsavia.ui.agent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.databinding.AgentInfoFragBinding
import com.alsavia.databinding.AgentInfoListingsItemBinding
import com.alsavia.ui.agent.listing.AgentListingConfigViewModel
import com.alsavia.ui.agent.listing.AgentListingCountViewModel
import com.alsavia.ui.agent.listing.AgentListingCountViewModelFactory
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.profile.OnProfileInfoFragmentEventListener
import com.quanelor.data.agent.Agent
import com.quanelor.data.agent.AgentListingConfig
import com.quanelor.data.common.Email
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One agent's information: name, office, e-mail and phone, its listings counted per listing
 * config, the buyer-side count (agent app, with its permission), the unread suggestions of the
 * client's agent (client app) and, in the agent app, adding the member to the user's contacts.
 * An empty id shows the client's own agent.
 */
class AgentInfoFragment : Fragment() {

    private lateinit var binding: AgentInfoFragBinding

    /**
     * Scoped to this fragment, so a recreated view finds the same view model.
     */
    private val viewModel: AgentInfoFragmentViewModel by viewModels()

    private val agentListingConfigViewModel: AgentListingConfigViewModel by viewModel()

    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()

    /**
     * Set in onAttach and cleared in onDetach, so a detached fragment holds no host.
     */
    private var callback: OnProfileInfoFragmentEventListener? = null

    /**
     * The id this screen was opened with (empty for the client's own agent).
     */
    val profileId: String
        get() = requireArguments().getString(ARGUMENT_KEY_PROFILE_ID).orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity. If neither implements the
        // listener, callback stays null and a missing agent is not reported.
        callback = parentFragment as? OnProfileInfoFragmentEventListener ?: context as? OnProfileInfoFragmentEventListener
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AgentInfoFragBinding.inflate(inflater, container, false)
        // The name given by the opener shows until the agent has loaded.
        binding.nameTextView.text = listOfNotNull(
            requireArguments().getString(ARGUMENT_KEY_FIRST_NAME),
            requireArguments().getString(ARGUMENT_KEY_LAST_NAME)
        ).joinToString(" ").trim()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value counts as not loading.
        viewModel.loading.observe(viewLifecycleOwner) { binding.progressBar.isVisible = it == true }
        // A null agent means the profile was not found.
        viewModel.agent.observe(viewLifecycleOwner) { agent ->
            if (agent == null) callback?.onProfileNotFound() else showAgent(agent)
        }
        // Configs that arrive after the agent redraw the rows. Configs that arrive first wait,
        // because showAgent draws the rows once the agent is there.
        agentListingConfigViewModel.agentListingConfigs.observe(viewLifecycleOwner) {
            viewModel.agent.value?.let { agent -> showListingCounts(agent) }
        }
        agentListingConfigViewModel.initAgentListingConfigs()

        // The count is observed only when buyer side is available, and its line becomes visible
        // with the first count.
        if (viewModel.isBuyerSideAvailable) {
            viewModel.buyerSideCount.observe(viewLifecycleOwner) { count ->
                binding.buyerSideTextView.text = getString(R.string.agent_info_buyer_side, count)
                binding.buyerSideTextView.isVisible = true
            }
        }

        if (getCurrentApplicationConfigInteractor.execute().isFree) {
            viewModel.agentSuggestionsUnreadCount.observe(viewLifecycleOwner) { binding.suggestionsBadgeView.setCount(it) }
            viewModel.initMyAgentSuggestionsBroadcastReceiver()
            viewModel.sendGetLinkedListingsCountRequest()
        } else {
            binding.addToContactsButton.setOnClickListener {
                // A click before the agent has loaded does nothing.
                viewModel.agent.value?.let { agent -> viewModel.sendAddMemberToContactsRequest(agent.toContact()) }
            }
            viewModel.addMemberToContactsReturnedId.observe(viewLifecycleOwner) { contactId ->
                if (contactId != null) {
                    Toast.makeText(requireContext(), R.string.agent_info_added_to_contacts, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // An empty id falls back to the client's agent from settings, or to an empty id when that
        // is null.
        val agentId = profileId.ifEmpty { SettingsHelper.getPublicClientAgentId().orEmpty() }
        viewModel.init(agentId, requireArguments().getBoolean(ARGUMENT_KEY_IS_BOARD_PROFILE_ID))
    }

    private fun showAgent(agent: Agent) {
        binding.nameTextView.text = agent.name
        binding.officeTextView.text = agent.officeName
        binding.emailTextView.text = agent.email
        binding.phoneTextView.text = agent.phone
        // The button is shown only outside the free app, matching the click listener set in
        // onViewCreated.
        binding.addToContactsButton.isVisible = !getCurrentApplicationConfigInteractor.execute().isFree
        showListingCounts(agent)
    }

    /**
     * One row per listing config, each with its count of the agent's listings from the server.
     */
    private fun showListingCounts(agent: Agent) {
        // With the configs not yet loaded there is nothing to draw; their observer calls again
        // once they arrive.
        val configs = agentListingConfigViewModel.agentListingConfigs.value ?: return
        // Clears earlier rows so each call rebuilds the list instead of adding to it.
        binding.listingsLayout.removeAllViews()
        val countViewModelProvider = ViewModelProvider(this, AgentListingCountViewModelFactory(requireActivity()))
        configs.forEach { config ->
            val row = AgentInfoListingsItemBinding.inflate(layoutInflater, binding.listingsLayout, true)
            row.labelTextView.setText(config.type.labelResId())
            // The view model is keyed by the config type's name, so each redraw reuses that type's
            // view model, and configs that share a type share one count.
            val countViewModel = countViewModelProvider.get(config.type.name, AgentListingCountViewModel::class.java)
            countViewModel.listingCount.observe(viewLifecycleOwner) { row.countTextView.text = it.toString() }
            // The count is asked for with the agent's boardId, not its id.
            countViewModel.updateListingCountForConfig(agent.boardId, config)
        }
    }

    /**
     * Any status group other than these three gets the active label.
     */
    private fun ListingStatusGroupType.labelResId() = when (this) {
        ListingStatusGroupType.COMING_SOON -> R.string.agent_info_listings_coming_soon
        ListingStatusGroupType.PENDING -> R.string.agent_info_listings_pending
        ListingStatusGroupType.SOLD -> R.string.agent_info_listings_sold
        else -> R.string.agent_info_listings_active
    }

    /**
     * The member as a new contact of the user, under the member's id until the server gives it one.
     */
    private fun Agent.toContact() = Contact().also { contact ->
        contact.id = id
        contact.firstName = firstName
        contact.lastName = lastName
        contact.company = officeName
        // The agent's e-mail becomes the contact's only e-mail.
        contact.emails = listOf(Email(email, true))
    }

    companion object {
        private const val ARGUMENT_KEY_PROFILE_ID = "profileId"
        private const val ARGUMENT_KEY_FIRST_NAME = "firstName"
        private const val ARGUMENT_KEY_LAST_NAME = "lastName"
        private const val ARGUMENT_KEY_IS_BOARD_PROFILE_ID = "isBoardProfileId"

        /**
         * Static for Java callers; this form passes false for isBoardProfileId.
         */
        @JvmStatic
        fun newInstance(profileId: String?, firstName: String?, lastName: String?) =
            newInstance(profileId, firstName, lastName, false)

        /**
         * @param isBoardProfileId whether the id is the agent's board profile id
         */
        @JvmStatic
        fun newInstance(profileId: String?, firstName: String?, lastName: String?, isBoardProfileId: Boolean) =
            AgentInfoFragment().apply {
                // Null names and a null id are stored as null. onCreateView drops the null names,
                // and profileId reads a null id as empty.
                arguments = bundleOf(
                    ARGUMENT_KEY_PROFILE_ID to profileId,
                    ARGUMENT_KEY_FIRST_NAME to firstName,
                    ARGUMENT_KEY_LAST_NAME to lastName,
                    ARGUMENT_KEY_IS_BOARD_PROFILE_ID to isBoardProfileId
                )
            }
    }
}
