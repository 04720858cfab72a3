/*
 * Edits the price of the listing the enclosing ListingInfoFragment's view model shows. The field
 * is filled once from the current summary. Save parses the text and sends it through
 * ListingRepository. On success it refreshes the detail and closes the parent dialog; on failure
 * it shows the error on the field. The Matrix button opens the edit link the view model holds, if
 * there is one.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.alsavia.R
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingInfo.components.ListingInfoBaseFragment

/**
 * The edit sheet's content: the asking price of the listing shown by the enclosing
 * ListingInfoFragment, saved on the server (the listing then reloads), and its Matrix edit page.
 */
class ListingEditFragment : ListingInfoBaseFragment() {

    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    /**
     * Same walk as the other sheets. parent!! throws when no ListingInfoFragment encloses this
     * one.
     */
    private val viewModel: ListingInfoViewModel by lazy {
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is ListingInfoFragment) {
            parent = parent.parentFragment
        }
        ViewModelProvider(parent!!, ListingInfoViewModelFactory(Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java)))[ListingInfoViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.listing_edit_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val priceEditText = view.findViewById<EditText>(R.id.priceEditText)
        // Filled only if the summary is already loaded; there is no observer. toPlainString avoids
        // scientific notation, so 1E+5 shows as 100000.
        viewModel.listingSummary.value?.let { priceEditText.setText(it.price.toPlainString()) }
        view.findViewById<View>(R.id.saveButton).setOnClickListener {
            // Empty or unparsable text sends nothing. "250,000" fails to parse because of the
            // comma.
            val price = priceEditText.text.toString().toBigDecimalOrNull() ?: return@setOnClickListener
            ListingRepository().updateListingPrice(viewModel.currentListingId, price, {
                // The detail reloads, and the sheet closes only when the parent is a
                // DialogFragment.
                viewModel.refreshListingDetail()
                (parentFragment as? DialogFragment)?.dismiss()
            }, { priceEditText.error = it.errorDescription })
        }
        view.findViewById<View>(R.id.matrixEditButton).setOnClickListener {
            // A null or empty link does nothing.
            viewModel.listingEditMatrixLink.value?.takeIf { it.isNotEmpty() }?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
    }

    companion object {
        /**
         * Puts the sheet's args in the bundle that prospectNavArgs reads back.
         */
        fun newInstance(args: ListingInfoFragmentArgs) = ListingEditFragment().apply { arguments = args.toBundle() }
    }
}
