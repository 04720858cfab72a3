/*
 * Renders one contact from ContactInfoFragmentViewModel. The contact id comes from the arguments
 * written by newInstance, and the view model is built with the application context. onViewCreated
 * subscribes to the contact, favorite counts, unread counts, notes count and branding message, and
 * only then calls init. Each detail section is a LinearLayout rebuilt by the show extension, which
 * hides it when every value is blank. The edit button and the status tabs start activities for a
 * result, and onActivityResult uses the request code to refresh either the contact or the
 * linked-listing counts.
 */
package com.alsavia.ui.contact

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.databinding.ContactInfoFragBinding
import com.alsavia.network.GetBrandingMsgResponse
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.common.GenderExposedDropdownMenuAdapter
import com.alsavia.ui.common.LanguageExposedDropdownMenuAdapter
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One contact: its details, the counts of its linked listings by favorite status, its private
 * notes count and the branding message to send it. The edit button opens the contact form; a
 * contact no longer found closes this screen.
 */
class ContactInfoFragment : Fragment() {

    /**
     * Set in onCreateView; the bind methods run from observers registered in onViewCreated, so
     * they only see it after it is set.
     */
    private lateinit var binding: ContactInfoFragBinding
    /**
     * Read lazily from the arguments that newInstance writes; the !! throws if the fragment was
     * created without them.
     */
    private val contactId by lazy { requireArguments().getString(ARGUMENT_CONTACT_ID)!! }
    /**
     * Supplies the important-date types whose labels bindContact looks up by id.
     */
    private val importantDateTypeLocalDataSource: ImportantDateTypeLocalDataSource by inject()
    /**
     * Asked in bindContact whether the user may sync contacts with an external system.
     */
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by inject()

