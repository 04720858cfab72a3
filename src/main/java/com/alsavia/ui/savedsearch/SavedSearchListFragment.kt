/*
 * Shows the saved searches of one SavedSearchType, read from the arguments, using the view model
 * that type selects. Each update of the view model's savedSearch list is rebuilt into checkbox
 * rows. Checking rows fills selected, which enables the rename button when exactly one is checked
 * and the delete button when any are. Tapping a row's label opens that search's results. Rename
 * and delete go through dialogs, then save and reload or delete through the view model.
 */
package com.alsavia.ui.savedsearch

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alsavia.R
import com.alsavia.data.SavedSearch
import com.alsavia.databinding.SearchMainCriteriaListItemCheckboxBinding
import com.alsavia.repository.SearchResultFragmentRepository
import com.alsavia.ui.search.results.SearchResultsActivity
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * One list of saved searches (its type): a tap on a search shows its results; the checked ones
 * are renamed (one at a time) or deleted, after a confirmation.
 */
class SavedSearchListFragment : Fragment() {

    /**
     * Read from the arguments at each use; newInstance must have set it, or the cast fails.
     */
    private val type
        get() = requireArguments().getSerializable(TYPE_KEY) as SavedSearchType

    /**
     * Lazy, so the arguments are read only on first use; each type maps to its own view model
     * class.
     */
    private val viewModel: SavedSearchViewModel by lazy {
        when (type) {
            SavedSearchType.AGENT -> getViewModel<AgentSavedSearchViewModel>()
            SavedSearchType.LOCAL -> getViewModel<LocalSavedSearchViewModel>()
            SavedSearchType.MATRIX -> getViewModel<MatrixSavedSearchViewModel>()
        }
    }
    private val searchResultFragmentRepository: SearchResultFragmentRepository by inject()
    /**
     * The searches whose checkbox is on. It is cleared whenever the rows are rebuilt, because the
     * old checkboxes are removed with them.
     */
    private val selected = mutableListOf<SavedSearch>()
    private lateinit var rows: LinearLayout
    private lateinit var renameButton: MaterialButton
    private lateinit var deleteButton: MaterialButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = resources.getDimensionPixelSize(R.dimen.tips_padding)
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        renameButton = MaterialButton(requireContext()).apply {
            setText(R.string.common_rename)
            // singleOrNull does nothing unless exactly one search is checked, which matches the
            // button's enabled state.
            setOnClickListener { selected.singleOrNull()?.let { rename(it) } }
        }
        deleteButton = MaterialButton(requireContext()).apply {
            setText(R.string.common_delete)
            // Passes a copy, so later changes to selected do not change what the dialog will
            // delete.
            setOnClickListener { delete(selected.toList()) }
        }
        viewModel.savedSearch.observe(viewLifecycleOwner) { showSavedSearches(inflater, it) }
        // Loads only when the view model holds nothing yet, so a recreated view reuses the list
        // already loaded.
        if (viewModel.savedSearch.value == null) viewModel.load()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                setText(type.title)
                setPadding(padding, padding, padding, 0)
            })
            addView(rows)
            // Only editable types get the rename and delete buttons; for other types the row
            // checkboxes are hidden as well.
            if (type.isEditable) addView(LinearLayout(requireContext()).apply {
                setPadding(padding, 0, padding, 0)
                addView(renameButton)
                addView(deleteButton)
            })
        }
    }

    private fun showSavedSearches(inflater: LayoutInflater, savedSearches: List<SavedSearch>) {
        selected.clear()
        rows.removeAllViews()
        savedSearches.forEach { savedSearch ->
            val row = SearchMainCriteriaListItemCheckboxBinding.inflate(inflater, rows, true)
            row.labelTextView.text = savedSearch.description
            row.labelTextView.setOnClickListener { openSearch(savedSearch) }
            row.valueCheckBox.visibility = if (type.isEditable) View.VISIBLE else View.GONE
            row.valueCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selected.add(savedSearch) else selected.remove(savedSearch)
                updateButtons()
            }
        }
        // Since selected was just cleared, this disables both buttons until something is checked.
        updateButtons()
    }

    private fun updateButtons() {
        renameButton.isEnabled = selected.size == 1
        deleteButton.isEnabled = selected.isNotEmpty()
    }

    private fun openSearch(savedSearch: SavedSearch) {
        // The criteria are copied into a HashMap so they can travel as a Serializable extra; the
        // results title is the search's description.
        startActivity(Intent(requireContext(), SearchResultsActivity::class.java)
            .putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, type.searchMode)
            .putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key, HashMap(savedSearch.criteria))
            .putExtra(SearchResultsActivity.IntentKey.ACTIONBAR_TITLE.key, savedSearch.description))
    }

    /**
     * Saved again under the new name: on the server (agent) or on the device (client).
     */
    private fun rename(savedSearch: SavedSearch) {
        ManageSavedSearchDialog.newInstance(savedSearch.id, savedSearch.description, object : ManageSavedSearchDialog.OnDialogEventListener {
            override fun onSaved(description: String) {
                val renamed = savedSearch.copy(description = description)
                // AGENT saves to the server and reloads in the first callback, while the second
                // callback does nothing. Every other type saves on the device and reloads at once.
                if (type == SavedSearchType.AGENT) {
                    searchResultFragmentRepository.setSaveSearchOnRemoteDataBase(renamed, { viewModel.load() }, {})
                } else {
                    searchResultFragmentRepository.setSaveSearchOnLocalDataBase(renamed)
                    viewModel.load()
                }
            }
        }).show(childFragmentManager, null)
    }

    private fun delete(savedSearches: List<SavedSearch>) {
        // The dialog receives the count to show; the deletion happens only through its callback.
        DeleteSavedSearchConfirmationDialog.newInstance(savedSearches.size) { viewModel.deleteSavedSearch(savedSearches) }
            .show(childFragmentManager, null)
    }

    companion object {
        private const val TYPE_KEY = "type"

        /**
         * Stores the type as a Serializable argument, which the type property reads back.
         */
        fun newInstance(type: SavedSearchType) = SavedSearchListFragment().apply {
            arguments = Bundle().apply { putSerializable(TYPE_KEY, type) }
        }
    }
}
