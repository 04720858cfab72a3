/*
 * Drives MainActivity under Robolectric the way a user would, for tests that share one StubServer.
 * The constructor points SettingsHelper at the server's URL. A test then logs in with loginAgent
 * or loginClient before calling openMore, which builds the activity, waits for user info when a
 * login is stored, and clicks the More tab. tap and openMore return the fragment that the More
 * tab's NavHostFragment shows after the click, and rows lists the titleTextView texts in a
 * fragment's view tree. Every wait goes through idle and waitFor, which run the main looper's
 * queued work until a condition holds or 30 seconds pass.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alsavia.R
import com.alsavia.ui.MainActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.cyrotra.server.StubServer
import com.quanelor.data.Color
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app (DefaultApp's modules, the replacement server) as a user: logs in as the server's
 * data allows, starts MainActivity, taps the More tab, its rows and dialogs.
 */
class MoreMenuRobot(val server: StubServer) {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set only by openMore. shown, tap and the tests read it, so they must run after openMore.
     */
    lateinit var activity: MainActivity

    init {
        // Runs at construction, before any activity is built, so the app's first requests already
        // go to this server's baseUrl.
        SettingsHelper.saveServerUrl(server.baseUrl)
    }

    /**
     * Passes the given login as both the second and third argument. Because getLogin is then
     * non-empty, openMore waits for this user's info.
     */
    fun loginAgent(login: String) = SettingsHelper.saveLoginInfos("1", login, login, true)

    /** A client of the agent AG1234: with a contact account (full branding) or only the code. */
    fun loginClient(contactId: String, config: ApplicationConfig = ApplicationConfig(isFree = true)) {
        // The config and the branding colours are written to local data sources before the
        // activity starts, so the menu is built from them the first time it shows.
        CurrentApplicationConfigLocalDataSourceImpl(app).update(config)
        CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(BrandingColors(Color("2E7D32"), Color("F9A825"), Color("1B5E20"))))
        // The client's contact id, agent id and access code are written to the "settings"
        // preferences in one edit block.
        app.getSharedPreferences("settings", 0).edit {
            putString("publicClientContactId", contactId)
            putString("publicClientAgentId", "agent")
            putString("publicClientAccessCode", "AG1234")
        }
    }

    /**
     * Runs every task queued on Robolectric's paused main looper. UI callbacks and results posted
     * to the main thread only take effect after this runs.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(done: () -> Boolean) {
        // Polls every 10 ms for up to 30 seconds, idling between polls so work posted to the main
        // thread can run. The final assertion checks done once more, so a condition that turns
        // true on the last pass still passes.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("no answer from the server", done())
    }

    /** Starts the app, waits for an agent's user info, taps More; the More menu shown. */
    fun openMore(): Fragment {
        // setup drives the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (SettingsHelper.getLogin().isNotEmpty()) {
            // With a stored login, waits until GetCurrentUserInfoInteractor returns non-null
            // before opening the tab. A client login stores none and skips this wait.
            waitFor { KoinJavaComponent.get<GetCurrentUserInfoInteractor>(GetCurrentUserInfoInteractor::class.java).execute() != null }
        }
        val menu = activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_CONTENT_FRAG_TAG) as BaseMainMenuFragment
        // Tab views use their MainMenuTabKey ordinal as their view id, which is how MORE.ordinal
        // finds the More tab button.
        menu.requireView().findViewById<View>(MainMenuTabKey.MORE.ordinal).performClick()
        idle()
        return shown()
    }

    /** The screen the More tab's navigation shows. */
    fun shown(): Fragment {
        // The tab fragment must hold exactly one child, and that child exactly one
        // NavHostFragment. single throws if either holds none or more than one.
        val container = (activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_CONTENT_FRAG_TAG) as BaseMainMenuFragment)
            .childFragmentManager.fragments.single()
        val navHost = container.childFragmentManager.fragments.single() as NavHostFragment
        // The primary navigation fragment is the destination the NavHostFragment currently shows.
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    fun rows(fragment: Fragment): List<String> = titles(fragment.requireView()).map { it.text.toString() }

    /**
     * Depth-first, so titles come out in layout order. A view with id titleTextView is returned
     * as-is and its children are not searched.
     */
    private fun titles(view: View): List<TextView> = when {
        view.id == R.id.titleTextView -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row with this title. */
    fun tapTarget(fragment: Fragment, title: String) = titles(fragment.requireView()).first { it.text == title }.parent.parent as View

    /** Taps the row with this title; the screen shown after. */
    fun tap(fragment: Fragment, title: String): Fragment {
        // first throws if no title matches. The click goes to the title's grandparent, as
        // tapTarget finds it.
        tapTarget(fragment, title).performClick()
        idle()
        return shown()
    }

    /**
     * The most recent dialog Robolectric recorded. The cast fails if that dialog is not an
     * AppCompat AlertDialog.
     */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Throws while no such dialog or message view exists. The deactivation test relies on this,
     * using runCatching to wait for the dialog.
     */
    fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    fun confirm() {
        // Idles after the click so the button handler's posted work runs before the caller checks
        // anything.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }
}
