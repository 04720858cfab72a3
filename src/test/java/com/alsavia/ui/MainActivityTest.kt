/*
 * Drives MainActivity under Robolectric to check the bottom menu. It covers the tabs the agent and
 * client apps show, what a tab tap, a back press, recreation and a startup action in the launching
 * intent do, and where the bar, toolbar, status bar and Compose theme take their colours. Koin is
 * started per test with the app's feature modules plus a module whose interactors read the mutable
 * isFree and brandingConfig fields at each call. So a test changes the app type or branding
 * between launches by setting a field and launching again.
 */
package com.alsavia.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.alsavia.R
import com.alsavia.di.homeMenuModule
import com.alsavia.di.listingSummaryModule
import com.alsavia.di.mainMenuModule
import com.alsavia.di.networkModule
import com.alsavia.di.moreMenuModule
import com.alsavia.di.getSearchResultModules
import com.alsavia.di.settingsModule
import com.alsavia.ui.search.results.map.MapFragment
import com.alsavia.ui.branding.DefaultBrandingColorsGenericResourceFetcherImpl
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.color.ColorParser
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.startupaction.agentapp.OpenNewLeadListAction
import com.alsavia.ui.mainmenu.startupaction.clientapp.OpenMessageListAction
import com.alsavia.ui.mainmenu.tabcontent.containers.ContactsMainContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.containers.MessageListContainerFragment
import com.alsavia.ui.mainmenu.startupaction.clientapp.OpenMyAgentAction
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuAgentFragment
import com.alsavia.ui.common.theme.BrandedTheme
import com.alsavia.ui.utils.ColorUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quanelor.data.UserInfo
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.importantdate.ImportantDateType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.branding.current.GetCurrentBrandingConfigInteractor
import com.quanelor.interactor.branding.defaultconfig.GetDefaultBrandingColorsInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import com.quanelor.data.Color as HexColor

