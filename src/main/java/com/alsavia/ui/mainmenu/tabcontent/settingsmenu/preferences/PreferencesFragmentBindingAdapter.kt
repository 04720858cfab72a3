/*
 * Data binding adapters for the preferences layout, each turning a view model LiveData into a
 * view's content from its value at the moment the binding runs. defaultSortFilters fills a
 * RecyclerView through the private DefaultSortFilterAdapter. Each of its rows joins the mode label
 * from SearchMode.getLabel with a sort label looked up through Koin. The hint adapters pick a
 * string resource from a Boolean or a RememberLastSearchType, and treat null as false.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.search.RememberLastSearchType
import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.DefaultListingSortFilter
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor
import org.koin.java.KoinJavaComponent

/**
 * Shows one row per search mode of the list (the mode and its sort's label); no value shows no row.
 */
@BindingAdapter("defaultSortFilters")
fun defaultSortFilters(recyclerView: RecyclerView, defaultSortFilters: LiveData<List<DefaultListingSortFilter>>?) {
    // Set only when missing, so a layout manager given in the layout or by an earlier binding is
    // kept.
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
    // Created on the first binding and reused afterwards, so later values only replace its items.
    val adapter = recyclerView.adapter as? DefaultSortFilterAdapter
        ?: DefaultSortFilterAdapter().also { recyclerView.adapter = it }
    // A null LiveData or a null value shows an empty list.
    adapter.setItems(defaultSortFilters?.value.orEmpty())
}

@BindingAdapter("isTeamListingsEnabledHint")
fun isTeamListingsEnabledHint(textView: TextView, isTeamListingsEnabled: LiveData<Boolean>?) {
    // A null LiveData or a null value falls to the disabled hint.
    textView.setText(
        if (isTeamListingsEnabled?.value == true) R.string.preferences_team_listings_enabled_hint
        else R.string.preferences_team_listings_disabled_hint
    )
}

@BindingAdapter("rememberLastAdvancedSearchHint")
fun rememberLastAdvancedSearchHint(textView: TextView, rememberLastAdvancedSearch: LiveData<Boolean>?) {
    // As above, a null LiveData or a null value gives the off hint.
    textView.setText(
        if (rememberLastAdvancedSearch?.value == true) R.string.preferences_remember_last_advanced_search_on_hint
        else R.string.preferences_remember_last_advanced_search_off_hint
    )
}

/**
 * Lists the status labels, comma separated.
 */
@BindingAdapter("defaultStatusesLabel")
fun setDefaultStatusesLabel(textView: TextView, statuses: LiveData<List<ListingStatus>?>?) {
    val value = statuses?.value
    // Null and an empty list both show the "none" text; otherwise labels Active and Sold show
    // "Active, Sold".
    if (value.isNullOrEmpty()) {
        textView.setText(R.string.preferences_my_listing_default_statuses_none)
    } else {
        textView.text = value.joinToString(", ") { it.label }
    }
}

/**
 * No value yet leaves the text empty.
 */
@BindingAdapter("rememberLastMapSearchTypeHint")
fun rememberLastMapSearchTypeHint(textView: TextView, rememberLastMapSearchType: LiveData<RememberLastSearchType>?) {
    when (rememberLastMapSearchType?.value) {
        RememberLastSearchType.NEVER -> textView.setText(R.string.preferences_remember_last_map_search_never)
        RememberLastSearchType.ALWAYS -> textView.setText(R.string.preferences_remember_last_map_search_always)
        RememberLastSearchType.ASK -> textView.setText(R.string.preferences_remember_last_map_search_ask)
        null -> textView.text = ""
    }
}

private class DefaultSortFilterAdapter : RecyclerView.Adapter<DefaultSortFilterAdapter.ViewHolder>() {
    private var items: List<DefaultListingSortFilter> = emptyList()

    /**
     * notifyDataSetChanged redraws every row, since the old and new items are not compared.
     */
    fun setItems(items: List<DefaultListingSortFilter>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The interactor is fetched from Koin on each bind. A sort type missing from the mode's
        // labels leaves the sort part of the row empty.
        val sortLabel = KoinJavaComponent.get<GetAllListingSortFilterLabelsInteractor>(GetAllListingSortFilterLabelsInteractor::class.java)
            .execute(item.searchMode).firstOrNull { it.pListingSortFilterType == item.listingSortFilter.sortFilterType }?.label
        val context = holder.textView.context
        // The row format gets the mode's label first and the sort label second.
        holder.textView.text = context.getString(R.string.preferences_sort_filter_row, context.getString(item.searchMode.getLabel()), sortLabel.orEmpty())
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(android.R.id.text1)
    }
}

/**
 * Search modes other than the seven listed here share the generic label.
 */
private fun SearchMode.getLabel(): Int = when (this) {
    SearchMode.MAP -> R.string.preferences_sort_filter_map
    SearchMode.ADVANCED -> R.string.preferences_sort_filter_advanced
    SearchMode.MY_LISTINGS -> R.string.preferences_sort_filter_my_listings
    SearchMode.FAVORITES -> R.string.preferences_sort_filter_favorites
    SearchMode.LINKED_LISTINGS -> R.string.preferences_sort_filter_linked_listings
    SearchMode.SAVED_SEARCH -> R.string.preferences_sort_filter_saved_search
    SearchMode.HOT_SHEET -> R.string.preferences_sort_filter_hot_sheet
    else -> R.string.preferences_sort_filter_other
}
