/*
 * Lists the contacts fetched with the conversations flag, reusing the contact screen's layout with
 * its tabs and add button hidden. Each row shows the contact's display name, or a formatted string
 * with the unread count when that count is above zero. When the answer arrives, a parent that
 * implements NotesConversationsCallback is asked once for a contact id to open. Opening a
 * conversation puts NotesListFragment in this fragment's place in the same container and adds the
 * change to the back stack.
 */
package com.alsavia.ui.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.network.GetContacts
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.contact.ContactMainFragment
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper

/**
 * The agent's conversations: the contacts it exchanged notes with, the latest first, each with
 * its count of notes it has not read. Tapping one (or the one the parent asks for at start) opens
 * its notes.
 */
class NotesConversationsListFragment : BaseFragment() {

    /**
     * The parent that may ask to open the conversation of one contact at start.
     */
    interface NotesConversationsCallback {
        fun getAutoOpenConversationForContact(): String?
        fun clearAutoOpenConversationForContact()
    }

    private var getContactsRequest: GetContacts? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.contact_main_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.contactTabLayout).visibility = View.GONE
        view.findViewById<View>(R.id.addContactButton).visibility = View.GONE
        // The empty text is shown only after the answer comes, and only when that answer has no
        // contacts.
        val emptyTextView = view.findViewById<TextView>(R.id.contactEmptyTextView).apply { setText(R.string.notes_conversations_empty) }
        val adapter = object : ArrayAdapter<Contact>(requireContext(), android.R.layout.simple_list_item_1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    val contact = getItem(position)!!
                    // A contact with 3 unread notes shows the unread string formatted with the
                    // name and 3; with 0, only the name is shown.
                    text = ContactMainFragment.getDisplayName(contact).let { name ->
                        if (contact.unreadCount > 0) getString(R.string.notes_conversation_unread, name, contact.unreadCount) else name
                    }
                }
        }
        view.findViewById<ListView>(R.id.contactListView).apply {
            this.adapter = adapter
            setOnItemClickListener { _, _, position, _ -> openConversation(adapter.getItem(position)!!) }
        }
        getContactsRequest = GetContacts(mapOf<String, Any>(GetContacts.RequestKey.CONVERSATIONS.key to true), object : GetContacts.Response() {
            override fun onResponse(request: GetRequest, contacts: List<Contact>) {
                // addAll appends, so the rows follow the order in which the server returns the
                // contacts.
                adapter.addAll(contacts)
                emptyTextView.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
                (parentFragment as? NotesConversationsCallback)?.let { callback ->
                    val contactId = callback.getAutoOpenConversationForContact()
                    // Cleared before opening, and even when no contact matches, so a request to
                    // open a conversation is acted on at most once.
                    callback.clearAutoOpenConversationForContact()
                    contacts.firstOrNull { it.id == contactId }?.let { openConversation(it) }
                }
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(getContactsRequest)
    }

    /**
     * The notes with this contact, in place of the list (back returns to it).
     */
    private fun openConversation(contact: Contact) {
        // id is this fragment's container id, so the notes take its place there. The null listing
        // id means notes sent from that screen are tied to no listing.
        parentFragmentManager.beginTransaction()
            .replace(id, NotesListFragment.newInstance(contact.id, ContactMainFragment.getDisplayName(contact), null))
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending contacts request is handed to the base class's cancelGetRequest when the
        // view goes.
        cancelGetRequest(getContactsRequest)
    }

    companion object {
        @JvmStatic
        fun newInstance() = NotesConversationsListFragment()
    }
}