/**
 * The plain Application class is used, so no app startup code runs and the Koin context comes only
 * from start().
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * false gives the agent app; tests set it to true before launching the client app.
     */
    private var isFree = false
    /**
     * Holds three colours. The assertions show the toolbar takes the first and the checked tab
     * icons the second, each made fully opaque.
     */
    private var brandingConfig = BrandingConfig(BrandingColors(HexColor("112233"), HexColor("445566"), HexColor("778899")))

    @Before
    fun start() {
        // The fetcher supplies the app's own default branding colours, both to the default-colours
        // interactor and directly to the BrandingColorProvider.
        val fetcher = DefaultBrandingColorsGenericResourceFetcherImpl(app)
        startKoin {
            androidContext(app)
            modules(mainMenuModule, networkModule, homeMenuModule, moreMenuModule, listingSummaryModule, *getSearchResultModules(), settingsModule, module {
                single<GetCurrentApplicationConfigInteractor> {
                    object : GetCurrentApplicationConfigInteractor {
                        /**
                         * The field is read at each call rather than once at start, so a later
                         * change to isFree reaches the next launch.
                         */
                        override fun execute() = ApplicationConfig(isFree = isFree)
                    }
                }
                single<GetCurrentBrandingConfigInteractor> {
                    object : GetCurrentBrandingConfigInteractor {
                        /**
                         * brandingConfig is read at each call in the same way, so replacing it
                         * changes the next launch's colours.
                         */
                        override fun execute() = brandingConfig
                    }
                }
                single<GetDefaultBrandingColorsInteractor> {
                    object : GetDefaultBrandingColorsInteractor {
                        override fun execute() = fetcher.defaultColors
                    }
                }
                // The three get() calls resolve to the application-config, branding-config and
                // default-colours interactors declared in this module.
                single { BrandingColorProvider(ColorParser(), get(), get(), fetcher, get()) }
                single<GetCurrentUserInfoInteractor> {
                    object : GetCurrentUserInfoInteractor {
                        /**
                         * No user is logged in.
                         */
                        override fun execute(): UserInfo? = null
                    }
                }
                single<IsBrandingAvailableInteractor> {
                    object : IsBrandingAvailableInteractor {
                        override fun execute() = false
                    }
                }
            })
        }
        // No server in these tests: the web-message refresh fails and is ignored.
        GetRequest.setDependencyWrapper(object : GetRequestDependencyWrapper {
            override fun getAppContext(): Context = app
            override fun getServerUrl() = "http://127.0.0.1:1/"
            override fun getCredentials() = mapOf<String, Any>()
            // These callbacks do nothing, so failed requests show no error dialog and change no
            // user or date data.
            override fun showErrorDialog(errorCode: Int, errorTitle: String?, errorMessage: String?) {}
            override fun updateCurrentUserInfo(userInfo: UserInfo?) {}
            override fun updateImportantDateType(importantDateTypes: List<ImportantDateType>?) {}
        })
    }

    @After
    fun stop() {
        // Ends the context from start() so the next test can start a fresh one.
        stopKoin()
    }

    /**
     * setup() creates, starts and resumes the activity. Idling the main looper afterwards runs the
     * work it posted, such as fragment transactions, before the test looks at anything.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /**
     * Runs every task queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Finds the tab container by MainActivity's tag; each tab's content is a child fragment of it.
     */
    private fun menu(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_CONTENT_FRAG_TAG) as BaseMainMenuFragment

    /**
     * The bar is looked up inside the container fragment's view.
     */
    private fun bottomBar(activity: MainActivity) =
        menu(activity).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    /**
     * Returns the titles in menu order, which is the bar's left-to-right order.
     */
    private fun tabLabels(activity: MainActivity): List<String> = bottomBar(activity).menu.let { menu ->
        (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    private fun shownContent(activity: MainActivity) =
        (menu(activity).childFragmentManager.fragments.single().requireView() as TextView).text.toString()

    /**
     * The agent app shows its five tabs with the agent home as content. The client app also has
     * five tabs, differing from the agent's in the third and fourth.
     */
    @Test
    fun agentAndClientMenusShowTheirTabs() {
        val agent = launch().get()
        assertEquals(listOf("Home", "Map search", "Contacts", "Conversations", "More"), tabLabels(agent))
        assertTrue(menu(agent).childFragmentManager.fragments.single() is HomeMenuAgentFragment)

        isFree = true
        val client = launch().get()
        assertEquals(listOf("Home", "Map search", "Find an agent", "Calculator", "More"), tabLabels(client))
    }

    @Test
    fun tabTapShowsItsContentBackReturnsHomeAndTheTabSurvivesRecreation() {
        val controller = launch()
        // Bottom navigation item ids are the MainMenuTabKey ordinals, so a tab's view is found by
        // its ordinal.
        bottomBar(controller.get()).findViewById<View>(MainMenuTabKey.MAP_SEARCH.ordinal).performClick()
        idle()
        assertTrue(menu(controller.get()).childFragmentManager.fragments.single() is MapFragment)

        // recreate() destroys the activity and rebuilds it from saved state, and both the selected
        // tab and its content fragment must come back.
        controller.recreate()
        idle()
        val recreated = controller.get()
        assertEquals(MainMenuTabKey.MAP_SEARCH.ordinal, bottomBar(recreated).selectedItemId)
        assertTrue(menu(recreated).childFragmentManager.fragments.single() is MapFragment)

        // Back from a tab other than home selects the home tab and its content instead of leaving
        // the activity.
        recreated.onBackPressed()
        idle()
        assertEquals(MainMenuTabKey.MAIN_MENU.ordinal, bottomBar(recreated).selectedItemId)
        assertTrue(menu(recreated).childFragmentManager.fragments.single() is HomeMenuAgentFragment)
    }

    @Test
    fun startupActionOfTheLaunchingIntentOpensItsTab() {
        // The agent's new-lead action selects the Contacts tab and shows its container.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra(BaseMainMenuFragment.ARGUMENT_KEY_STARTUP_ACTION, OpenNewLeadListAction())
        val activity = launch(intent).get()

        assertEquals(MainMenuTabKey.CONTACTS.ordinal, bottomBar(activity).selectedItemId)
        assertTrue(menu(activity).childFragmentManager.fragments.single() is ContactsMainContainerFragment)

        // A client without full branding has no "Messages" tab in the bar: its content is shown all the same.
        isFree = true
        // putExtra replaces the action under the same key on the same intent, so the client launch
        // carries only the message-list action.
        val client = launch(intent.putExtra(BaseMainMenuFragment.ARGUMENT_KEY_STARTUP_ACTION, OpenMessageListAction())).get()
        assertTrue(menu(client).childFragmentManager.fragments.single() is MessageListContainerFragment)
    }

    @Test
    fun freeAppAccentComesFromTheBrandingConfigAndAgentAppAccentFromResources() {
        // The checked state picks the selected tab's tint out of the colour state list.
        val checked = intArrayOf(android.R.attr.state_checked)
        val agent = launch().get()
        // In the agent app, the tab tint comes from the secondary colour resource and the toolbar
        // from the primary one.
        assertEquals(app.getColor(R.color.secondary_color), bottomBar(agent).itemIconTintList!!.getColorForState(checked, 0))
        assertEquals(app.getColor(R.color.primary_color), (agent.toolbar.background as ColorDrawable).color)

        isFree = true
        val client = launch().get()
        // In the client app, brandingConfig's 445566 and 112233 come back fully opaque, as
        // 0xFF445566 for the tab tint and 0xFF112233 for the toolbar.
        assertEquals(0xFF445566.toInt(), bottomBar(client).itemIconTintList!!.getColorForState(checked, 0))
        assertEquals(0xFF112233.toInt(), (client.toolbar.background as ColorDrawable).color)
        // The status bar gets a darker shade of the toolbar colour, computed with the same
        // ColorUtil.
        assertEquals(ColorUtil.getDarkerColor(0xFF112233.toInt()), client.window.statusBarColor)

        var composeAccent = 0
        // Reads BrandedTheme's Material secondary colour during composition. The looper must be
        // idled before the value is set.
        client.setContentView(ComposeView(client).apply {
            setContent { BrandedTheme { composeAccent = MaterialTheme.colors.secondary.toArgb() } }
        })
        idle()
        assertEquals(0xFF445566.toInt(), composeAccent)

        // A client with no branding stored (a fresh one, or after its code was refused) takes the app's own colours.
        brandingConfig = BrandingConfig()
        // isFree is still true here, so only the branding differs from the previous launch.
        assertEquals(app.getColor(R.color.primary_color), (launch().get().toolbar.background as ColorDrawable).color)
    }
}
