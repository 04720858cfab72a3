/*
 * Renders the listing's info items as a horizontally scrolling row of label/value cells. The view
 * model is taken from the store of the nearest ListingInfoFragment ancestor, so this bar sees the
 * same instance as that fragment. The config, parsed from a JSON navigation argument, is used only
 * to build the factory in case that instance does not exist yet. The summary and the detail both
 * feed the bar, and whichever emits last replaces the adapter. Tapping a cell asks the host
 * activity to expand the listing.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.quanelor.data.LabelValue
import com.quanelor.data.listing.ListingInfo
import com.alsavia.ui.common.component.LabelValueRecyclerViewAdapter
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.search.results.ShowListingHandler

/**
 * Shows the listing's info items as a horizontal bar of label/value pairs,
 * using the view model shared with the enclosing [ListingInfoFragment].
 */

internal class InfoBarFragment : ListingInfoBaseFragment() {
    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    /**
     * Parsed lazily from the JSON string argument, so the parsing happens only when the view model
     * is first requested.
     */
    private val listingInfoConfig by lazy {
        Gson().fromJson(
            args.listingInfoConfig,
            ListingInfoConfig::class.java
        )
    }
    private val viewModel: ListingInfoViewModel by lazy {
        // Walks up the parent chain because this fragment may sit several levels below
        // ListingInfoFragment, which must be an ancestor when the view model is first read.
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is ListingInfoFragment) {
            parent = parent.parentFragment
        }
        ViewModelProvider(parent!!, ListingInfoViewModelFactory(listingInfoConfig))[ListingInfoViewModel::class.java]
    }
    private lateinit var infoBarRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        infoBarRecyclerView = createRecyclerView()
        return infoBarRecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeListing()
    }

    private fun observeListing() {
        // Null emissions are skipped, leaving the last bound items on screen.
        viewModel.listingSummary.observe(viewLifecycleOwner) { listingSummary ->
            listingSummary?.let {
                bindInfoBar(listingSummary.infos)
            }
        }
        viewModel.listingDetail.observe(viewLifecycleOwner) { listingDetail ->
            listingDetail?.let {
                bindInfoBar(listingDetail.summary.infos)
            }
        }
    }

    private fun createRecyclerView() = RecyclerView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setHasFixedSize(true)
        // Nested scrolling is off, so this horizontal list does not join a parent's nested scroll.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(this@InfoBarFragment.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // With clipToPadding off, items scroll into the 10 dp side padding instead of being cut
        // off at its edge.
        val padding = 10f.dpToPx
        setPadding(padding, 0, padding, 0)
        clipToPadding = false
    }

    private fun bindInfoBar(itemList: List<ListingInfo>) {
        val labels = itemList.map { listingInfo ->
            LabelValue(listingInfo.label, listingInfo.info)
        }
        // Each bind creates a new adapter. The tap callback casts the host activity to
        // ShowListingHandler, so a host that does not implement it throws a ClassCastException on
        // tap.
        val infoBarAdapter = LabelValueRecyclerViewAdapter(labels) {
            val showListingHandler = requireActivity() as ShowListingHandler
            showListingHandler.expandListing()
        }

        infoBarRecyclerView.apply {
            // The overscroll effect shows only when the items are wider than the bar and it can
            // actually scroll.
            overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            adapter = infoBarAdapter
        }
    }
}