    /**
     * Created on first access and kept by ViewModelProvider for this fragment; the factory ignores
     * modelClass and builds ContactInfoFragmentViewModel with the application context rather than
     * the fragment's.
     */
    private val viewModel: ContactInfoFragmentViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ContactInfoFragmentViewModel(requireContext().applicationContext) as T
        })[ContactInfoFragmentViewModel::class.java]
    }

    /**
     * Inflates the layout and wires both buttons; the cart section is hidden here and nothing else
     * in this class shows it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactInfoFragBinding.inflate(inflater, container, false)
        binding.cartListingLayout.visibility = View.GONE
        binding.editFloatingActionButton.setOnClickListener {
            // Opens the contact form on this contact's id; an OK result leads to refreshContact in
            // onActivityResult.
            val intent = Intent(requireContext(), ContactAddUpdateActivity::class.java)
                .putExtra(ContactAddUpdateActivity.IntentKey.CONTACT_ID.key, contactId)
            startActivityForResult(intent, REQUEST_CODE_EDIT_CONTACT)
        }
        // The tap only asks the view model; the reply arrives through brandingMsgResponse and is
        // shown as a dialog.
        binding.sendBrandAndShareLayout.setOnClickListener { viewModel.sendGetBrandingMsg() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null contact pops this fragment off the parent's back stack instead of binding.
        viewModel.contact.observe(viewLifecycleOwner) { contact ->
            if (contact == null) parentFragmentManager.popBackStack() else bindContact(contact)
        }
        // Rebuilds the three status tabs from each new count map.
        viewModel.favoriteCountByStatus.observe(viewLifecycleOwner) { counts -> bindFavoriteCounts(counts) }
        // Posted after the counts, so the suggested count is at hand.
        viewModel.favoritesUnreadCountByStatus.observe(viewLifecycleOwner) { unread ->
            binding.suggestedListingsLayout.show(getString(R.string.contact_info_suggested_listings), listOf(getString(
                R.string.contact_info_suggested_count,
                viewModel.favoriteCountByStatus.value?.get(FavoriteStatusType.SUGGESTED) ?: 0,
                unread[FavoriteStatusType.SUGGESTED] ?: 0
            )))
        }
        // The count goes in as text, so a count of 0 still shows the section, since "0" is not
        // blank.
        viewModel.privateNotesCount.observe(viewLifecycleOwner) { count ->
            binding.privatesNotesLayout.show(getString(R.string.contact_info_private_notes), listOf(count.toString()))
        }
        // A null from getContentIfNotHandled shows nothing; otherwise the content, cast to
        // GetBrandingMsgResponse, becomes the dialog's message.
        viewModel.brandingMsgResponse.observe(viewLifecycleOwner) { event ->
            (event.getContentIfNotHandled() as GetBrandingMsgResponse?)?.let { response ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.contact_info_brand_and_share)
                    .setMessage(response.content)
                    .setPositiveButton(R.string.common_ok, null)
                    .show()
            }
        }
        // Starts the view model on this contact's id once every observer is attached.
        viewModel.init(contactId)
    }

    /**
     * Rewrites every section from the contact. Each section is cleared before it is filled, so
     * repeated emissions replace views instead of stacking them.
     */
    private fun bindContact(contact: Contact) {
        // The app bar holds only the name view; clearing it first keeps a single title after each
        // refresh.
        binding.appBarLayout.removeAllViews()
        binding.appBarLayout.addView(TextView(requireContext()).apply {
            text = ContactMainFragment.getDisplayName(contact)
            textSize = 22f
            // setPadding takes pixels, not dp.
            setPadding(32, 32, 32, 32)
        })
        binding.emailsLayout.show(getString(R.string.contact_info_emails), contact.emails.map { it.value })
        // The labels are indexed by a phone's position in PHONE_TYPES, so both must keep the same
        // order: a Cellular phone takes entry 0 and an Office phone entry 2.
        val phoneTypes = resources.getStringArray(R.array.contact_phone_types)
        binding.phonesLayout.show(getString(R.string.contact_info_phones), contact.phones.map { phone ->
            "${phoneTypes[PHONE_TYPES.indexOfFirst { it.isInstance(phone.phoneType) }]}: ${phone.phoneNumber}"
        })
        // Street number, name and unit are joined with spaces into one part, then the non-blank
        // parts are joined with commas. For example, "12", "Main St", a blank unit, "Ottawa", a
        // blank province, "K1A" and "Canada" give "12 Main St, Ottawa, K1A, Canada".
        binding.addressesLayout.show(getString(R.string.contact_info_addresses), contact.nonEmptyAddresses.map { address ->
            listOf(
                listOf(address.streetNumber, address.streetName, address.streetUnit).filter { it.isNotBlank() }.joinToString(" "),
                address.city, address.province, address.postalCode, address.country
            ).filter { it.isNotBlank() }.joinToString(", ")
        })
        // Keywords go on one line; with no keywords the line is empty and show hides the section.
        binding.keywordsLayout.show(getString(R.string.contact_info_keywords), listOf(contact.keywords.joinToString(", ")))
        binding.followUpTypeLayout.show(getString(R.string.contact_edit_follow_up_type_hint), listOf(contact.followUpType.label))
        // The dropdown adapters turn the stored gender and language values into labels; a null or
        // blank value becomes an empty line, which show drops.
        val genders = GenderExposedDropdownMenuAdapter(requireContext())
        val languages = LanguageExposedDropdownMenuAdapter(requireContext(), true)
        binding.additionalInfoLayout.show(getString(R.string.contact_info_additional_info), listOf(
            contact.professionalTitle.orEmpty(), contact.company.orEmpty(),
            contact.gender?.takeIf { it.isNotBlank() }?.let { genders.getGender(genders.getPositionFromValue(it)).label }.orEmpty(),
            contact.language?.takeIf { it.isNotBlank() }?.let { languages.getLanguage(languages.getPositionFromValue(it)).label }.orEmpty()
        ))
        // Maps type ids to labels; a date whose type id is unknown shows the id itself.
        val dateTypes = importantDateTypeLocalDataSource.getAll().associate { it.id to it.label }
        // A fixed pattern with Locale.US, so a date reads the same in every device language, e.g.
        // 2024-01-05.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Dates that are null are left out rather than shown blank.
        binding.importantDatesLayout.show(getString(R.string.contact_info_important_dates), contact.importantDates.mapNotNull { importantDate ->
            importantDate.date?.let { "${dateTypes[importantDate.typeId] ?: importantDate.typeId}: ${dateFormat.format(it)}" }
        })
        // A null status reads as not linked and the two activated states share one text; every
        // other status reads as code sent.
        binding.sendBrandAndShareLayout.show(getString(R.string.contact_info_brand_and_share), listOf(getString(
            when (contact.publicAppStatus) {
                null, Contact.PublicAppStatus.NOT_LINKED -> R.string.contact_info_public_app_not_linked
                Contact.PublicAppStatus.ACTIVATED_CODE, Contact.PublicAppStatus.CODE_ACTIVATED_BY_AGENT -> R.string.contact_info_public_app_active
                else -> R.string.contact_info_public_app_code_sent
            }
        )))
        // Shown, like the form's switch, only to users whose contacts can go to an external system.
        val isSyncAvailable = isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.CONTACT_SYNC_WITH_EXTERNAL)
        // Without the permission, or with a null flag, the list is empty and the section is
        // hidden; otherwise it holds the on or off text.
        binding.sendToExternalLayout.show(getString(R.string.contact_info_external_system), listOfNotNull(contact.isSyncWithExternalSystem?.takeIf { isSyncAvailable }?.let {
            getString(if (it) R.string.contact_send_to_external_on else R.string.contact_send_to_external_off)
        }))
    }

    /**
     * Rebuilds one tab per entry of TAB_STATUSES. Each tab's label is taken from the string array
     * at the same index, so the array must list the statuses in that order. A status missing from
     * the map shows 0.
     */
    private fun bindFavoriteCounts(counts: Map<FavoriteStatusType, Int>) {
        val labels = resources.getStringArray(R.array.contact_info_favorite_statuses)
        binding.brandedTabWidget.removeAllViews()
        TAB_STATUSES.forEachIndexed { index, status ->
            binding.brandedTabWidget.addView(TextView(requireContext()).apply {
                text = getString(R.string.contact_info_favorite_count, labels[index], counts[status] ?: 0)
                setPadding(16, 16, 16, 16)
            })
            // After addView, which gives each tab the widget's own select listener.
            binding.brandedTabWidget.getChildAt(index).setOnClickListener { startLinkedListingActivity(status) }
        }
    }

    /**
     * The contact's listings, on the tab of the status; its counts are refreshed on the way back.
     */
    private fun startLinkedListingActivity(status: FavoriteStatusType) {
        // The title falls back to empty while the contact has not loaded.
        val title = viewModel.contact.value?.let { ContactMainFragment.getDisplayName(it) }.orEmpty()
        val intent = Intent(requireContext(), LinkedListingActivity::class.java)
            .putExtras(LinkedListingActivity.getBundle(title, contactId, status))
        // Any result, including a cancel, makes onActivityResult refresh the linked listings.
        startActivityForResult(intent, REQUEST_CODE_LINKED_LISTINGS)
    }

    /**
     * The label, then each non-blank value on its own line; the section is hidden without values.
     */
    private fun LinearLayout.show(label: String, values: List<String>) {
        // Clearing first makes the section's views match only the latest values.
        removeAllViews()
        val shown = values.filter { it.isNotBlank() }
        // For example, the values "" and " " leave nothing in shown, so the section is hidden.
        visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
        addView(TextView(context).apply {
            text = label
            // Keeps the TextView's current typeface and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
            setPadding(32, 16, 32, 0)
        })
        shown.forEach { value -> addView(TextView(context).apply { text = value; setPadding(32, 0, 32, 0) }) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An edit refreshes only on RESULT_OK; a return from the linked listings refreshes
        // whatever the result.
        if (requestCode == REQUEST_CODE_EDIT_CONTACT && resultCode == Activity.RESULT_OK) {
            viewModel.refreshContact(contactId)
        } else if (requestCode == REQUEST_CODE_LINKED_LISTINGS) {
            viewModel.refreshLinkedListings()
        }
    }

    companion object {
        /**
         * The bundle key that newInstance writes and contactId reads.
         */
        private const val ARGUMENT_CONTACT_ID = "contactId"
        /**
         * Told apart in onActivityResult; ContactMainFragment uses 301 for its own add request.
         */
        private const val REQUEST_CODE_EDIT_CONTACT = 302
        private const val REQUEST_CODE_LINKED_LISTINGS = 303
        /**
         * Tab order, matched by index to contact_info_favorite_statuses. SUGGESTED has no tab and
         * gets its own section instead.
         */
        private val TAB_STATUSES = listOf(FavoriteStatusType.FAVORITE, FavoriteStatusType.POSSIBILITY, FavoriteStatusType.REJECTED)
        /**
         * Order of the labels in contact_phone_types; a phone takes the first class it is an
         * instance of.
         */
        private val PHONE_TYPES = listOf(
            com.quanelor.data.phone.PhoneType.Cellular::class.java, com.quanelor.data.phone.PhoneType.Residential::class.java,
            com.quanelor.data.phone.PhoneType.Office::class.java, com.quanelor.data.phone.PhoneType.Fax::class.java,
            com.quanelor.data.phone.PhoneType.Other::class.java
        )

        /**
         * Puts the id under ARGUMENT_CONTACT_ID, where contactId reads it.
         */
        fun newInstance(contactId: String) = ContactInfoFragment().apply { arguments = bundleOf(ARGUMENT_CONTACT_ID to contactId) }
    }
}
