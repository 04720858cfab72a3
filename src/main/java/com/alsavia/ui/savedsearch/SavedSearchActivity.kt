/*
 * Stacks one saved search list per type in a vertical scroll: LOCAL alone under a free
 * configuration, otherwise AGENT above MATRIX.
 */
package com.alsavia.ui.savedsearch

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import org.koin.android.ext.android.get

/**
 * The saved searches: the client's, kept on the device; the agent's, on the server, and below
 * them the agent's Matrix searches.
 */
class SavedSearchActivity : BaseAppCompatActivity() {

    override fun getActivityLayout() = R.layout.toolbar_fragment_activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.menu_saved_searches)
        // Rebuilt with the same id on every creation, so list fragments restored by the fragment
        // manager find their container again.
        val lists = LinearLayout(this).apply {
            id = R.id.savedSearchLists
            orientation = LinearLayout.VERTICAL
        }
        findViewById<ViewGroup>(R.id.contentFrameLayout).addView(ScrollView(this).apply { addView(lists) })
        // Fragments are added only once; after recreation the fragment manager brings them back.
        if (savedInstanceState != null) return
        val types = if (get<GetCurrentApplicationConfigInteractor>().execute().isFree) listOf(SavedSearchType.LOCAL)
        else listOf(SavedSearchType.AGENT, SavedSearchType.MATRIX)
        val transaction = supportFragmentManager.beginTransaction()
        types.forEach { transaction.add(R.id.savedSearchLists, SavedSearchListFragment.newInstance(it)) }
        // commitNow adds all the lists at once, in the order of types.
        transaction.commitNow()
    }
}
