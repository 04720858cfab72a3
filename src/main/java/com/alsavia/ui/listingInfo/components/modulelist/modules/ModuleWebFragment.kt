/*
 * Displays a listing module as a tab that opens a web page, and has no inline content of its own.
 * Once the activity exists, it registers a tab click handler, sets the arrow state and reports the
 * module as loaded. A click logs an analytics event, then opens the configured URL either in the
 * app's WebViewActivity or in an external app through an ACTION_VIEW intent that carries the
 * configured headers. The url, inApp and headers getters cast the module config to WebConfig, so
 * any other config type throws ClassCastException when they are read.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.DefaultApp
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.listingInfo.ListingInfoFragmentDirections
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment

class ModuleWebFragment : ModuleContainerFragment() {

    companion object {

        var title: String = ""

        /**
         * Besides building the fragment, this stores the config title in the companion; showWebView
         * reads the title from this fragment's own config.
         */
        fun newInstance(config: ListingModuleConfig.WebConfig) =
            ModuleWebFragment().also { fragment ->
                newInstance(fragment, config)
                title = config.title
            }
    }

    override fun fillModuleContent() {
        // Nothing
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The handler is registered before notifyModuleLoaded, so the tab is clickable once the
        // module counts as loaded.
        setModuleTabClickListener {
            logTabClicked()
            showWebView()
        }
        setOpenInNewWindowArrowState()
        notifyModuleLoaded()
    }

    private fun logTabClicked() {
        // Tracking happens only when the analytics key is not blank and a listing is present;
        // otherwise the click just opens the page.
        if (listingModuleConfig.analyticsKey.isNotBlank()) {
            listing?.also { DefaultApp.getTrackerController().onListingDetailsTabOpened(it.summary.buildTrackingEvent(), listingModuleConfig.analyticsKey) }
        }
    }

    private fun showWebView() {
        if (isInApp) {
            // Headers are serialized to one JSON string because they travel as a single string
            // argument; a null map serializes to the text null.
            val headerAsString = Gson().toJson(header)
            // The generated directions only build the argument bundle, which becomes the intent
            // extras, and the activity is started directly rather than through the nav controller.
            ListingInfoFragmentDirections.actionListingInfoFragmentToWebViewActivity(listingModuleConfig.title, url, headerAsString).also {
                startActivity(Intent(requireContext(), com.alsavia.ui.webview.WebViewActivity::class.java).putExtras(it.arguments))
            }
        } else {
            loadExternalUrl(url, header)
        }
    }

    // Load external web activity
    private fun loadExternalUrl(url: String, headers: Map<String, String>?) {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Each header becomes a string entry in the bundle; a null map gives an empty bundle, so
        // the extra is always attached.
        val newHeaders = Bundle().apply {
            headers?.keys?.forEach { keys -> putString(keys, headers[keys]) }
        }
        i.putExtra(Browser.EXTRA_HEADERS, newHeaders)
        startActivity(i)
    }

    private val isInApp get() = (listingModuleConfig as ListingModuleConfig.WebConfig).inApp

    private val url get() = (listingModuleConfig as ListingModuleConfig.WebConfig).url

    private val header get() = (listingModuleConfig as ListingModuleConfig.WebConfig).headers
}
