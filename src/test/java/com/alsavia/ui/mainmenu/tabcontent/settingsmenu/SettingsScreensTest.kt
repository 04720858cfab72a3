/*
 * Tests the screens reached from the More tab's Settings, Push notifications and Support rows,
 * plus the branding tour and listing colour activities, against a StubServer. Navigation goes
 * through MoreMenuRobot. Each test checks both what SettingsHelper or the Koin interactors store
 * and what the server's data holds. The branding activities are built on their own with
 * Robolectric, without MainActivity. Koin stops and the server shuts down after each test, so
 * DefaultApp restarts for the next one.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.PushConfig
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuClientPreviewFragment
import com.alsavia.ui.mainmenu.tabcontent.moremenu.MoreMenuRobot
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.BrandingViewTourActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.SelectListingsColorActivity
import com.cyrotra.server.StubServer
import com.google.firebase.messaging.FirebaseMessaging
import com.quanelor.data.search.SearchMode
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.UserFeaturePermissionSource
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class SettingsScreensTest {

    private val server = StubServer(0)
    private val robot = MoreMenuRobot(server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Looks up a Koin component by its reified type. This needs Koin started, which DefaultApp
     * does when each test creates it.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Same grandparent walk as MoreMenuRobot.tapTarget, but the title is found through
     * findViewsWithText.
     */
    private fun row(screen: Fragment, title: String): View =
        screen.requireView().findViewWithText(title).parent.parent as View

    /**
     * FIND_VIEWS_WITH_TEXT matches case-insensitively on contained text, and the first match in
     * traversal order is used. first throws if nothing matches.
     */
    private fun View.findViewWithText(text: String): View = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun agentPushSettingsSendAChangeThatTheServerKeepsAndTheScreenShowsAgain() {
        robot.loginAgent("agent")
        val push = robot.tap(robot.tap(robot.openMore(), "Settings"), "Push notifications")
        // Only these two rows appear on an agent's push settings screen.
        assertEquals(listOf("New messages", "New leads"), robot.rows(push))

        row(push, "New leads").findViewById<CompoundButton>(R.id.itemSwitch).performClick()
        val token = FirebaseMessaging.getInstance().token.result
        // Waits until the locally stored push config holds the new leads level.
        robot.waitFor { SettingsHelper.getPushConfig().leadsNotificationLevel == PushConfig.NotificationLevel.PUSH_NOTIFICATION }
        // The server keeps push settings per device token under the first user. leadsNew holds the
        // value the app sent.
        assertEquals(2, server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("pushConfigs").getAsJsonObject(token).get("leadsNew").asInt)
        robot.activity.onBackPressed()
        robot.idle()
        // A freshly opened screen shows the stored value, so the switch reads checked after
        // reopening.
        assertTrue(row(robot.tap(robot.shown(), "Push notifications"), "New leads").findViewById<CompoundButton>(R.id.itemSwitch).isChecked)
    }

    @Test
    fun aPushSettingChangedJustBeforeLeavingTheScreenIsStillKept() {
        robot.loginAgent("agent")
        val push = robot.tap(robot.tap(robot.openMore(), "Settings"), "Push notifications")
        // The server answers only after the user has gone back.
        val replacementServer = StubServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(server)
        synchronized(replacementServer) {
            row(push, "New leads").findViewById<CompoundButton>(R.id.itemSwitch).performClick()
            robot.activity.onBackPressed()
            robot.idle()
        }
        // Once the lock is released, the change must still reach the local settings even though
        // its screen is gone.
        robot.waitFor { SettingsHelper.getPushConfig().leadsNotificationLevel == PushConfig.NotificationLevel.PUSH_NOTIFICATION }
    }

    @Test
    fun clientPushSettingsOfferTheSuggestedListingsOfItsPortal() {
        robot.loginClient("c-1")
        // A client sees a single push row, "Suggested listings".
        assertEquals(listOf("Suggested listings"), robot.rows(robot.tap(robot.openMore(), "Push notifications")))
    }

    @Test
    fun supportShowsTheServerLabelsAndCallsOrWritesToSupport() {
        // Writes the label into preferences before login, so the Support screen finds it when it
        // opens.
        robot.app.getSharedPreferences("appStateZAppLabel", 0).edit { putString("supportLabelOpeningHours", "Monday to Friday, 9 to 5") }
        robot.loginAgent("agent")
        val support = robot.tap(robot.openMore(), "Support").requireView()
        assertEquals("Monday to Friday, 9 to 5", support.findViewById<TextView>(R.id.businessHoursTextView).text.toString())
        // The "we are here" text is hidden on this screen.
        assertEquals(View.GONE, support.findViewById<View>(R.id.weAreHereTextView).visibility)

        support.findViewById<View>(R.id.callUsButton).performClick()
        // nextStartedActivity consumes the call intent, so the e-mail check below only sees its
        // own start.
        assertEquals("tel:1-800-555-0199", shadowOf(robot.activity).nextStartedActivity.dataString)
        support.findViewById<View>(R.id.sendFeedbackButton).performClick()
        val email = shadowOf(robot.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:support@example.com", email.dataString)
    }

    /**
     * Replaces the USER_INFO feature permissions, builds the tour activity on its own, counts its
     * pages, then checks that its button starts SelectListingsColorActivity.
     */
    private fun brandingTourPages(vararg permissions: String): Int {
        get<UserFeaturePermissionLocalDataSource>().update(UserFeaturePermissionSource.USER_INFO, permissions.map { UserFeaturePermission(it) })
        val tour = Robolectric.buildActivity(BrandingViewTourActivity::class.java).setup().get()
        val pages = tour.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount
        tour.findViewById<View>(R.id.button).performClick()
        assertEquals(SelectListingsColorActivity::class.java.name, shadowOf(tour).nextStartedActivity.component!!.className)
        return pages
    }

    @Test
    fun brandingTourVariantFollowsBrandingAndExternalBrandingAndContinuesToTheColours() {
        // Each call replaces the earlier permissions. No permission gives 2 pages, LPic gives 3,
        // and LPic plus extBranding gives 4.
        assertEquals(2, brandingTourPages())
        assertEquals(3, brandingTourPages("LPic"))
        assertEquals(4, brandingTourPages("LPic", "extBranding"))
    }

    @Test
    fun listingColoursArePreviewedAtOnceAndKeptForTheAgentsClients() {
        robot.loginAgent("agent")
        val colours = Robolectric.buildActivity(SelectListingsColorActivity::class.java).setup().get()
        // Waits for the current colours loaded from the server to appear in the label.
        robot.waitFor { colours.findViewById<TextView>(R.id.primaryColorTextView).text == "Primary colour: #2E7D32" }
        // Swatches are direct children of the layout, picked by their contentDescription. first
        // throws if no swatch has that code.
        fun swatch(layout: Int, hex: String) = colours.findViewById<ViewGroup>(layout).let { row -> (0 until row.childCount).map(row::getChildAt) }
            .first { it.contentDescription == hex }
        swatch(R.id.primaryColorsLayout, "1565C0").performClick()
        swatch(R.id.accentColorsLayout, "C62828").performClick()
        robot.idle()
        // The toolbar repaints at once with the picked primary colour, before anything is saved.
        // 0xFF supplies the full alpha byte of the packed colour.
        assertEquals(0xFF1565C0.toInt(), (colours.toolbar.background as ColorDrawable).color)
        val preview = colours.supportFragmentManager.findFragmentById(R.id.previewFrameLayout) as HomeMenuClientPreviewFragment
        assertEquals(0xFFC62828.toInt(), preview.brandingColorAccent)

        colours.findViewById<View>(R.id.saveButton).performClick()
        // Saving finishes the activity when done, so the server's brandingColors are read only
        // after that.
        robot.waitFor { colours.isFinishing }
        val kept = server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("brandingColors")
        assertEquals(listOf("1565C0", "C62828"), listOf(kept.get("primary").asString, kept.get("accent").asString))
    }

    @Test
    fun preferencesAreShownChangedAndKept() {
        robot.loginAgent("agent")
        val settings = robot.tap(robot.openMore(), "Settings")
        var preferences = robot.tap(settings, "General config").requireView()
        // Toggles remember-last-search, team listings and the old list format, and types 20 as the
        // down payment.
        preferences.findViewById<View>(R.id.saveAdvancedSearchCriteriaLayout).performClick()
        preferences.findViewById<View>(R.id.teamListingsEnabledLayout).performClick()
        preferences.findViewById<EditText>(R.id.defaultDownPaymentPercentEditText).setText("20")
        preferences.findViewById<View>(R.id.useOldListingListFeedbackSwitch).performClick()
        robot.idle()
        // The first sort filter row opens a dialog, and item 1 is picked. The check below expects
        // that choice to be Address in MAP mode.
        preferences.findViewById<RecyclerView>(R.id.defaultSortFiltersRecyclerView).getChildAt(0).performClick()
        robot.dialog().listView.performItemClick(null, 1, 1)
        robot.idle()

        assertFalse(get<GetRememberLastAdvancedSearchInteractor>().execute())
        assertTrue(get<IsTeamListingsEnabledInteractor>().execute())
        // The typed "20" is stored as a Double, which is why the reopened field shows "20.0".
        assertEquals(20.0, get<GetDefaultDownPaymentInteractor>().execute())
        assertEquals(ListingListFormat.LEGACY, get<GetListingListFormatInteractor>().execute())
        assertEquals(ListingSortFilterType.Address(), get<GetDefaultListingSortFilterInteractor>().execute(SearchMode.MAP).sortFilterType)

        robot.activity.onBackPressed()
        robot.idle()
        // Reopening the screen rebuilds it from the stored values, not from the earlier views.
        preferences = robot.tap(robot.shown(), "General config").requireView()
        assertEquals("20.0", preferences.findViewById<EditText>(R.id.defaultDownPaymentPercentEditText).text.toString())
        assertTrue(preferences.findViewById<CompoundButton>(R.id.useOldListingListFeedbackSwitch).isChecked)
        assertTrue(preferences.findViewById<CompoundButton>(R.id.rememberLastAdvancedSearchSwitch).isChecked.not())
    }
}
