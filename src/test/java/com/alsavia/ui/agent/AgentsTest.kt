/*
 * Exercises the agent list and agent profile screens end to end under DefaultApp. Each test starts
 * a StubServer, saves its base URL as the server URL and saves agent login infos. It then drives
 * activities and runs the main looper until the server's answers show in the views. Agent-app
 * tests open AgentMainFragment in MainActivity's tab slot, while client-app tests first store a
 * free application config and branding and then launch into the My Agent or Find an Agent tab.
 */
package com.alsavia.ui.agent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.MainActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.startupaction.clientapp.OpenMyAgentAction
import com.alsavia.ui.profile.ProfileInformationActivity
import com.cyrotra.server.StubServer
import com.quanelor.data.agent.Agent
import com.quanelor.data.Color
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The agents screens through their real fragments and view models, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class AgentsTest {

    /**
     * A new server is started in setUp for every test and stopped in tearDown.
     */
    private lateinit var server: StubServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Saving its baseUrl as the server URL sends the app's requests to this server.
        server = StubServer(0)
        SettingsHelper.saveServerUrl(server.baseUrl)
        // Saves the agent login that the agent-app tests rely on; the client test clears it.
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
    }

    @After
    fun tearDown() {
        // This class never starts Koin itself, yet stops it after each test, so the context
        // stopped here is the one started for the application.
        stopKoin()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, where Volley delivers, until the answer came. */
    private fun waitFor(done: () -> Boolean) {
        // The ten-second deadline makes a request that never answers fail the test instead of
        // hanging it.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            // The sleep lets the request threads make progress between looper runs.
            Thread.sleep(10)
        }
        // done() is checked once more after the loop, so an answer that arrived on the last pass
        // still counts.
        assertTrue("no answer from the server", done())
    }

    /** The agent app's members screen, as the More menu opens it. */
    private fun members(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // commitNow adds the fragment at once under the tab tag, so lookups by that tag find it,
        // as in the two-pane test.
        it.supportFragmentManager.beginTransaction()
            .replace(R.id.contentFrameLayout, AgentMainFragment.newInstance(), MainActivity.TAB_CONTENT_FRAG_TAG).commitNow()
    }

    /** The client app, with its agent's branding. */
    private fun client() {
        // Both stores are written before launch, so the activity reads a free app with three
        // branding colours.
        CurrentApplicationConfigLocalDataSourceImpl(app).update(ApplicationConfig(isFree = true))
        CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(BrandingColors(Color("1B5E20"), Color("F9A825"), Color("2E7D32"))))
    }

    private fun MainActivity.list() = findViewById<ListView>(R.id.agentListView)

    /**
     * Returns each row's name from the adapter's Agent items, in list order.
     */
    private fun ListView.names() = (0 until adapter.count).map { (adapter.getItem(it) as Agent).name }

    private fun MainActivity.search(text: String) {
        // With submit false, setQuery only changes the text, and the search itself waits for
        // typing to stop.
        findViewById<SearchView>(R.id.searchView).setQuery(text, false)
        // After 749 ms the list must still be unchanged, and one more millisecond then starts the
        // search. So the delay after the last keystroke is 750 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(749))
    }

    /**
     * Collects the texts of visible TextViews, buttons and edit fields included, depth first in
     * view order. A view that is not VISIBLE drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchRunsWhenTypingStopsAndANoMatchSaysSo() {
        val activity = members()
        // The first, unfiltered page must arrive before searching, so the change the search makes
        // can be seen.
        waitFor { activity.list().count > 0 }
        val first = activity.list().names()

        activity.search("plateau")
        assertEquals(first, activity.list().names())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        waitFor { activity.list().names() != first }
        // These are the server's matches for the query, in the order it returns them.
        assertEquals(listOf("Juliette Beaulieu", "Olivier Cote", "Emma Lavoie", "Sarah Levesque", "Thomas Ouellet", "Vincent Poirier", "Nathan Simard"),
            activity.list().names())

        activity.search("nobody")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        // A query with no match empties the list and shows the empty text.
        waitFor { activity.list().count == 0 }
        assertEquals("No agent matches your search.", activity.findViewById<TextView>(R.id.emptyTextView).text.toString())
    }

    @Test
    fun scrollingLoadsTheNextPageUntilAShortPageAndPullToRefreshReloads() {
        val activity = members()
        val list = activity.list()
        // The first page is full, and selecting the last row makes the list ask for the next page.
        waitFor { list.count == AgentListFragmentViewModel.PAGE_SIZE }
        list.setSelection(list.count - 1)
        // 24 rows with 24 distinct names show the second page was appended, not a repeat of the
        // first. It therefore held 24 minus PAGE_SIZE rows.
        waitFor { list.count == 24 }
        assertEquals(24, list.names().toSet().size)
        assertEquals("Marie Tremblay", list.names().last())

        // The second page was short: the end of the list asks for no third page.
        list.setSelection(list.count - 1)
        idle()
        val listFragment = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        // The view model stopped at currentPage 1, so reaching the end after a short page
        // requested nothing more.
        assertEquals(1, ViewModelProvider(listFragment)[AgentListFragmentViewModel::class.java].currentPage)

        list.setSelection(0)
        idle()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Setting isRefreshing does not call the refresh listener, so the private mListener field
        // is read by reflection and called directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh handler has already turned the spinner off when onRefresh returns.
        assertFalse(swipe.isRefreshing)
        // The reload starts over from the first page, so the list is back to one page.
        waitFor { list.count == AgentListFragmentViewModel.PAGE_SIZE }
    }

    @Test
    fun singlePaneOpensTheAgentScreenWithItsCountsAndAddsTheMemberToContacts() {
        var permissions: Boolean? = null
        // Loads the current user's info from the server first. The test waits for the callback
        // whatever value it gives.
        UserInfoRepository().refreshUserInfo(true) { permissions = it }
        waitFor { permissions != null }
        val activity = members()
        waitFor { activity.list().count > 0 }
        val position = activity.list().names().indexOf("Alex Martin")
        // In single pane, the click starts ProfileInformationActivity instead of showing a detail
        // pane.
        activity.list().performItemClick(null, position, 0)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileInformationActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the started intent, so the profile activity is built from it
        // here.
        val profile = Robolectric.buildActivity(ProfileInformationActivity::class.java, intent).setup().get()
        waitFor { texts(profile.window.decorView).contains("North Shore Realty") }
        waitFor { texts(profile.window.decorView).contains("Buyer side listings: 1") }
        // Labels and values come in the order the layout shows them; hidden views are left out by
        // texts.
        val counts = listOf("Active listings", "2", "Coming soon listings", "0", "Pending listings", "1", "Sold listings", "1")
        waitFor { texts(profile.findViewById(R.id.listingsLayout)) == counts }

        profile.findViewById<View>(R.id.addToContactsButton).performClick()
        // Adding the agent reaches the server. The test waits until the first user's stored
        // contacts hold one whose ln is the agent's last name.
        waitFor {
            server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("contacts")
                .any { it.asJsonObject.get("ln")?.asString == "Martin" }
        }
    }

    @Test
    fun twoPaneShowsTheAgentBesideTheListAndBackClosesItFirst() {
        // Set before the activity is built, so the large, two-pane layouts are chosen.
        RuntimeEnvironment.setQualifiers("large")
        val activity = members()
        waitFor { activity.list().count > 0 }
        activity.list().performItemClick(null, 0, 0)
        idle()
        val name = activity.list().names()[0]
        // In two pane, the first agent's detail shows in agentDetailFrameLayout beside the list,
        // and its row stays checked.
        waitFor { texts(activity.findViewById(R.id.agentDetailFrameLayout)).containsAll(listOf(name, "Plateau Immobilier")) }
        assertTrue(activity.list().isItemChecked(0))

        // Back first removes the detail fragment, keeping the activity and list, and brings back
        // the empty-detail text.
        activity.onBackPressed()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_CONTENT_FRAG_TAG)!!
            .childFragmentManager.findFragmentById(R.id.agentDetailFrameLayout))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyAgentDetailTextView).visibility)
    }

    @Test
    fun clientMyAgentTabShowsTheLinkedAgentWithItsUnreadSuggestions() {
        client()
        // Removes the agent login saved in setUp, so the app starts as a public client.
        SettingsHelper.clearLoginInfos(true)
        // The client's contact id, agent id and access code are written straight into the settings
        // preferences.
        app.getSharedPreferences("settings", 0).edit {
            putString("publicClientContactId", "c-9")
            putString("publicClientAgentId", "junior")
            putString("publicClientAccessCode", "JR5678")
        }
        // The startup action opens the My Agent tab at launch.
        val intent = Intent(app, MainActivity::class.java).putExtra(BaseMainMenuFragment.ARGUMENT_KEY_STARTUP_ACTION, OpenMyAgentAction())
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        waitFor { texts(activity.window.decorView).contains("alex.martin@example.com") }
        // The badge shows the unread suggestion count that the server gives.
        waitFor { activity.findViewById<TextView>(R.id.suggestionsBadgeView).text.toString() == "2" }
        // The add-to-contacts button is gone on the client's own agent screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.addToContactsButton).visibility)
    }

    @Test
    fun clientFindYourAgentListsTheServerAgents() {
        client()
        // The current language (English) from a stand-in of the More area's interactor, built
        // from its declared return type.
        val english = GetCurrentLanguageInteractor::class.java.getMethod("execute").returnType
            .getConstructor(String::class.java, String::class.java).newInstance("en", "English")
        // override = true lets this definition replace the interactor already bound in the running
        // Koin context. The proxy answers every call with the English language object.
        loadKoinModules(module(override = true) {
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GetCurrentLanguageInteractor::class.java)) { _, _, _ -> english } as GetCurrentLanguageInteractor }
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Bottom bar item ids are the tab ordinals, so this taps the agent list tab.
        activity.findViewById<View>(com.alsavia.ui.mainmenu.MainMenuTabKey.AGENT_LIST.ordinal).performClick()
        idle()

        // The safe call covers the list view not existing yet. The server's agents fill 20 rows.
        waitFor { activity.findViewById<ListView>(R.id.agentListView)?.count == 20 }
        assertEquals("Find your Agent", activity.supportActionBar!!.title)
    }
}
