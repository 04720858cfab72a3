/*
 * Checks the More tab end to end for agents and clients, through MoreMenuRobot and a StubServer
 * whose data the tests both read and assert on. Each test logs in, opens the menu, then compares
 * row titles or taps rows and dialogs. Afterwards it reads server.data or the started intents to
 * see what the app sent or opened. Koin is stopped and the server shut down after each test, so
 * the next test starts DefaultApp afresh.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.PushConfig
import com.alsavia.network.UpdatePushConfig
import com.alsavia.ui.MainActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.TermsOfUserAgreement
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkViewTourActivity
import com.cyrotra.server.StubServer
import com.google.firebase.messaging.FirebaseMessaging
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.board.Board
import com.quanelor.data.helpcenter.HelpCenter
import com.quanelor.data.policy.PrivacyPolicy
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.policy.PrivacyPolicyLocalDataSource
import com.quanelor.interactor.helpcenter.SetHelpCenterInteractor
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class MoreMenuTest {

    /**
     * Declared before robot because the robot's init writes server.baseUrl into settings.
     */
    private val server = StubServer(0)
    private val robot = MoreMenuRobot(server)

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's DefaultApp start its modules again, since Koin
        // rejects a second start while one is running.
        stopKoin()
        server.stop()
    }

    /**
     * Reads the user live from server.data, so the result reflects what the app has sent so far.
     * first throws if no user has this login.
     */
    private fun user(login: String) = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("login").asString == login }

    @Test
    fun agentMenuShowsTheProfileAndTheRowsItsPermissionsAllow() {
        robot.loginAgent("agent")
        val more = robot.openMore()
        assertEquals("Marie Tremblay", more.requireView().findViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals(
            listOf("Brand and share", "Synchronization", "Saved searches", "Members", "Calculator", "Settings", "Support", "View tour", "Send feedback", "Log out"),
            robot.rows(more)
        )
    }

    @Test
    fun juniorAgentHasNoBrandAndShareNorSynchronization() {
        robot.loginAgent("junior")
        val rows = robot.rows(robot.openMore())
        // Only the absence of these two rows is checked. The remaining rows are not compared.
        assertFalse("Brand and share" in rows || "Synchronization" in rows)
    }

    @Test
    fun synchronizationShowsTheAllowedKindsAndSendsAChange() {
        robot.loginAgent("agent")
        val sync = robot.tap(robot.openMore(), "Synchronization")
        // The kinds arrive from the server after the screen opens, so the rows stay empty until
        // the answer comes back.
        robot.waitFor { robot.rows(sync).isNotEmpty() }
        assertEquals(listOf("Contacts", "Favorites"), robot.rows(sync))
        // Clicks the switch inside the Contacts row rather than the row itself.
        robot.tapTarget(sync, "Contacts").findViewById<View>(R.id.itemSwitch).performClick()
        // The safe calls let the wait keep polling while syncConfig or contacts is still absent on
        // the server.
        robot.waitFor { user("agent").getAsJsonObject("syncConfig")?.get("contacts")?.asString == "1" }
        // Favorites stays "0", so toggling Contacts leaves the other kind unchanged.
        assertEquals("0", user("agent").getAsJsonObject("syncConfig").get("favorites").asString)
    }

    @Test
    fun clientMenuRowsFollowItsLoginAndConfig() {
        // loginClient stores no login, so openMore does not wait for user info here.
        robot.loginClient("c-1")
        val more = robot.openMore()
        assertEquals(
            listOf("Saved searches", "My Agent", "Calculator", "Language", "Push notifications", "General config", "Support", "View tour",
                "Send feedback", "Deactivate my agent code", "Back to production"),
            robot.rows(more)
        )
        // Only the prefix is checked, so any text after the version number may vary.
        assertTrue(more.requireView().findViewById<TextView>(R.id.appVersionTextView).text.startsWith("Version 3.9.5"))
    }

    @Test
    fun clientRowsShowOnceAfterTheMenuIsRebuilt() {
        robot.loginClient("c-1")
        val more = robot.openMore()
        val rows = robot.rows(more)
        // As after the single sign-on's "Log in", twice.
        repeat(2) { more.onActivityResult(200, Activity.RESULT_OK, null) }
        robot.idle()
        assertEquals(rows, robot.rows(more))
    }

    @Test
    fun backFromAMembersDetailClosesItFirst() {
        // Set before the activity is built so the large resources apply. In that layout the detail
        // opens as a child fragment in agentDetailFrameLayout, which the last assertion reads.
        RuntimeEnvironment.setQualifiers("large")
        robot.loginAgent("agent")
        val members = robot.tap(robot.openMore(), "Members")
        val list = members.requireView().findViewById<ListView>(R.id.agentListView)
        robot.waitFor { list.count > 0 }
        // Clicks the first member of the list once it has loaded.
        list.performItemClick(null, 0, 0)
        robot.idle()
        robot.activity.onBackPressed()
        robot.idle()
        // Back removed only the detail: the Members screen is still the one the navigation shows.
        assertSame(members, robot.shown())
        assertNull(members.childFragmentManager.findFragmentById(R.id.agentDetailFrameLayout))
    }

    @Test
    fun clientWithOnlyAMandatoryCodeHasNoPushNorSupportButCanUnlockFeatures() {
        // An empty contactId together with a mandatory agent code.
        robot.loginClient("", ApplicationConfig(isFree = true, isAgentCodeMandatory = true))
        // Stores a last-skip time for the demi-branding form before the menu is built.
        SettingsHelper.saveDemiBrandingFormLastSkip(1L)
        val rows = robot.rows(robot.openMore())
        assertFalse("Push notifications" in rows || "Support" in rows)
        assertTrue("Unlock cool features" in rows)
    }

    @Test
    fun logoutClearsThePushTokenOnTheServerCleansTheDataAndRestarts() {
        robot.loginAgent("agent")
        val more = robot.openMore()
        // result throws if the token task has not completed.
        val token = FirebaseMessaging.getInstance().token.result
        val pushConfig = PushConfig().apply { deviceToken = token; messagesNotificationLevel = PushConfig.NotificationLevel.PUSH_NOTIFICATION }
        // Registers the token on the server the way the app would, so that logout has a push
        // config to remove.
        NetworkRequestHelper.getInstance().addToRequestQueue(UpdatePushConfig(pushConfig, object : UpdatePushConfig.Response() {
            override fun onResponse(request: GetRequest) = Unit
        }))
        robot.waitFor { user("agent").getAsJsonObject("pushConfigs")?.has(token) == true }

        robot.tap(more, "Log out")
        robot.confirm()
        // The stored login is cleared by logout, so an empty login marks the end of the flow.
        robot.waitFor { SettingsHelper.getLogin().isEmpty() }
        assertFalse(user("agent").getAsJsonObject("pushConfigs").has(token))
        val restart = shadowOf(robot.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK, so no screen of the logged-out session
        // stays under the new MainActivity.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun deactivatingTheCodeWarnsThenForcesAndClearsTheClientsCode() {
        robot.loginClient("c-1")
        robot.tap(robot.openMore(), "Deactivate my agent code")
        // The warning appears only after a server answer, so this polls until dialogMessage stops
        // throwing.
        robot.waitFor { runCatching { robot.dialogMessage() }.isSuccess }
        assertEquals("Deactivating the code AG1234 ends your link with Marie Tremblay: your 4 favorites will no longer be shared.", robot.dialogMessage())
        // Before confirming, the server's first contact has no linkDeactivated field, so showing
        // the warning sends no deactivation.
        assertFalse(user("agent").getAsJsonArray("contacts")[0].asJsonObject.has("linkDeactivated"))

        robot.confirm()
        // A null access code marks the end of the deactivation.
        robot.waitFor { SettingsHelper.getPublicClientAccessCode() == null }
        assertTrue(user("agent").getAsJsonArray("contacts")[0].asJsonObject.get("linkDeactivated").asBoolean)
        assertEquals(MainActivity::class.java.name, shadowOf(robot.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun helpCenterRowShowsOnceSetAndOpensTheBrowser() {
        robot.loginAgent("agent")
        // Stored before openMore, because the row is only added when the menu is built.
        KoinJavaComponent.get<SetHelpCenterInteractor>(SetHelpCenterInteractor::class.java).execute(HelpCenter("Help center", "https://help.example.com/"))
        robot.tap(robot.openMore(), "Help center")
        val browser = shadowOf(robot.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://help.example.com/", browser.dataString)
    }

    @Test
    fun socialNetworksLikeUsPrivacyAndTermsShowOnceStoredAndOpenTheirTargets() {
        robot.loginAgent("agent")
        SettingsHelper.saveFacebookAppId("1840072")
        // Each stored value makes one row appear. All of them are in place before openMore so the
        // menu includes every row.
        CurrentApplicationConfigLocalDataSourceImpl(robot.app).update(ApplicationConfig(facebookURL = "https://www.facebook.com/northshorerealty"))
        KoinJavaComponent.get<PrivacyPolicyLocalDataSource>(PrivacyPolicyLocalDataSource::class.java).save(PrivacyPolicy("Privacy policy", "https://www.example.com/privacy"))
        KoinJavaComponent.get<CurrentBoardLocalDataSource>(CurrentBoardLocalDataSource::class.java).update(Board("1", "Centris", "2026-01"))
        val more = robot.openMore()
        // Clicks the row, waits for an activity start, then consumes that start so the next call
        // only sees its own.
        fun opened(title: String): Intent {
            robot.tapTarget(more, title).performClick()
            robot.waitFor { shadowOf(robot.activity).peekNextStartedActivity() != null }
            return shadowOf(robot.activity).nextStartedActivity
        }

        assertEquals(SocialNetworkViewTourActivity::class.java.name, opened("Social networks").component!!.className)
        assertEquals("https://www.facebook.com/northshorerealty", opened("Like us on Facebook").dataString)
        assertEquals("https://www.example.com/privacy", opened("Privacy policy").dataString)
        assertEquals(TermsOfUserAgreement::class.java.name, opened("Terms of use").component!!.className)
    }
}
