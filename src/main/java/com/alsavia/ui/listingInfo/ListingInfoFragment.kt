/*
 * Builds the listing sheet around one ListingInfoViewModel, created here from the JSON config in
 * the nav args; nested sheets reach the same instance by walking up to this fragment. onCreateView
 * adds the photos and price-change layouts into their containers. onViewCreated wires the
 * observers, the buttons and the summary and info bar children, then loads the listing named in
 * the config and asks for its Matrix edit link. Each new summary rebuilds the photo pager and the
 * price change, and each new detail replaces the module fragments, so previous and next only need
 * to call the view model.
 */
package com.alsavia.ui.listingInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.R
import com.alsavia.databinding.ListingInfoFragBinding
import com.alsavia.databinding.ListingInfoPhotosFragBinding
import com.alsavia.databinding.ListingInfoPriceChangeBinding
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.listingInfo.components.AgentListBottomSheet
import com.alsavia.ui.listingInfo.components.EditListingBottomSheet
import com.alsavia.ui.listingInfo.components.InfoBarFragment
import com.alsavia.ui.listingInfo.components.ShareListingBottomSheet
import com.alsavia.ui.listingInfo.components.ListingSummaryFragment
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleCalculatorFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleWebFragment
import com.alsavia.ui.listingInfo.components.photolist.PhotoListAdapter
import com.alsavia.ui.listingInfo.components.photolist.PhotoListViewHolder
import com.alsavia.ui.listingInfo.components.photolist.PhotoListViewModel

/**
 * The listing sheet's content: the summary header, the info bar, the photos with the favorite
 * banner and the price change, previous/next, the agents, share and edit actions and the detail's
 * modules. Its children share its ListingInfoViewModel.
 */
class ListingInfoFragment : BaseFragment() {

    /**
     * listingInfoConfig is a JSON string. These same args are given to every child and sheet, so
     * each one decodes the same config.
     */
    private val args: ListingInfoFragmentArgs by prospectNavArgs()

