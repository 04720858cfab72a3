/*
 * Shows one property's public record as a header plus ten section tables, each held by a child
 * fragment. OffMarketListingInfoViewModel loads the listing from the url argument. onViewCreated
 * places the child fragments with commitNow before it starts observing, so when the listing
 * arrives bindOffMarketListing can find each one by container id through bindSection and either
 * fill it or hide its container. The listing's MLS numbers then go to
 * OffMarketMlsListingInfoViewModel, whose listings and photo drive the photo and the MLS button.
 * Tapping that button sends those listings' ids as a search to SearchResultsActivity.
 */
package com.alsavia.ui.offmarketlisting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.load
import com.alsavia.R
import com.alsavia.databinding.OffMarketListingInfoFragmentBinding
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.alsavia.ui.offmarketlisting.components.CharacteristicInfoFragment
import com.alsavia.ui.offmarketlisting.components.EstimatedValueInfoFragment
import com.alsavia.ui.offmarketlisting.components.LocationInfoFragment
import com.alsavia.ui.offmarketlisting.components.MarketSaleInfoFragment
import com.alsavia.ui.offmarketlisting.components.MortgageHistoryInfoFragment
import com.alsavia.ui.offmarketlisting.components.MortgageInfoFragment
import com.alsavia.ui.offmarketlisting.components.OwnerInfoFragment
import com.alsavia.ui.offmarketlisting.components.SaleHistoryInfoFragment
import com.alsavia.ui.offmarketlisting.components.SpecialAssessmentInfoFragment
import com.alsavia.ui.offmarketlisting.components.TaxInfoFragment
import com.alsavia.ui.search.results.SearchResultsActivity
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URL

/**
 * The public record of a property (an off-market listing) loaded from its URL, one table per
 * section; sections without data are hidden. From the map, a button opens the MLS listings of the
 * property when it has any.
 */
class OffMarketListingInfoFragment : Fragment() {

    private val viewModel: OffMarketListingInfoViewModel by viewModel()
    /**
     * A second view model, also bound to the layout, that turns the listing's MLS numbers into
     * listings and a photo.
     */
    private val mlsListingInfoViewModel: OffMarketMlsListingInfoViewModel by viewModel()
    private lateinit var binding: OffMarketListingInfoFragmentBinding

