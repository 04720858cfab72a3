/*
 * Shows the notes with one contact and lets the user add to them. Loading is chained: the
 * contact's notes come first, then the listings whose ids those notes mention, for their cards.
 * Each answer refreshes the adapter through showNotes. Sending posts the text with the contact id
 * and the optional listing id, appends the note the server returns, and only then clears the
 * field. The notes and listings live in fragment fields that outlive the view, and pending
 * requests are handed to cancelGetRequest when the view is destroyed.
 */
package com.alsavia.ui.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import com.alsavia.R
import com.alsavia.data.Note
import com.alsavia.network.GetNotes
import com.alsavia.network.SendNote
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.listings.GetListings
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon

/**
 * The conversation with one contact (for a client: with its agent): the notes as bubbles with the
 * cards of the listings they are about, and a field to send a new note (about the listing given,
 * when there is one). Tapping a card opens the listing.
 */
class NotesListFragment : BaseFragment() {

    /**
     * A missing contact id becomes an empty string, while the listing id stays null when none was
     * given.
     */
    private val contactId get() = requireArguments().getString(ARG_CONTACT_ID).orEmpty()
    private val listingId get() = requireArguments().getString(ARG_LISTING_ID)
    private var notes: List<Note> = emptyList()
    private var listings: List<ListingSummary> = emptyList()
    private lateinit var adapter: NotesListAdapter
    private lateinit var emptyTextView: View
    /**
     * Holds the notes request and then the listings request, because loadListings reuses this
     * field; only the latest one is canceled with the view.
     */
    private var request: GetRequest? = null
    /**
     * Every send is kept here until the view is destroyed, so several sends still in flight can
     * all be canceled.
     */
    private val sendRequests = mutableListOf<GetRequest>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notes_list_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyTextView = view.findViewById(R.id.emptyTextView)
        // The adapter starts with the current lists. A tapped card opens only when the activity
        // implements ShowListingHandler, and the loaded listings are passed as the displayed
        // summaries.
        adapter = NotesListAdapter(requireContext(), R.layout.notes_list_item, notes, listings) { _, listingSummary ->
            (activity as? ShowListingHandler)?.showListing(
                viewMode = SearchMode.FROM_MESSAGES,
                listingSummary = listingSummary,
                displayedListingSummaries = listings,
                favoriteStatusType = FavoriteStatusType.FAVORITE,
                favoritesInfo = FavoritesInfo(),
                openListingStartState = ListingOpenStartState.COLLAPSED
            )
        }
        view.findViewById<ListView>(R.id.notesListView).adapter = adapter
        val noteEditText = view.findViewById<EditText>(R.id.noteEditText)
        view.findViewById<View>(R.id.sendButton).setOnClickListener {
            // The text is trimmed, so a note of only spaces is never sent.
            val text = noteEditText.text.toString().trim()
            if (text.isNotEmpty()) {
                // The field is cleared only once the server answers with the note, so the text
                // stays if no answer comes.
                sendNote(text) { noteEditText.text.clear() }
            }
        }
        loadNotes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelGetRequest(request)
        sendRequests.forEach { cancelGetRequest(it) }
        sendRequests.clear()
    }

    private fun loadNotes() {
        request = GetNotes(mapOf<String, Any>(GetNotes.RequestKey.CONTACT_ID.key to contactId), object : GetNotes.Response() {
            override fun onResponse(request: GetRequest, notes: List<Note>) {
                this@NotesListFragment.notes = notes
                showNotes()
                // Listings are requested only after the notes arrive, since their ids come from
                // the notes.
                loadListings()
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    /**
     * The listings the notes are about, for their cards; a listing the server doesn't know keeps
     * its "no listing details" card.
     */
    private fun loadListings() {
        // Notes with listing ids "A", "", "A" and "B" give ["A", "B"]; an empty id marks a note
        // that is about no listing.
        val listingIds = notes.map { it.listingId }.filter { it.isNotEmpty() }.distinct()
        // With no listing ids, no request is sent and the listings stay as they were.
        if (listingIds.isEmpty()) return
        request = GetListings(mapOf<String, Any>(GetListingsCommon.RequestKey.IDS.key to listingIds), object : GetListings.Response() {
            override fun onResponse(request: GetRequest, listings: List<ListingDetail>, totalListingsMatching: Int, pageNumber: Int, pageSize: Int) {
                // Only the summaries are kept, because the adapter and showListing take
                // ListingSummary.
                this@NotesListFragment.listings = listings.map { it.summary }
                showNotes()
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    private fun sendNote(text: String, onSent: () -> Unit) {
        val sendRequest = SendNote(contactId, text, listingId, object : SendNote.Response() {
            override fun onResponse(request: GetRequest, note: Note) {
                // The new note goes at the end, after the loaded ones.
                notes = notes + note
                showNotes()
                onSent()
            }
        })
        sendRequests.add(sendRequest)
        NetworkRequestHelper.getInstance().addToRequestQueue(sendRequest)
    }

    private fun showNotes() {
        adapter.updateData(notes, listings)
        // The empty text shows whenever there are no notes, whether none were loaded or none sent.
        emptyTextView.visibility = if (notes.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_CONTACT_ID = "contactId"
        private const val ARG_TITLE = "title"
        private const val ARG_LISTING_ID = "listingId"

        @JvmStatic
        fun newInstance(contactId: String, title: String, listingId: String?) = NotesListFragment().apply {
            // The title is stored in the arguments along with the two ids.
            arguments = Bundle().apply {
                putString(ARG_CONTACT_ID, contactId)
                putString(ARG_TITLE, title)
                putString(ARG_LISTING_ID, listingId)
            }
        }
    }
}
