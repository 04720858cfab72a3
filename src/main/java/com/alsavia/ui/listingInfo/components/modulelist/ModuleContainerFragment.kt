package com.alsavia.ui.listingInfo.components.modulelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alsavia.R
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.module.ModuleState

/**
 * A module of the listing's detail: a tab with its title (a tap folds or unfolds the content) and a
 * badge, above the content the module fills. Hidden until the module says it is loaded.
 */
abstract class ModuleContainerFragment : BaseFragment() {

    companion object {
        private const val MODULE_CONFIG = "moduleConfig"

        fun newInstance(fragment: ModuleContainerFragment, config: ListingModuleConfig) {
            fragment.arguments = Bundle().apply { putSerializable(MODULE_CONFIG, config) }
        }
    }

    protected lateinit var listingModuleConfig: ListingModuleConfig

    private lateinit var contentLayout: FrameLayout

    private var moduleTabClickListener: () -> Unit = { toggleContent() }

    /**
     * The detail of the listing the sheet shows.
     */
    val listing: ListingDetail?
        get() = (parentFragment as? ListingInfoFragment)?.viewModel?.listingDetail?.value

    abstract fun fillModuleContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listingModuleConfig = requireArguments().getSerializable(MODULE_CONFIG) as ListingModuleConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.listing_info_module_container_frag, container, false)
        root.findViewById<TextView>(R.id.moduleTitleTextView).text = listingModuleConfig.title
        root.findViewById<View>(R.id.moduleTab).setOnClickListener { moduleTabClickListener() }
        contentLayout = root.findViewById(R.id.moduleContentLayout)
        return root
    }

    fun setModuleTabClickListener(listener: () -> Unit) {
        moduleTabClickListener = listener
    }

    /**
     * The tab opens another screen: an arrow says so.
     */
    fun setOpenInNewWindowArrowState() {
        requireView().findViewById<View>(R.id.moduleArrowTextView).visibility = View.VISIBLE
    }

    fun setContent(content: View) {
        contentLayout.removeAllViews()
        contentLayout.addView(content)
    }

    fun setBadgeLayout(badge: View) {
        requireView().findViewById<FrameLayout>(R.id.moduleBadgeLayout).apply {
            removeAllViews()
            addView(badge)
        }
    }

    /**
     * The first time: the module shows, unfolded when its state is expanded.
     */
    fun notifyModuleLoaded() {
        if (requireView().visibility != View.VISIBLE) {
            requireView().visibility = View.VISIBLE
            if (listingModuleConfig.state == ModuleState.EXPANDED) {
                toggleContent()
            }
        }
    }

    private fun toggleContent() {
        if (contentLayout.visibility == View.VISIBLE) {
            contentLayout.visibility = View.GONE
        } else {
            fillModuleContent()
            contentLayout.visibility = View.VISIBLE
        }
    }
}
