/*
 * Searches places as the user types and returns the chosen one to the calling activity. Each text
 * change cancels the previous request and starts a new one in the view's lifecycle scope. A
 * successful response replaces both the suggestions list and the adapter's rows, in the same
 * order, so a tapped row position indexes the list. Picking reads the selections passed in
 * newInstance, adds the place if it is missing, sets the result and finishes the activity.
 */
package com.alsavia.ui.search.suggestion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alsavia.R
import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.suggestion.Emplacement
import com.quanelor.datasource.remote.search.suggestion.emplacement.GetEmplacementSuggestionsRemoteDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A text field and the places the server suggests for its text; the place tapped is added to the
 * selections, which go back to the search (SELECTIONS_KEY).
 */
class SearchSuggestionFragment : Fragment() {

    private val getEmplacementSuggestionsRemoteDataSource: GetEmplacementSuggestionsRemoteDataSource by inject()
    /**
     * Parallel to the adapter's rows: row i of the list view is suggestions[i], so show replaces
     * the two together.
     */
    private var suggestions = listOf<Emplacement>()
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = ArrayAdapter<CharSequence>(requireContext(), android.R.layout.simple_list_item_1)
        val queryEditText = EditText(requireContext()).apply {
            setHint(R.string.search_places_hint)
            isSingleLine = true
            doAfterTextChanged { search(it.toString(), adapter) }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(queryEditText)
            addView(ListView(requireContext()).apply {
                this.adapter = adapter
                setOnItemClickListener { _, _, position, _ -> pick(suggestions[position]) }
            })
            queryEditText.requestFocus()
        }
    }

    /**
     * The last text typed wins: a search still running for an earlier text is cancelled.
     */
    private fun search(query: String, adapter: ArrayAdapter<CharSequence>) {
        searchJob?.cancel()
        // A blank text clears the list at once, and the cancel above keeps a late answer for an
        // earlier text from filling it again.
        if (query.isBlank()) {
            show(emptyList(), adapter)
            return
        }
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            val response = getEmplacementSuggestionsRemoteDataSource.getEmplacementSuggestions(query)
            // Any other response is ignored, so a failed search leaves the previous suggestions on
            // screen.
            if (response is Response.Success) show(response.value, adapter)
        }
    }

    private fun show(emplacements: List<Emplacement>, adapter: ArrayAdapter<CharSequence>) {
        suggestions = emplacements
        adapter.clear()
        adapter.addAll(emplacements.map {
            // Empty parts are dropped before joining, so a place with only a label and a postal
            // code shows as "label - postal code"; the tagged texts are rendered as HTML.
            val label = listOf(it.labelWithSearchTag, it.mlsNumberWithSearchTag, it.postalCodeWithSearchTag).filter { text -> text.isNotEmpty() }
            HtmlCompat.fromHtml(label.joinToString(" - "), HtmlCompat.FROM_HTML_MODE_LEGACY)
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun pick(emplacement: Emplacement) {
        val selections = (requireArguments().getSerializable(SELECTIONS_KEY) as Array<Emplacement>).toMutableList()
        // Membership uses Emplacement equality, so picking a place that is already selected
        // returns the list unchanged rather than adding a duplicate.
        if (emplacement !in selections) selections.add(emplacement)
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(SELECTIONS_KEY, selections.toTypedArray()))
        requireActivity().finish()
    }

    companion object {
        const val SELECTIONS_KEY = "selections"

        /**
         * The suggestions come from the text alone: the server's suggestions take no bounds.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(selections: List<Emplacement>, bounds: LatLngBounds) = SearchSuggestionFragment().apply {
            arguments = Bundle().apply { putSerializable(SELECTIONS_KEY, selections.toTypedArray()) }
        }
    }
}
