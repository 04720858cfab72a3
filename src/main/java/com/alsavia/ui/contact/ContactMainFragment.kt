/*
 * Lists contacts fetched with GetContacts, filtered by tab: the request's LEADS flag is true only
 * on the leads tab. A tapped row pushes a ContactInfoFragment onto this fragment's child back
 * stack in contactInfoContainer. A back-stack listener shows that container while any entry
 * exists, and reloads the list once the stack empties. The host, checked as parent fragment first
 * and then activity, supplies a startup tab and a profile to open; each is read once and then
 * cleared. Each load first hands the previous request to cancelGetRequest, and the view's teardown
 * does the same.
 */
package com.alsavia.ui.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.network.GetContacts
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.OnBackPressListener
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.google.android.material.tabs.TabLayout
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper

/**
 * The agent's contacts and leads, one tab each. A contact opens its info over the list; the add
 * button opens the contact form. The startup tab and the contact to open come from the parent.
 */
class ContactMainFragment : BaseFragment(), OnBackPressListener {

    /**
     * Tab order matters: onTabSelected maps a tab position to this enum by ordinal, so CONTACTS is
     * tab 0 and LEADS is tab 1.
     */
    enum class TabInfo {
        CONTACTS,
        LEADS
    }

    /**
     * Implemented by the parent fragment or the activity; both values are one-shot and are cleared
     * right after they are read.
     */
    interface ContactMainCallback {
        fun getContactStartupTab(): TabInfo?
        fun clearContactStartupTab()
        fun getAutoOpenProfileId(): String?
        fun clearAutoOpenProfileId()
    }

    /**
     * Null while detached, and when neither the parent fragment nor the context implements the
     * callback, so every use goes through a safe call.
     */
    private var callback: ContactMainCallback? = null
    /**
     * Saved in onSaveInstanceState so a recreated view reopens on the same tab.
     */
    private var currentTab = TabInfo.CONTACTS
    /**
     * The latest request, kept so the next load or onDestroyView can pass it to cancelGetRequest.
     */
    private var getContactsRequest: GetContacts? = null
    private lateinit var adapter: ArrayAdapter<Contact>
    private lateinit var emptyTextView: TextView
    private lateinit var infoContainer: View
    /**
     * Runs on every change of the child back stack. One or more entries means an info screen is
     * shown; reaching zero hides the container and fetches the list again.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        val isInfoShown = childFragmentManager.backStackEntryCount > 0
        infoContainer.visibility = if (isInfoShown) View.VISIBLE else View.GONE
        if (!isInfoShown) loadContacts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity when both implement the callback.
        callback = parentFragment as? ContactMainCallback ?: context as? ContactMainCallback
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.contact_main_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyTextView = view.findViewById(R.id.contactEmptyTextView)
        infoContainer = view.findViewById(R.id.contactInfoContainer)
        // Rows show getDisplayName instead of Contact.toString; the cast relies on the root of
        // simple_list_item_1 being a TextView.
        adapter = object : ArrayAdapter<Contact>(requireContext(), android.R.layout.simple_list_item_1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply { text = getDisplayName(getItem(position)!!) }
        }
        view.findViewById<ListView>(R.id.contactListView).apply {
            adapter = this@ContactMainFragment.adapter
            // Opens the info of the clicked row's contact id.
            setOnItemClickListener { _, _, position, _ -> openContactInfo(this@ContactMainFragment.adapter.getItem(position)!!.id) }
        }
        view.findViewById<View>(R.id.addContactButton).setOnClickListener {
            // A RESULT_OK from the form makes onActivityResult reload the list.
            startActivityForResult(Intent(requireContext(), ContactAddUpdateActivity::class.java), REQUEST_CODE_ADD_CONTACT)
        }
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        // Set here as well, because the listener only fires on later changes, e.g. when the view
        // is recreated with an info screen already on the child back stack.
        infoContainer.visibility = if (childFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE

        // The saved tab wins, then the host's startup tab, then CONTACTS; the startup tab is
        // cleared at once so it applies only once.
        currentTab = savedInstanceState?.getSerializable(SAVED_STATE_TAB) as? TabInfo
            ?: callback?.getContactStartupTab() ?: TabInfo.CONTACTS
        callback?.clearContactStartupTab()
        initTabs(view.findViewById(R.id.contactTabLayout))
        loadContacts()

        // Cleared before opening, so the same profile is not opened again when the view is
        // rebuilt.
        callback?.getAutoOpenProfileId()?.let { contactId ->
            callback?.clearAutoOpenProfileId()
            openContactInfo(contactId)
        }
    }

    /**
     * Each addTab selects the tab matching currentTab before the listener is attached, so that
     * selection starts no load; the loadContacts call in onViewCreated loads the list instead.
     */
    private fun initTabs(tabLayout: TabLayout) {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.contact_main_tab_contacts), currentTab == TabInfo.CONTACTS)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.contact_main_tab_leads), currentTab == TabInfo.LEADS)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Maps position to enum by ordinal: position 1 gives LEADS.
                currentTab = TabInfo.values()[tab.position]
                // Any open info screen is closed before the list is fetched again for the new tab.
                closeContactInfo()
                loadContacts()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // A tap on the shown tab goes back from a contact's info to the list.
            override fun onTabReselected(tab: TabLayout.Tab) = closeContactInfo()
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SAVED_STATE_TAB, currentTab)
    }

    /**
     * Replaces the adapter's contents with the server's list for the current tab, and shows the
     * empty text when that list is empty.
     */
    private fun loadContacts() {
        cancelGetRequest(getContactsRequest)
        // For example, on the leads tab the parameters map the LEADS key to true.
        val parameters = mapOf<String, Any>(GetContacts.RequestKey.LEADS.key to (currentTab == TabInfo.LEADS))
        getContactsRequest = GetContacts(parameters, object : GetContacts.Response() {
            override fun onResponse(request: GetRequest, contacts: List<Contact>) {
                adapter.clear()
                adapter.addAll(contacts)
                emptyTextView.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(getContactsRequest)
    }

    /**
     * Each open replaces the container's fragment and adds a back-stack entry, which the listener
     * turns into a visible container.
     */
    private fun openContactInfo(contactId: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.contactInfoContainer, ContactInfoFragment.newInstance(contactId))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Pops every entry, so any number of opened info screens returns straight to the list.
     */
    private fun closeContactInfo() {
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Back from a contact's info returns to the list.
     */
    override fun onBackPressed(): Boolean = childFragmentManager.popBackStackImmediate()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a saved new contact triggers a reload; a cancelled form leaves the list as it is.
        if (requestCode == REQUEST_CODE_ADD_CONTACT && resultCode == Activity.RESULT_OK) {
            loadContacts()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and the request refer to this view's widgets, so both are released along
        // with the view.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        cancelGetRequest(getContactsRequest)
    }

    companion object {
        /**
         * Bundle key for currentTab.
         */
        private const val SAVED_STATE_TAB = "contact_tab"
        /**
         * Distinct from ContactInfoFragment's codes 302 and 303.
         */
        private const val REQUEST_CODE_ADD_CONTACT = 301

        @JvmStatic
        fun newInstance() = ContactMainFragment()

        /**
         * "First Last", or the one of them the contact has.
         */
        fun getDisplayName(contact: Contact) = listOfNotNull(contact.firstName, contact.lastName).joinToString(" ").trim()
    }
}