    private val listingInfoConfig by lazy { Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java) }

    /**
     * Scoped to this fragment, and public. The factory is used only when no instance exists yet
     * for this fragment, so children that pass their own factory still get this instance.
     */
    val viewModel: ListingInfoViewModel by lazy {
        ViewModelProvider(this, ListingInfoViewModelFactory(listingInfoConfig))[ListingInfoViewModel::class.java]
    }

    /**
     * Holds the selected photo index, which the pager and the page number share.
     */
    private val photoListViewModel by lazy { ViewModelProvider(this)[PhotoListViewModel::class.java] }

    /**
     * Assigned in onCreateView before any observer that uses it is registered in onViewCreated.
     */
    private lateinit var photosBinding: ListingInfoPhotosFragBinding

    private lateinit var priceChangeBinding: ListingInfoPriceChangeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ListingInfoFragBinding>(inflater, R.layout.listing_info_frag, container, false)
        val root = binding.root
        // Inflated straight into photosContainer, which must exist in listing_info_frag. The same
        // holds for priceChangeFrame below.
        photosBinding = ListingInfoPhotosFragBinding.inflate(inflater, root.findViewById(R.id.photosContainer), true)
        photosBinding.viewModel = viewModel
        priceChangeBinding = ListingInfoPriceChangeBinding.inflate(inflater, root.findViewById(R.id.priceChangeFrame), true)
        return root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        viewModel.listingSummary.observe(viewLifecycleOwner) { listing ->
            bindPhotos(listing)
            priceChangeBinding.listing = listing
            // Applies the new listing to the price-change views at once instead of at the next
            // frame.
            priceChangeBinding.executePendingBindings()
        }
        viewModel.favoriteInfo.observe(viewLifecycleOwner) { favoriteInfo ->
            photosBinding.favoritesBanner.isAvailable = favoriteInfo != null && viewModel.isFavoriteBannerAvailable()
            favoriteInfo?.let { photosBinding.favoritesBanner.favoriteInfo = it }
        }
        photoListViewModel.photoIndex.observe(viewLifecycleOwner) { bindPageNumber(it) }
        viewModel.listingDetail.observe(viewLifecycleOwner) { bindModules(it) }

        // After moving to another listing, the edit link is asked for again, so the edit button's
        // visibility follows the new listing.
        bindButton(root, R.id.previousButton, viewModel.previousListingAvailable) { viewModel.loadPreviousListing(); viewModel.requestMatrixEditLink() }
        bindButton(root, R.id.nextButton, viewModel.nextListingAvailable) { viewModel.loadNextListing(); viewModel.requestMatrixEditLink() }
        bindButton(root, R.id.agentsButton, viewModel.contactAgentAvailable) {
            AgentListBottomSheet.newInstance(sheetBundle(R.string.listing_info_agents)).show(childFragmentManager, null)
        }
        root.findViewById<Button>(R.id.shareButton).setOnClickListener {
            ShareListingBottomSheet.newInstance(sheetBundle(R.string.listing_info_share)).show(childFragmentManager, null)
        }
        val editButton = root.findViewById<Button>(R.id.editButton)
        editButton.setOnClickListener {
            EditListingBottomSheet.newInstance(sheetBundle(R.string.listing_info_edit)).show(childFragmentManager, null)
        }
        // A null or empty link hides the edit button.
        viewModel.listingEditMatrixLink.observe(viewLifecycleOwner) { link ->
            editButton.visibility = if (link.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Only on first creation; after a restore, the fragment manager brings these children back
        // by itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.listingSummaryContainer, withArgs(ListingSummaryFragment()))
                .replace(R.id.infoBarContainer, withArgs(InfoBarFragment()))
                .commit()
        }
        // Runs on every view creation, including after a restore.
        viewModel.loadListing(listingInfoConfig.listingId)
        viewModel.requestMatrixEditLink()
    }

    /**
     * The sheet moved: past half open, the listing's detail loads.
     */
    fun setBottomSheetOffset(slideOffset: Float) = viewModel.setBottomSheetOffset(slideOffset)

    /**
     * A copy of the nav args plus the sheet's title, so each sheet gets the listing config and its
     * own title.
     */
    private fun sheetBundle(titleResId: Int) = args.toBundle().apply { ModalBottomSheet.updateBundle(this, getString(titleResId)) }

    private fun withArgs(fragment: Fragment) = fragment.apply { arguments = args.toBundle() }

    /**
     * A null availability counts as disabled, because only true enables the button.
     */
    private fun bindButton(root: View, id: Int, available: androidx.lifecycle.LiveData<Boolean>, onClick: () -> Unit) {
        val button = root.findViewById<Button>(id)
        available.observe(viewLifecycleOwner) { button.isEnabled = it == true }
        button.setOnClickListener { onClick() }
    }

    /**
     * The detail's modules, below the actions, in the server's order.
     */
    private fun bindModules(listing: ListingDetail) {
        val transaction = childFragmentManager.beginTransaction()
        // Every ModuleContainerFragment child is removed in the same transaction that adds the new
        // modules, so one commit swaps them.
        childFragmentManager.fragments.filterIsInstance<ModuleContainerFragment>().forEach { transaction.remove(it) }
        listing.modules.forEach { config ->
            when (config) {
                is ListingModuleConfig.WebConfig -> ModuleWebFragment.newInstance(config)
                is ListingModuleConfig.CalculatorConfig -> ModuleCalculatorFragment.newInstance(config)
                else -> null
            }?.let { transaction.add(R.id.modulesLayout, it) }
        }
        transaction.commit()
    }

    private fun bindPhotos(listing: ListingSummary) {
        photoListViewModel.initPhotoList(listing)
        val pager = photosBinding.photosViewPager
        // The summary photo is the first photo, or the placeholder url when the listing has none.
        photosBinding.summaryPhotoLayout.bindPhoto(listing.mlsNumber, 0, listing.photos.firstOrNull()?.url
            ?: PhotoListViewHolder.DUMMY_PHOTO_URL, com.alsavia.ui.common.ImageSize.LARGE, false, null)
        // The previous listing's page listener is removed before the adapter is replaced.
        pager.clearOnPageChangeListeners()
        pager.adapter = PhotoListAdapter(requireContext(), listing.mlsNumber, listing.photos, object : PhotoListAdapter.OnAdapterListener {
            override fun onPhotoClicked(position: Int, photoImageView: ImageView) {
                (activity as? com.alsavia.ui.search.results.ShowListingHandler)?.expandListing()
            }

            override fun onPhotoLoaded(mlsNumber: String, position: Int) {
            }
        })
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = photoListViewModel.selectPhoto(position)
        })
        // Shows the page number at once, without waiting for a page change.
        bindPageNumber(photoListViewModel.currentPhotoIndex())
    }

    private fun bindPageNumber(index: Int) {
        // With index 0 and 5 photos the text reads 1 and 5. With one photo or none, the page
        // number is hidden.
        val count = photosBinding.photosViewPager.adapter?.count ?: 0
        photosBinding.pageNumberTextView.visibility = if (count > 1) View.VISIBLE else View.GONE
        photosBinding.pageNumberTextView.text = getString(R.string.listing_info_photo_number, index + 1, count)
    }
}
