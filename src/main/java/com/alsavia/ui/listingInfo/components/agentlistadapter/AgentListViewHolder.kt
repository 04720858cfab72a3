/*
 * Binds one agent row of a listing's agent list: it fills the agent's text fields, shows the
 * profile picture, builds a horizontal row of action buttons and wires the click on the agent-info
 * area. bind is the single entry point, and its helpers reassign every view property they touch,
 * so a recycled holder shows no data from its previous agent. The button list is rebuilt on each
 * bind from the application config's free flag, the current board and the listing's
 * showing-request setting. Every button and the info area hand their click to one of the action
 * objects given to the constructor.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.address.AddressFormatter
import com.quanelor.data.agent.Agent
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.phonetypelabel.GetPhoneTypeLongLabelInteractor
import com.alsavia.R
import com.alsavia.data.ButtonConfig
import com.alsavia.databinding.ListingInfoModuleAgentsListItemBinding
import com.alsavia.ui.common.ButtonsConfigsListAdapter
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByEmailAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByPhoneAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactBySmsAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenContactInfoAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenShowingRequestAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenWebsiteAction
import com.alsavia.ui.profile.ProfileImageView
import com.alsavia.ui.utils.UIUtil
import org.koin.java.KoinJavaComponent.inject

/**
 * The listing is shared by every row and feeds the email, SMS and showing-request payloads; each
 * action object is captured by the button closures built below.
 */
