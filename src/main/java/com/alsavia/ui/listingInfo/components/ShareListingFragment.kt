/*
 * Shares the listing that the enclosing ListingInfoFragment's view model points at. The app
 * config's isFree flag picks the path. In free builds, the repository supplies client-app e-mail
 * or SMS text. Otherwise, e-mail hands the summary to SendListingEmailActivity through
 * EnterActivityDataHolder, and SMS asks for agent-app text in the current language. The id and the
 * flag are read once, when the view is created.
 */
package com.alsavia.ui.listingInfo.components

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.alsavia.R
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.repository.ShareListingRepository
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.send.SendListingEmailActivity
import com.alsavia.ui.utils.IntentUtil
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import org.koin.android.ext.android.inject

/**
 * The share sheet's content: the listing shown by the enclosing ListingInfoFragment shared by
 * e-mail or SMS, with the text the server writes for it (the agent app e-mails it from its own
 * screen).
 */
class ShareListingFragment : ListingInfoBaseFragment() {

    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor by inject()
    /**
     * A new repository for each fragment instance.
     */
    private val shareListingRepository = ShareListingRepository()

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
        inflater.inflate(R.layout.listing_info_share_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once. If the sheet moves to another listing while this view lives, both buttons
        // still share the old id.
        val ids = listOf(viewModel.currentListingId)
        val isFree = getCurrentApplicationConfigInteractor.execute().isFree
        view.findViewById<View>(R.id.shareByEmailButton).setOnClickListener {
            if (isFree) {
                // The subject and body come from the repository, and no recipient is filled in.
                shareListingRepository.getEmailContentForClientAppListing(ids, { subject, content ->
                    IntentUtil.openComposeEmail(requireActivity(), null, subject, content)
                }) { }
            } else {
                // An empty list when no summary has loaded yet.
                EnterActivityDataHolder.setData(listOfNotNull(viewModel.listingSummary.value))
                startActivity(Intent(requireContext(), SendListingEmailActivity::class.java))
            }
        }
        view.findViewById<View>(R.id.shareBySmsButton).setOnClickListener {
            // Ignores the first string it gets and sends only the content, with no recipient.
            val send = { _: String, content: String -> IntentUtil.sendSMS(requireActivity(), content, null) }
            if (isFree) {
                shareListingRepository.getSmsContentForClientAppListing(ids, send) { }
            } else {
                // The agent-app text is asked for in the current language's key.
                shareListingRepository.getSmsContentForAgentAppListing(ids, getCurrentLanguageInteractor.execute().key, send) { }
            }
        }
    }

    companion object {
        /**
         * Puts the sheet's args in the bundle that prospectNavArgs reads back.
         */
        fun newInstance(args: ListingInfoFragmentArgs) = ShareListingFragment().apply { arguments = args.toBundle() }
    }
}
