/*
 * Builds the advanced search form in code and turns it into a criteria map. The starting criteria
 * come lazily from initialSearch, which onCreate reads for both the places and the checked status
 * groups. After that, the places change only through the suggestion screen or a long press, and
 * the checkboxes are kept by group. getCriteria joins the starting map with the current form on
 * each call, and both Search and the Save item go through it, so each sends what the form shows at
 * that moment. Search first stores the criteria and places as the last advanced search, then opens
 * the results.
 */
package com.alsavia.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import com.alsavia.R
import com.alsavia.data.SavedSearch
import com.alsavia.databinding.SearchMainCriteriaListItemCheckboxBinding
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.extensionfunctions.toStatusKeys
import com.alsavia.ui.savedsearch.ManageSavedSearchDialog
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import com.alsavia.ui.search.suggestion.SearchSuggestionActivity
import com.alsavia.ui.search.suggestion.SearchSuggestionFragment
import com.google.android.material.button.MaterialButton
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.SearchMode
import com.quanelor.data.search.suggestion.Emplacement
import com.quanelor.data.search.suggestion.EmplacementGroup
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The advanced search: places (picked among the server's suggestions; a long press clears them)
 * and listing status groups; Search shows the matching listings, Save keeps the criteria under a
 * name (the agent's on the server, the client's on the device). It starts from the criteria given
 * (a refine) or the last search.
 */
class SearchActivity : BaseAppCompatActivity() {

    /**
     * The keys under which a caller passes the results' view mode and the chosen places; the
     * results screen passes PLACES back when the user refines.
     */
    enum class IntentKey(val key: String) {
        VIEWMODE("viewMode"),
        PLACES("places")
    }

    /**
     * The criteria and places the form starts from: those given (the results' refine), else the
     * last search when the preferences remember it.
     */
    @Suppress("UNCHECKED_CAST")
    private val initialSearch by lazy {
        (intent.getSerializableExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key) as? HashMap<String, Any>)
            ?.let { it to (intent.getSerializableExtra(IntentKey.PLACES.key) as? ArrayList<Emplacement> ?: arrayListOf()) }
            ?: SettingsHelper.getLastAdvancedSearch()?.takeIf { get<GetRememberLastAdvancedSearchInteractor>().execute() }
    }

    private val searchResultsViewModel: SearchResultsViewModel by viewModel()
    /**
     * The places chosen now; showPlaces must run after each change for the label to follow.
     */
    private var places = listOf<Emplacement>()
    private lateinit var placesTextView: TextView
    /**
     * One checkbox per status group, filled in onCreate and read by getCriteria.
     */
    private val statusCheckBoxes = mutableMapOf<ListingStatusGroupType, CheckBox>()

    /**
     * A RESULT_OK from the suggestion screen replaces the whole place list with its selections;
     * any other result leaves the places as they were.
     */
    @Suppress("UNCHECKED_CAST")
    private val pickPlaces = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            places = (it.data?.getSerializableExtra(SearchSuggestionFragment.SELECTIONS_KEY) as Array<Emplacement>).toList()
            showPlaces()
        }
    }

    override fun getActivityLayout() = R.layout.toolbar_fragment_activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.menu_advanced_search)
        val padding = resources.getDimensionPixelSize(R.dimen.tips_padding)
        val criteria = LinearLayout(this).apply {
            id = R.id.searchCriteria
            orientation = LinearLayout.VERTICAL
        }
        placesTextView = TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // The picker opens on the places already chosen, so the user edits the current
                // selection.
                pickPlaces.launch(Intent(this@SearchActivity, SearchSuggestionActivity::class.java)
                    .putExtras(SearchSuggestionActivity.getBundle(places, LatLngBounds())))
            }
            setOnLongClickListener {
                places = emptyList()
                showPlaces()
                true
            }
        }
        // Set before the first showPlaces, so the label starts with the given places, or the "any"
        // text when there are none.
        places = initialSearch?.second.orEmpty()
        criteria.addView(placesTextView)
        showPlaces()
        STATUS_LABELS.forEach { (type, label) ->
            val row = SearchMainCriteriaListItemCheckboxBinding.inflate(layoutInflater, criteria, true)
            row.labelTextView.setText(label)
            // A group is checked only when the starting STATUSES list holds every one of its
            // status keys; with no starting search or no list there, only ACTIVE starts checked.
            // E.g. a list with all ACTIVE keys and one PENDING key checks ACTIVE and leaves
            // PENDING unchecked.
            row.valueCheckBox.isChecked = (initialSearch?.first?.get(RequestKey.STATUSES.key) as? List<*>)?.containsAll(type.toStatusKeys())
                ?: (type == ListingStatusGroupType.ACTIVE)
            statusCheckBoxes[type] = row.valueCheckBox
        }
        criteria.addView(MaterialButton(this).apply {
            setText(R.string.common_search)
            setOnClickListener { search() }
        })
        // The form goes in a ScrollView inside the layout's content frame.
        findViewById<ViewGroup>(R.id.contentFrameLayout).addView(ScrollView(this).apply { addView(criteria) })
    }

    private fun showPlaces() {
        // The labels are joined with ", " and read as HTML, then turned back to plain text, so any
        // markup in them is dropped.
        placesTextView.text = if (places.isEmpty()) getString(R.string.search_places_any)
        else HtmlCompat.fromHtml(places.joinToString { it.labelWithSearchTag }, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    /**
     * The criteria the form started from (see initialSearch), with the checked status groups and
     * the places, each place under its group's criterion.
     */
    private fun getCriteria(): HashMap<String, Any> {
        // A copy, so the starting map kept by initialSearch stays as it was across calls.
        val criteria = HashMap(initialSearch?.first.orEmpty())
        // Every place criterion is dropped first, so a place removed in the form does not survive
        // from the starting map.
        criteria.keys.removeAll(EmplacementGroup.values().map { it.requestKey })
        // STATUSES always becomes the checked groups' keys together; with nothing checked it is an
        // empty list.
        criteria[RequestKey.STATUSES.key] = ArrayList(statusCheckBoxes.filterValues { it.isChecked }.keys.flatMap { it.toStatusKeys() })
        // E.g. two places of one group and one of another give two keys, the first holding a list
        // of two service values.
        places.groupBy { it.group.requestKey }.forEach { (key, emplacements) -> criteria[key] = ArrayList(emplacements.map { it.serviceValue }) }
        return criteria
    }

    private fun search() {
        // Stored before leaving, so the next advanced search can start from it when the
        // preferences remember it.
        SettingsHelper.saveLastAdvancedSearch(getCriteria() to ArrayList(places))
        // The results open in the mode this screen was given, ADVANCED when none was given.
        startActivity(Intent(this, SearchResultsActivity::class.java)
            .putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, intent.getSerializableExtra(IntentKey.VIEWMODE.key) as? SearchMode ?: SearchMode.ADVANCED)
            .putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key, getCriteria())
            .putExtra(IntentKey.PLACES.key, ArrayList(places)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A single Save item, always shown in the bar.
        menu.add(R.string.common_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    /**
     * Every item that reaches here opens the save dialog, since Save is the only item this menu
     * adds.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ManageSavedSearchDialog.newInstance("", "", object : ManageSavedSearchDialog.OnDialogEventListener {
            override fun onSaved(description: String) {
                // The criteria are read when the user confirms, so they match the form at that
                // moment.
                searchResultsViewModel.saveSearch(SavedSearch(description = description, criteria = getCriteria()))
            }
        }).show(supportFragmentManager, null)
        return true
    }

    companion object {
        /**
         * The status rows appear in this order.
         */
        private val STATUS_LABELS = listOf(
            ListingStatusGroupType.ACTIVE to R.string.preferences_status_active,
            ListingStatusGroupType.COMING_SOON to R.string.preferences_status_coming_soon,
            ListingStatusGroupType.PENDING to R.string.preferences_status_pending,
            ListingStatusGroupType.SOLD to R.string.preferences_status_sold
        )
    }
}