class AgentListViewHolder(
    private val activity: Activity,
    private val listing: ListingDetail,
    private val binding: ListingInfoModuleAgentsListItemBinding,
    private val contactByEmailAction: ContactByEmailAction,
    private val contactByPhoneAction: ContactByPhoneAction,
    private val contactBySmsAction: ContactBySmsAction,
    private val openShowingRequestAction: OpenShowingRequestAction,
    private val openWebSiteAction: OpenWebsiteAction,
    private val openContactInfoAction: OpenContactInfoAction
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Compared with the current board's id in initButtonsConfigList; when they match, the SMS
         * button is left out.
         */
        private const val CENTRIS_BOARD_ID = "1"
    }

    /**
     * The colors are resolved once per holder and reused by every ButtonConfig it builds.
     */
    private val actionsIconColor = ContextCompat.getColor(activity, R.color.common_icon_color)
    private val actionsTextColor = ContextCompat.getColor(activity, R.color.gray)
    private val actionsIconColorDeactivated = ContextCompat.getColor(activity, R.color.common_icon_deactivated_lighter_color)
    /**
     * Holds the layout's original top padding before bindAgentInfo can replace it, so a recycled
     * holder can restore it.
     */
    private val agentInfoDefaultTopPadding = binding.agentInfo.paddingTop

    /**
     * The adapter and layout manager of the actions list are recreated on every call, not reused
     * across binds.
     */
    fun bind(agent: Agent) {
        val profileImageView = binding.profileImageView
        bindAgentPicture(agent, profileImageView)
        bindAgentInfo(agent)
        initActionsRecyclerView()
        bindActionsAdapter(agent)
        bindAgentInfoClickListener(agent)
    }

    private fun bindAgentInfo(agent: Agent) {
        // Rows after the first get a 20dp top gap; on a density of 2.0 that is 40px. NO_POSITION
        // is -1, so an unattached holder takes the default branch.
        if (absoluteAdapterPosition > 0) {
            val pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, activity.resources.displayMetrics).toInt()
            binding.agentInfo.setPadding(binding.agentInfo.paddingLeft, pixel, binding.agentInfo.paddingRight, binding.agentInfo.paddingBottom)
        } else {
            // The restore is needed because holders are recycled: a holder last bound at position
            // 3 and reused at 0 would otherwise keep the 20dp gap.
            binding.agentInfo.setPadding(binding.agentInfo.paddingLeft, agentInfoDefaultTopPadding, binding.agentInfo.paddingRight, binding.agentInfo.paddingBottom)
        }

        binding.apply {
            fullNameTextView.text = agent.name
            // Kotlin's uppercase() is locale-invariant, so the result does not depend on the
            // device language.
            corporationNameTextView.text = agent.corporationName.uppercase()
            certificateTextView.text = agent.certificate
            firmNameTextView.text = agent.officeName.uppercase()

            // Each check runs after the text is assigned, so any empty field collapses and takes
            // no space in the layout.
            hideIfEmpty(fullNameTextView)
            hideIfEmpty(corporationNameTextView)
            hideIfEmpty(certificateTextView)
            hideIfEmpty(firmNameTextView)
        }
    }

    private fun hideIfEmpty(textView: TextView) {
        // VISIBLE must be set explicitly to undo a GONE left by an earlier binding of this
        // recycled view.
        textView.visibility = if (textView.text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Posts the work to the main looper, so the initials and image are set after the current call
     * returns; the Boolean from post is ignored by bind.
     */
    private fun bindAgentPicture(agent: Agent, profileImageView: ProfileImageView): Boolean {
        return Handler(Looper.getMainLooper()).post {
            profileImageView.setInitials(UIUtil.getUserInitials(agent.name))
            profileImageView.setImageUrl(agent.pictureUrl)

        }
    }

    private fun initActionsRecyclerView() {
        binding.actionsRecyclerView.setHasFixedSize(true)
        binding.actionsRecyclerView.isNestedScrollingEnabled = false
        // Nesting is turned off so this inner horizontal list does not take part in the outer
        // list's scrolling.
        binding.actionsRecyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        binding.actionsRecyclerView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    private fun bindActionsAdapter(agent: Agent) {
        val buttonConfigs: List<ButtonConfig> = initButtonsConfigList(agent)
        val adapter = ButtonsConfigsListAdapter(
            activity,
            R.layout.listing_info_module_agents_list_button_item,
            R.id.iconImageView,
            R.id.labelTextView,
            buttonConfigs,
            0
        )
        binding.actionsRecyclerView.adapter = adapter
    }

    /**
     * Order example: with a non-free config, board id "2" and a non-empty showingRequestAgent, the
     * list is phone, email, SMS, showing request, website. With a free config and no board, it is
     * showing request, phone, email, website.
     */
    private fun initButtonsConfigList(agent: Agent): List<ButtonConfig> {
        val buttonConfigs: MutableList<ButtonConfig> = ArrayList()

        // Resolved lazily through Koin; execute() is called separately at both checks below.
        val getCurrentApplicationConfigImpl: GetCurrentApplicationConfigInteractor by inject(GetCurrentApplicationConfigInteractor::class.java)

        // In the free config the showing-request button is always added first, though its own
        // config may leave it disabled.
        if (getCurrentApplicationConfigImpl.execute().isFree) {
            buttonConfigs.add(getShowingRequestButtonConfig(agent))
        }

        buttonConfigs.add(getContactByPhoneButtonConfig(agent))

        buttonConfigs.add(getContactByEmailButtonConfig(agent))

        // SMS are only offered when a board is set and it is not Centris
        val getCurrentBoardImpl: GetCurrentBoardInteractor by inject(GetCurrentBoardInteractor::class.java)
        // A null board means no SMS button.
        val board = getCurrentBoardImpl.execute()
        if (board != null && board.id != CENTRIS_BOARD_ID) {
            buttonConfigs.add(getContactBySmsButtonConfig(agent))
        }

        // In the non-free config the showing-request button is added only when the listing names a
        // showing-request agent, and it goes after SMS.
        if (!getCurrentApplicationConfigImpl.execute().isFree) {
            val showingRequestConfig = listing.showingRequestAgent
            if (showingRequestConfig.isNotEmpty()) {
                buttonConfigs.add(getShowingRequestButtonConfig(agent))
            }
        }

        buttonConfigs.add(getOpenWebsiteButtonConfig(agent))

        return buttonConfigs
    }

    /**
     * The label comes from the agent's showingRequestConfig, not from a string resource; the
     * button is enabled only when that config is not empty.
     */
    private fun getShowingRequestButtonConfig(item: Agent): ButtonConfig {
        return ButtonConfig(
            buttonIconResId = AgentActionItem.SHOWING_REQUEST.iconResId,
            buttonIconColor = actionsIconColor,
            deactivatedButtonIconColor = actionsIconColorDeactivated,
            buttonLabel = item.showingRequestConfig.label,
            buttonTextColor = actionsTextColor,
            isEnabled = item.showingRequestConfig.isEmpty().not(),
            onClick = {
                openShowingRequestAction.startAction(item, listing.summary)
            }
        )
    }

    private fun getContactByPhoneButtonConfig(item: Agent): ButtonConfig {
        // The button is enabled by the default number alone. With exactly one item the default
        // number is dialed; with two or more the user picks one from the dialog.
        val phone = item.phones.defaultPhoneNumber
        return ButtonConfig(
            buttonIconResId = AgentActionItem.OPEN_PHONE.iconResId,
            buttonIconColor = actionsIconColor,
            deactivatedButtonIconColor = actionsIconColorDeactivated,
            buttonLabel = activity.getString(AgentActionItem.OPEN_PHONE.labelResId),
            buttonTextColor = actionsTextColor,
            isEnabled = phone.isEmpty().not(),
            onClick = {
                if (item.phones.items.size > 1) {
                    val phoneNumberList = item.phones.items
                    // Show a dialog with radio buttons of the phoneNumberList
                    showMorePhonesDialog(phoneNumberList)
                } else {
                    contactByPhoneAction.startAction(phone)
                }
            }
        )
    }

    /**
     * checkedItem starts at 0, so the first number is preselected. The positive button reads the
     * captured variable when it is pressed, so pressing it without changing the choice dials the
     * first number.
     */
    private fun showMorePhonesDialog(phoneNumberList: List<PhoneNumber>) {
        var checkedItem = 0

        // The negative button does nothing beyond the dialog's own dismissal.
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.resources.getString(R.string.common_phone_choose))
            .setNegativeButton(activity.resources.getString(R.string.common_cancel)) { _, _ ->
                // Respond to negative button press
            }
            .setPositiveButton(activity.resources.getString(R.string.listing_module_agents_list_phone)) { _, _ ->
                // Respond to positive button press
                contactByPhoneAction.startAction(phoneNumberList[checkedItem])
            }
            .setSingleChoiceItems(getNumbers(phoneNumberList), checkedItem) { _, which ->
                // Respond to item chosen
                checkedItem = which
            }
            .show()
    }

    /**
     * Entries read "number (long type label)" and keep the list's order, so the dialog's `which`
     * index maps straight into phoneNumberList.
     */
    private fun getNumbers(phoneNumberList: List<PhoneNumber>): Array<String> {
        val numberList = ArrayList<String>()
        for (phoneNumber in phoneNumberList) {
            numberList.add("${phoneNumber.phoneNumber} (${getPhoneTypeLabel(phoneNumber.phoneType)})")
        }

        return numberList.toTypedArray()
    }

    private fun getPhoneTypeLabel(phoneType: PhoneType): String {
        // The interactor is resolved through Koin on every call, so once for each number listed.
        val getPhoneLongTypeImpl: GetPhoneTypeLongLabelInteractor by inject(GetPhoneTypeLongLabelInteractor::class.java)
        return getPhoneLongTypeImpl.execute(phoneType)
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing email disables the button; the
     * click sends the listing address without its postal code.
     */
    private fun getContactByEmailButtonConfig(item: Agent): ButtonConfig {
        return ButtonConfig(
            buttonIconResId = AgentActionItem.OPEN_EMAIL.iconResId,
            buttonIconColor = actionsIconColor,
            deactivatedButtonIconColor = actionsIconColorDeactivated,
            buttonLabel = activity.getString(AgentActionItem.OPEN_EMAIL.labelResId),
            buttonTextColor = actionsTextColor,
            isEnabled = TextUtils.isEmpty(item.email).not(),
            onClick = {
                contactByEmailAction.startAction(item.email, AddressFormatter(listing.summary.address).toAddressWithoutPostalCodeString())
            }
        )
    }

    private fun getContactBySmsButtonConfig(item: Agent): ButtonConfig {
        // Uses the default cellular number, which may differ from the number used by the phone
        // button.
        val phone = item.phones.getDefaultForType(PhoneType.Cellular())

        return ButtonConfig(
            buttonIconResId = AgentActionItem.OPEN_SMS.iconResId,
            buttonIconColor = actionsIconColor,
            deactivatedButtonIconColor = actionsIconColorDeactivated,
            buttonLabel = activity.getString(AgentActionItem.OPEN_SMS.labelResId),
            buttonTextColor = actionsTextColor,
            isEnabled = phone.isEmpty().not(),
            onClick = {
                contactBySmsAction.startAction(phone, listing.summary)
            }
        )
    }

    private fun getOpenWebsiteButtonConfig(item: Agent): ButtonConfig {
        return ButtonConfig(
            buttonIconResId = AgentActionItem.WEBSITE.iconResId,
            buttonIconColor = actionsIconColor,
            deactivatedButtonIconColor = actionsIconColorDeactivated,
            buttonLabel = activity.getString(AgentActionItem.WEBSITE.labelResId),
            buttonTextColor = actionsTextColor,
            isEnabled = item.website.isNotEmpty(),
            onClick = {
                openWebSiteAction.startAction(item.website)
            }
        )
    }

    private fun bindAgentInfoClickListener(item: Agent) {
        binding.agentInfo.setOnClickListener {
            // A blank boardAgentId makes the click do nothing; the listener is reattached on every
            // bind.
            if (item.boardAgentId.isNotBlank()) openContactInfoAction.startAction(item)
        }
    }

    /**
     * Pairs each action button with its icon and label resources; the showing-request label is
     * taken from the agent instead.
     */
    private enum class AgentActionItem(@DrawableRes val iconResId: Int, @StringRes val labelResId: Int) {
        OPEN_PHONE(R.drawable.ic_phone, R.string.listing_module_agents_list_phone),
        OPEN_EMAIL(R.drawable.ic_email, R.string.listing_module_agents_list_email),
        OPEN_SMS(R.drawable.ic_sms, R.string.listing_module_agents_list_sms),
        WEBSITE(R.drawable.ic_website, R.string.listing_module_agents_list_website),
        SHOWING_REQUEST(R.drawable.ic_open_house, R.string.listing_module_agents_list_showing_request);
    }
}
