/*
 * Drives HotsheetActivity against a local StubServer, through its city and area picker to the hot
 * sheet counts. The test clicks checkboxes by label and reads the toast shown when a choice is
 * refused. It confirms each level with the select menu item, then checks the counts and the
 * selections the server stored for the agent. The picker enforces a maximum of 3 that counts each
 * chosen city and area.
 */
package com.alsavia.ui.hotSheet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.ui.common.SettingsHelper
import com.cyrotra.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The hot sheet and its city and area picker, against the replacement server in stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class HotsheetActivityTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server = StubServer(0)

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * A fixed wait of 30 rounds of about 20 ms each, with the main looper run in every round. No
     * condition is checked, so slower work may not have finished.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun View.checkBoxes(): List<CheckBox> = when (this) {
        is CheckBox -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).checkBoxes() }
        else -> emptyList()
    }

    private fun HotsheetActivity.check(label: String): Boolean =
        findViewById<View>(R.id.contentFrameLayout).checkBoxes().single { it.text == label }.apply { performClick() }.isChecked

    @Test
    fun pickerRefusesChoicesPastItsMaximumAndTheHotSheetsCountTheChosenPlaces() {
        SettingsHelper.saveServerUrl(server.baseUrl)
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
        val activity = Robolectric.buildActivity(HotsheetActivity::class.java).setup().get()
        // The login is saved before the activity is built, so its first requests are made as the
        // agent.
        idle()

        // No city chosen yet: the picker opens; the server's maximum is 3.
        listOf("Montréal", "Laval", "Longueuil").forEach { activity.check(it) }
        // A fourth city goes past the maximum of 3, so it stays unchecked and the toast explains
        // why.
        assertFalse(activity.check("Brossard"))
        assertEquals("You can choose up to 3 cities or areas.", ShadowToast.getTextOfLatestToast())
        // Clicking Longueuil again unchecks it, leaving Montréal and Laval.
        activity.check("Longueuil")
        shadowOf(activity).clickMenuItem(R.id.menu_select)
        idle()

        // Montréal's areas: Laval counts for one, so two areas reach the maximum.
        activity.check("Le Plateau")
        activity.check("Rosemont")
        // Laval plus two areas is already 3, so a third area is refused.
        assertFalse(activity.check("Ville-Marie"))
        shadowOf(activity).clickMenuItem(R.id.menu_select)
        idle()

        val infos = activity.findViewById<LinearLayout>(R.id.hotSheetInfosList)
        assertEquals(listOf("New listings: 3", "Price changes: 2", "Sold: 1"), (0 until infos.childCount).map { (infos.getChildAt(it) as TextView).text.toString() })
        val agent = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("login").asString == "agent" }
        // The stored selection keeps Montréal with its two area codes and Laval with none.
        assertEquals("""[{"city":"MTL","areas":["PLT","RSP"]},{"city":"LAV","areas":[]}]""", agent.get("hotsheetSelections").toString())
    }
}
