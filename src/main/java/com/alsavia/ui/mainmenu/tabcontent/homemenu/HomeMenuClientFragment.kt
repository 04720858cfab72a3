package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.search.SearchMode
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.alsavia.R
import com.alsavia.databinding.HomeMenuClientFragBinding
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.calculator.CalculatorActivity
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.mainmenu.MainMenuClientViewModel
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.MainMenuUtil
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.tips.TipsActivity
import com.alsavia.ui.utils.FileUtil
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.java.KoinJavaComponent

open class HomeMenuClientFragment : BaseHomeMenuFragment() {

    private val mainMenuClientViewModel: MainMenuClientViewModel by sharedViewModel()

    protected val brandingColorProvider: BrandingColorProvider by inject()

    private lateinit var binding: HomeMenuClientFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeMenuClientFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBoardImageView()
        setupInstaViewButton()
        setupFooterTextView()
        if (MainMenuUtil.isFullBranded()) {
            observeUnreadMessageCount()
            observeUnreadAgentSuggestionCount()
        }
        binding.viewModel = homeMenuViewModel
        binding.lifecycleOwner = this
    }

    override val mainMenuViewModel: MainMenuClientViewModel get() {
        return mainMenuClientViewModel
    }

    override val instaViewProgressBar: ProgressBar get() {
        return binding.clientInstaViewProgressBar
    }

    override val menuRecyclerView: RecyclerView get() {
        return binding.menuRecyclerViewContainer.menuRecyclerView
    }

    private fun setupBoardImageView() {
        getHeaderImageLocalPath()?.let { imageLocalPath ->
            FileUtil.loadImageFromFile(imageLocalPath)?.let {
                binding.boardImageView.setImageBitmap(it)
            }
        }
    }

    // The header image is only used when the branding config provides a banner.
    open fun getHeaderImageLocalPath(): String? {
        return if (brandingColorProvider.currentBrandingConfig.banner.url.isNotBlank()) NEW_MENU_LOGO_FILENAME else null
    }

    private fun setupInstaViewButton() {
        binding.instaViewButton.text = HtmlCompat.fromHtml(
            getString(R.string.menu_instaview_html),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.instaViewButton.setBackgroundColor(brandingColorAccent)
        binding.instaViewButton.setOnClickListener {
            startInstaView()
        }
    }

    private fun setupFooterTextView() {
        if (MainMenuUtil.isLinkedToAgent()) {
            setupPoweredByFooter()
        } else {
            setupInstaViewTipsFooter()
        }
    }

    private fun setupPoweredByFooter() {
        val boardName = inject<GetCurrentBoardInteractor>().value.execute()?.boardName.orEmpty()
        binding.footerTextView.text =
            HtmlCompat.fromHtml(getString(R.string.menu_powered_by, boardName), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.footerTextView.textSize = 16f
    }

    private fun setupInstaViewTipsFooter() {
        binding.footerTextView.text = getString(R.string.menu_instaview_tips)
        binding.footerTextView.textSize = 12f
    }

    private fun observeUnreadMessageCount() {
        mainMenuClientViewModel.unreadMessageCount.observe(viewLifecycleOwner) { nullableMessageCount ->
            nullableMessageCount?.let { messageCount ->
                updateBadgeCount(
                    HomeMenuItemKey.MESSAGE_LIST,
                    messageCount
                )
            }
        }
    }

    private fun observeUnreadAgentSuggestionCount() {
        mainMenuClientViewModel.unreadAgentSuggestionCount.observe(viewLifecycleOwner) { nullableAgentSuggestionCount ->
            nullableAgentSuggestionCount?.let { agentSuggestionCount ->
                updateBadgeCount(HomeMenuItemKey.MY_AGENT, agentSuggestionCount)
            }
        }
    }

    override val mainMenuItemList: List<HomeMenuItem> get() {
        val mainMenuItemList = mutableListOf<HomeMenuItem>()
        mainMenuItemList.add(
            HomeMenuItem(
                HomeMenuItemKey.MAP_SEARCH,
                getString(R.string.menu_map_search),
                R.drawable.mainmenu_public_map
            )
        )
        mainMenuItemList.add(
            HomeMenuItem(
                HomeMenuItemKey.ADVANCED_SEARCH,
                getString(R.string.menu_advanced_search),
                R.drawable.mainmenu_public_search
            )
        )
        mainMenuItemList.add(
            HomeMenuItem(
                HomeMenuItemKey.SAVED_SEARCHES,
                getString(R.string.menu_saved_searches),
                R.drawable.mainmenu_public_saved_search
            )
        )
        if (KoinJavaComponent.inject<IsPortalContentClientInteractor>(IsPortalContentClientInteractor::class.java).value.execute()) {
            mainMenuItemList.add(
                HomeMenuItem(
                    HomeMenuItemKey.MY_LINKED_LISTINGS,
                    getString(R.string.menu_favorites),
                    R.drawable.mainmenu_public_favorite
                )
            )
        } else {
            mainMenuItemList.add(
                HomeMenuItem(
                    HomeMenuItemKey.MY_FAVORITES,
                    getString(R.string.menu_favorites),
                    R.drawable.mainmenu_public_favorite
                )
            )
        }
        mainMenuItemList.add(
            HomeMenuItem(
                HomeMenuItemKey.MLS_SEARCH,
                getSearchByNumberTitle(),
                R.drawable.mainmenu_public_search_number
            )
        )
        if (isLinkedToAgentApp()) {
            mainMenuItemList.add(
                HomeMenuItem(
                    HomeMenuItemKey.MY_AGENT,
                    getMyAgentLabel(),
                    R.drawable.mainmenu_public_my_agent
                )
            )
        } else {
            mainMenuItemList.add(
                HomeMenuItem(
                    HomeMenuItemKey.FIND_YOUR_AGENT,
                    getFindYourAgentLabel(),
                    R.drawable.mainmenu_public_agent
                )
            )
        }
        mainMenuItemList.add(
            HomeMenuItem(
                HomeMenuItemKey.TIPS_AND_FACTS,
                getString(R.string.tips_title),
                R.drawable.mainmenu_public_tips
            )
        )
        mainMenuItemList.add(
            HomeMenuItem(
                HomeMenuItemKey.CALCULATOR,
                getString(R.string.calculator_title),
                R.drawable.mainmenu_public_calculette
            )
        )
        if (isFullBranded()) {
            mainMenuItemList.add(
                HomeMenuItem(
                    HomeMenuItemKey.MESSAGE_LIST,
                    getString(R.string.notes_title),
                    R.drawable.mainmenu_public_message
                )
            )
        } else {
            mainMenuItemList.add(
                HomeMenuItem(
                    HomeMenuItemKey.MORE,
                    getString(R.string.more_menu_title),
                    R.drawable.mainmenu_public_support
                )
            )
        }
        return mainMenuItemList
    }

    private fun getMyAgentLabel() = getString(R.string.my_agent_title, UIUtil.getAgentString(resources))

    private fun getFindYourAgentLabel() = getString(R.string.agent_list_public_title, UIUtil.getAgentString(resources))

    protected open fun isLinkedToAgentApp() = MainMenuUtil.isLinkedToAgent()

    protected open fun isFullBranded() = MainMenuUtil.isFullBranded()

    override val gridColumnCount: Int get() {
        return 3
    }

    override fun onMenuItemSelected(key: HomeMenuItemKey) {
        when (key) {
            HomeMenuItemKey.MY_LINKED_LISTINGS -> startLinkedListingActivity()
            HomeMenuItemKey.MY_AGENT -> goToTab(MainMenuTabKey.MY_AGENT)
            HomeMenuItemKey.FIND_YOUR_AGENT -> goToTab(MainMenuTabKey.AGENT_LIST)
            HomeMenuItemKey.TIPS_AND_FACTS -> startTipsAndFactsActivity()
            HomeMenuItemKey.CALCULATOR -> startCalculatorAction()
            HomeMenuItemKey.MESSAGE_LIST -> goToTab(MainMenuTabKey.MESSAGE_LIST)
            HomeMenuItemKey.MY_FAVORITES -> startFavoriteActivity()
            HomeMenuItemKey.MORE -> goToTab(MainMenuTabKey.MORE)
            else -> super.onMenuItemSelected(key)
        }
    }

    private fun startFavoriteActivity() {
        val intent = Intent(requireContext(), SearchResultsActivity::class.java)
        intent.putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, SearchMode.FAVORITES)
        startActivity(intent)
    }

    private fun startCalculatorAction() {
        if (MainMenuUtil.isCalculatorTabVisible()) {
            goToTab(MainMenuTabKey.CALCULATOR)
        } else {
            startCalculatorActivity()
        }
    }

    private fun startLinkedListingActivity() {
        val intent = Intent(requireContext(), LinkedListingActivity::class.java)
        intent.putExtras(LinkedListingActivity.getBundle(getString(R.string.menu_favorites)))
        startActivity(intent)
    }

    private fun startTipsAndFactsActivity() {
        startActivity(Intent(requireContext(), TipsActivity::class.java))
    }

    private fun startCalculatorActivity() {
        startActivity(Intent(requireContext(), CalculatorActivity::class.java))
    }

    companion object {
        const val NEW_MENU_LOGO_FILENAME = "new_menu_logo_filename.png"

        fun newInstance(): HomeMenuClientFragment {
            return HomeMenuClientFragment()
        }
    }
}