    /**
     * Read from the arguments at each use; it is false when the flag was never set.
     */
    private val fromMap get() = requireArguments().getBoolean(FROM_MAP)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OffMarketListingInfoFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's bound LiveData follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.offMarketMlsListingInfoViewModel = mlsListingInfoViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Runs only on first creation, because after recreation the child fragment manager
            // restores these fragments itself. commitNow is used instead of commit so that the
            // fragments exist before bindSection looks them up by id.
            childFragmentManager.beginTransaction()
                .replace(R.id.ownerInfoFragment, OwnerInfoFragment())
                .replace(R.id.locationInfoFragment, LocationInfoFragment())
                .replace(R.id.taxInfoFragment, TaxInfoFragment())
                .replace(R.id.specialAssessmentInfoFragment, SpecialAssessmentInfoFragment())
                .replace(R.id.characteristicInfoFragment, CharacteristicInfoFragment())
                .replace(R.id.estimatedValueInfoFragment, EstimatedValueInfoFragment())
                .replace(R.id.marketSaleInfoFragment, MarketSaleInfoFragment())
                .replace(R.id.mortgageInfoFragment, MortgageInfoFragment())
                .replace(R.id.saleHistoryInfoFragment, SaleHistoryInfoFragment())
                .replace(R.id.mortgageHistoryInfoFragment, MortgageHistoryInfoFragment())
                .commitNow()
        }
        binding.sellScoreFragment.isVisible = false
        binding.mlsListingButton.setOnClickListener { openMlsListings() }

        viewModel.loading.observe(viewLifecycleOwner) { binding.progressBar.isVisible = it }
        // A non-null exception replaces the whole details layout with the unavailable message; a
        // null one leaves the screen as it is.
        viewModel.exception.observe(viewLifecycleOwner) { exception ->
            if (exception != null) {
                binding.offMarketListingDetailsLayout.isVisible = false
                binding.unavailableTextView.text = getString(R.string.off_market_listing_unavailable)
                binding.unavailableTextView.isVisible = true
            }
        }
        viewModel.offMarketListing.observe(viewLifecycleOwner) { it?.let(::bindOffMarketListing) }
        // The MLS button shows only when the screen was opened from the map and at least one MLS
        // listing was found.
        mlsListingInfoViewModel.listings.observe(viewLifecycleOwner) { binding.mlsListingButton.isVisible = fromMap && it.isNotEmpty() }
        mlsListingInfoViewModel.photo.observe(viewLifecycleOwner) { photo ->
            binding.photoContainer.isVisible = photo.isNotEmpty()
            // An empty photo address hides the container and loads nothing.
            if (photo.isNotEmpty()) binding.photoView.load(photo)
        }

        // Loads only on first creation; after a configuration change the retained view model's
        // LiveData delivers the listing again to the observers above. The url argument must hold
        // text that URL can parse.
        if (savedInstanceState == null) viewModel.initOffMarketData(URL(requireArguments().getString(URL)))
    }

    private fun bindOffMarketListing(listing: OffMarketListing) {
        with(listing.property) {
            // Joins the non-blank parts with commas. For example, address "A", cityState "B" and a
            // blank zipCode give "B " trimmed to "B", so the text is "A, B". If every part is
            // blank, the text is empty.
            binding.addressTextView.text = listOf(address, "$cityState $zipCode".trim()).filter { it.isNotBlank() }.joinToString(", ")
        }
        binding.salePriceTextView.text = listing.lastMarketSale.salePrice
        binding.moreInfoTextView.text = listing.characteristic.universalLandUse

        // The owner section also receives two callbacks: importContact, called with the contact
        // name it is given and this listing's owner, and showAddress.
        bindSection<OwnerInfoFragment>(R.id.ownerInfoFragment, listing.owner.isEmpty()) {
            it.bindData(listing.owner, { contactName -> importContact(contactName, listing.owner) }, ::showAddress)
        }
        bindSection<LocationInfoFragment>(R.id.locationInfoFragment, listing.location.isEmpty()) { it.bindData(listing.location) }
        bindSection<TaxInfoFragment>(R.id.taxInfoFragment, listing.tax.isEmpty()) { it.bindData(listing.tax) }
        bindSection<SpecialAssessmentInfoFragment>(R.id.specialAssessmentInfoFragment, listing.specialAssessment.isEmpty()) {
            it.bindData(listing.specialAssessment)
        }
        bindSection<CharacteristicInfoFragment>(R.id.characteristicInfoFragment, listing.characteristic.isEmpty()) {
            it.bindData(listing.characteristic)
        }
        bindSection<EstimatedValueInfoFragment>(R.id.estimatedValueInfoFragment, listing.estimatedValue.isEmpty()) {
            it.bindData(listing.estimatedValue)
        }
        bindSection<MarketSaleInfoFragment>(R.id.marketSaleInfoFragment, listing.lastMarketSale.isEmpty()) { it.bindData(listing.lastMarketSale) }
        bindSection<MortgageInfoFragment>(R.id.mortgageInfoFragment, listing.mortgage.isEmpty()) { it.bindData(listing.mortgage) }
        bindSection<SaleHistoryInfoFragment>(R.id.saleHistoryInfoFragment, listing.saleHistory.isEmpty()) { it.bindData(listing.saleHistory) }
        bindSection<MortgageHistoryInfoFragment>(R.id.mortgageHistoryInfoFragment, listing.mortgageHistory.isEmpty()) {
            it.bindData(listing.mortgageHistory)
        }

        // Hands the MLS numbers to the second view model, whose listings and photo, observed in
        // onViewCreated, drive the MLS button and the photo.
        mlsListingInfoViewModel.setMlsListingNumbers(listing.mlsListingNumbers)
    }

    /**
     * Hides the section's container when it has no data, else fills its table.
     */
    private fun <T : Fragment> bindSection(containerId: Int, isEmpty: Boolean, bind: (T) -> Unit) {
        // The container is shown or hidden on every bind, so a section that had data in an earlier
        // listing is hidden again when this one lacks it.
        binding.root.findViewById<View>(containerId).isVisible = !isEmpty
        // The cast is unchecked: T must be the fragment class placed in containerId in
        // onViewCreated, or bind fails with a ClassCastException when it uses the fragment.
        @Suppress("UNCHECKED_CAST")
        if (!isEmpty) bind(childFragmentManager.findFragmentById(containerId) as T)
    }

    /**
     * Opens the contact form filled with the owner's name and tax billing address.
     */
    private fun importContact(contactName: String, ownerInfo: OwnerInfo) {
        // Both values travel under ContactAddUpdateActivity's own intent keys; OwnerInfo can be
        // put as an extra only because it is Parcelable or Serializable.
        startActivity(Intent(requireContext(), ContactAddUpdateActivity::class.java).apply {
            putExtra(ContactAddUpdateActivity.IntentKey.OFF_MARKET_CONTACT_NAME.key, contactName)
            putExtra(ContactAddUpdateActivity.IntentKey.OFF_MARKET_OWNER_INFO.key, ownerInfo)
        })
    }

    private fun showAddress(address: String) {
        // A geo URI centred at 0,0 with the address as its query lets a map app search for it.
        // Uri.encode escapes spaces and commas, so "A B, C" becomes "A%20B%2C%20C".
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
    }

    private fun openMlsListings() {
        // Collects the ids into an ArrayList so the criteria map can travel as a Serializable
        // extra; with no listings loaded, the list is empty.
        val listingIds = ArrayList(mlsListingInfoViewModel.listings.value.orEmpty().map { it.id })
        startActivity(Intent(requireContext(), SearchResultsActivity::class.java).apply {
            putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, SearchMode.MLS)
            // The criteria hold only the ids, under the IDS request key, and the results screen
            // reuses the button's text as its title.
            putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key, hashMapOf<String, Any>(RequestKey.IDS.key to listingIds))
            putExtra(SearchResultsActivity.IntentKey.ACTIONBAR_TITLE.key, binding.mlsListingButton.text.toString())
        })
    }

    companion object {
        private const val URL = "url"
        private const val FROM_MAP = "fromMap"

        /**
         * The only place arguments are set: url is read on first creation, and fromMap at each
         * listings update.
         */
        @JvmStatic
        fun newInstance(url: String, fromMap: Boolean): Fragment =
            OffMarketListingInfoFragment().apply { arguments = bundleOf(URL to url, FROM_MAP to fromMap) }
    }
}
