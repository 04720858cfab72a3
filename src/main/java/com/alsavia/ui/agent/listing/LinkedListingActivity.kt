package com.alsavia.ui.agent.listing

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alsavia.R
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.SearchResultsBaseFragment
import com.google.android.material.tabs.TabLayout
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.search.SearchMode
import com.quanelor.data.search.results.ListingSearchResults
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey

/**
 * The listings the client's agent linked to the client, one tab per favorite status (favorites,
 * possibilities, rejected), each tab a favorites list of its status. In the agent app, those of
 * the contact given, opened on the tab of the status given.
 */
class LinkedListingActivity : SearchResultsActivity() {

    companion object {
        private const val TITLE = "title"
        private const val CONTACT_ID = "contactId"
        private const val STATUS = "status"

        fun getBundle(title: String, contactId: String? = null, status: FavoriteStatusType? = null) = Bundle().apply {
            putString(TITLE, title)
            putString(CONTACT_ID, contactId)
            putSerializable(STATUS, status)
        }
    }

    private val statuses = listOf(FavoriteStatusType.FAVORITE, FavoriteStatusType.POSSIBILITY, FavoriteStatusType.REJECTED)
    private lateinit var pagerAdapter: LinkedListingFragmentPagerAdapter
    private var currentStatus = statuses[0]

    override val sortMode: SearchMode
        get() = SearchMode.LINKED_LISTINGS

    override val searchMode: SearchMode
        get() = SearchMode.FAVORITES

    override fun getActivityLayout() = R.layout.linked_listing_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(TITLE)
    }

    override fun addContent(savedInstanceState: Bundle?) {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        pagerAdapter = LinkedListingFragmentPagerAdapter(statuses, supportFragmentManager, this)
        viewPager.adapter = pagerAdapter
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        statuses.indices.forEach { tabLayout.getTabAt(it)?.customView = pagerAdapter.getTabView(it) }
        (intent.getSerializableExtra(STATUS) as? FavoriteStatusType)?.let { viewPager.currentItem = statuses.indexOf(it) }
    }

    /**
     * The listings of every status are searched at once.
     */
    override fun getCriteria(): Map<String, Any> =
        mapOf(RequestKey.IDS.key to statuses.flatMap { favoritesInfo.getListingIds(it) })

    /**
     * The results of the tab shown: the listings with its status.
     */
    override fun getListingSearchResults() = ListingSearchResults(
        results.listings.filter { favoritesInfo.isFavorite(it.id, currentStatus) }, favoritesInfo, currentStatus,
        true, results.searchCount, criteria = results.criteria
    )

    override fun getFavoriteStatusType(): FavoriteStatusType = currentStatus

    override fun getContactId(): String? = intent.getStringExtra(CONTACT_ID) ?: super.getContactId()

    /**
     * The tab shown is the one whose list resumed.
     */
    override fun setCurrentView(fragment: SearchResultsBaseFragment) {
        currentStatus = statuses[statuses.indices.firstOrNull { pagerAdapter.getRegisteredFragment(it) === fragment } ?: 0]
        super.setCurrentView(fragment)
    }
}
