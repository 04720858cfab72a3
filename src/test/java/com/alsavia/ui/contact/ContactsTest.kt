/*
 * Drives the agent's contact screens end to end through real activities against a local
 * StubServer. It checks results both in the visible views and in the server's in-memory JSON. Each
 * test logs in during setUp and first fills in any missing Koin bindings. It then launches
 * MainActivity with a startup action or the contact form, and polls the main looper until the
 * asynchronous responses have reached the views. The helpers walk the view tree for visible texts
 * or for every view with an id, because repeated form rows share ids. Edits are made through the
 * form's menu items and dialogs, then read back from the server data.
 */
package com.alsavia.ui.contact

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import com.alsavia.R
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.MainActivity
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction
import com.alsavia.ui.mainmenu.startupaction.agentapp.OpenContactDetailAction
import com.alsavia.ui.mainmenu.startupaction.agentapp.OpenMessageConversationAction
import com.alsavia.ui.mainmenu.startupaction.agentapp.OpenNewLeadListAction
import com.alsavia.ui.search.results.ListingListFragment
import com.alsavia.DefaultApp
import com.cyrotra.server.StubServer
import com.google.gson.JsonObject
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/**
 * The agent's contacts, conversations, contact info and contact form, from the real screens
 * against the replacement server, with the agent logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class ContactsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The server URL and login are saved before any request, since the login refresh at the
        // end of setUp already talks to this server.
        server = StubServer(0)
        SettingsHelper.saveServerUrl(server.baseUrl)
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
        // The sort and language interactors come with the search and settings areas; until they
        // are in the build, the contact info gets the app's defaults from here.
        val koin = GlobalContext.get()
        // Each binding is added only when the running Koin lacks it, so a real binding is never
        // replaced. GlobalContext.get() needs Koin to be started already, which the application
        // class set in @Config does.
        if (koin.getOrNull<GetDefaultListingSortFilterInteractor>() == null) loadKoinModules(module {
            factory<GetDefaultListingSortFilterInteractor> {
                object : GetDefaultListingSortFilterInteractor {
                    override fun execute(searchMode: com.quanelor.data.search.SearchMode) =
                        ListingSortFilter(ListingSortFilterType.FavoriteDate(), ListingSortFilterDirection.Descending())
                }
            }
        })
        if (koin.getOrNull<GetCurrentLanguageInteractor>() == null) loadKoinModules(module {
            // English; the language's class is named through the interface, whose package moves.
            factory {
                // A dynamic proxy answers every method call on the interface. It builds the
                // method's return type through its (String, String) constructor with the language
                // code and name.
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GetCurrentLanguageInteractor::class.java)) { _, method, _ ->
                    method.returnType.getConstructor(String::class.java, String::class.java).newInstance("en", "English")
                } as GetCurrentLanguageInteractor
            }
        })
        var loggedIn = false
        // The callback's Boolean becomes the flag, so waitFor fails setUp when the login does not
        // succeed.
        UserInfoRepository().refreshUserInfo(true) { loggedIn = it }
        waitFor { loggedIn }
    }

    @After
    fun tearDown() {
        // Stopping Koin clears the global container after each test; the server is stopped as
        // well.
        stopKoin()
        server.stop()
    }

    /**
     * Polls for up to 30 s. Each round runs whatever is queued on the main looper, then sleeps 10
     * ms so work from other threads can post to it. The final assert fails the test if the
     * condition never became true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the screen did not get there", done())
    }

    /**
     * Collects the texts in depth-first order and skips any view that is not visible, together
     * with its whole subtree. An EditText counts too, since it is a TextView.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * setup() takes the activity through create, start and resume, with the startup action in the
     * intent choosing which screen MainActivity opens.
     */
    private fun launchMenu(action: BaseMainMenuStartupAction): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(Intent.ACTION_MAIN).putExtra(BaseMainMenuFragment.ARGUMENT_KEY_STARTUP_ACTION, action)
    ).setup().get()

    /**
     * Searches the first user's contacts in the server's data by the "ln" field. It returns the
     * first match, or null once the contact is gone.
     */
    private fun contact(lastName: String): JsonObject? = server.data.getAsJsonArray("users")[0].asJsonObject
        .getAsJsonArray("contacts").map { it.asJsonObject }.firstOrNull { it.get("ln")?.asString == lastName }

    /**
     * Runs the main looper once after setup so work the form posts while starting has been done
     * before the test touches it.
     */
    private fun launchForm(extras: Intent.() -> Unit = {}) = Robolectric.buildActivity(
        ContactAddUpdateActivity::class.java,
        Intent(Intent.ACTION_MAIN).apply(extras)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Returns every view with the id, in tree order. Form rows repeat their ids, so an index into
     * this list picks the row.
     */
    private fun Activity.views(id: Int): List<View> {
        val views = mutableListOf<View>()
        fun collect(view: View) {
            if (view.id == id) views.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(window.decorView)
        return views
    }

    private fun Activity.type(id: Int, text: String, index: Int = 0) {
        // index selects among EditTexts with the same id. It throws when the row is missing, for
        // example when the earlier typing has not added a second row yet.
        views(id).filterIsInstance<EditText>()[index].setText(text)
        // Idling lets the form react to the new text, for example by adding a blank row, before
        // the next call looks up views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun contactsAndLeadsTabsListTheServerContactsAndAContactOpensItsInfo() {
        val activity = launchMenu(OpenNewLeadListAction())
        // The lead list shows one contact and not the other.
        waitFor { "Eric Lavoie" in texts(activity.window.decorView) }
        assertFalse("Julien Gagnon" in texts(activity.window.decorView))

        // A second MainActivity opens straight on a contact's info. The wait is on a text that
        // only the info shows.
        val contacts = launchMenu(OpenContactDetailAction("c-2"))
        waitFor { "sophie.roy@example.com" in texts(contacts.window.decorView) }
        // Back must leave the info and show the contact list. The list then holds both server
        // contacts in the asserted order.
        contacts.onBackPressed()
        val list = contacts.findViewById<ListView>(R.id.contactListView)
        waitFor { list.adapter.count == 2 }
        assertEquals(listOf("Julien Gagnon", "Sophie Roy"), texts(list))
        // Back returned to the list, within the Contacts tab.
        assertEquals(View.GONE, contacts.findViewById<View>(R.id.contactInfoContainer).visibility)
    }

    @Test
    fun conversationsTabListsTheLatestConversationFirstWithItsUnreadNotes() {
        // No contact to open at start: the list stays (an action's contact would open its notes).
        val activity = launchMenu(OpenMessageConversationAction(""))
        val list = activity.findViewById<ListView>(R.id.contactListView)
        // The two conversations arrive asynchronously, so the wait is on the adapter's count
        // before the rows are read.
        waitFor { list.adapter.count == 2 }
        assertEquals(listOf("Julien Gagnon (1 unread)", "Sophie Roy"), texts(list))

        // A conversation opens in place of the list; Back returns to it, within the tab.
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // After Back the list is looked up again rather than reused, and it must show the same
        // rows.
        activity.onBackPressed()
        val listAgain = activity.findViewById<ListView>(R.id.contactListView)
        waitFor { listAgain.adapter.count == 2 }
        assertEquals(listOf("Julien Gagnon (1 unread)", "Sophie Roy"), texts(listAgain))
    }

    @Test
    fun contactInfoShowsTheContactItsFavoritesItsPrivateNotesAndTheBrandingMessage() {
        val activity = launchMenu(OpenContactDetailAction("c-1"))
        // Both counts load separately, so the wait covers both before the snapshot of texts is
        // taken.
        waitFor { "2" in texts(activity.window.decorView) && "Rejected (1)" in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        listOf("Julien Gagnon", "julien.gagnon@example.com", "Cell: 514-555-0123", "120 rue Principale, Laval, QC, H7A 1B2, Canada",
            "First buyer", "Send listings", "Birthday: 1985-06-14", "Favorites (1)", "Possibilities (1)", "1 (0 unread)", "Uses the app"
        ).forEach { assertTrue("$it not shown in $shown", it in shown) }

        activity.findViewById<View>(R.id.sendBrandAndShareLayout).performClick()
        // After the server's web message, which pops up over the menu at start.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Hello") == true }
        // The dialog's message is asserted in full, so it needs the contact's first name, the
        // agent's name and the access code.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("Hello Julien, download Marie Tremblay's app and enter the code AG1234.", message)
    }

    @Test
    fun aContactIsAddedWithTwoEmailsAndAnAddressThenUpdatedThenDeleted() {
        // The form is launched with no extras, so it creates a new contact.
        val form = launchForm()
        form.type(R.id.firstNameTextInputEditText, "Anne")
        form.type(R.id.lastNameTextInputEditText, "Dubois")
        form.type(R.id.emailTextInputEditText, "anne@example.com")
        // Index 1 is the second email row, which exists only because typing in the first row added
        // it.
        form.type(R.id.emailTextInputEditText, "anne.dubois@example.com", index = 1)
        form.type(R.id.streetTextInputEditText, "rue Laurier")
        form.type(R.id.cityTextInputEditText, "Montreal")
        // Deleting the blank row that the typing added keeps the filled one (and a blank row comes back).
        form.views(R.id.deleteButton)[1].performClick()
        assertEquals(listOf("rue Laurier", ""), form.views(R.id.streetTextInputEditText).map { (it as EditText).text.toString() })
        // Saving sends the contact to the server, and the activity finishes when the request is
        // done.
        shadowOf(form).clickMenuItem(R.id.menu_save)
        waitFor { form.isFinishing }

        val added = contact("Dubois")!!
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The result intent carries the id the server gave the new contact, which is read back
        // from the server data.
        assertEquals(added.get("id").asString, shadowOf(form).resultIntent.getStringExtra(ContactAddUpdateActivity.ResultKey.CONTACT_ID.key))
        assertEquals("anne.dubois@example.com", added.get("em2").asString)
        assertEquals("Montreal", added.getAsJsonArray("addresses")[0].asJsonObject.get("ct").asString)

        val update = launchForm { putExtra(ContactAddUpdateActivity.IntentKey.CONTACT_ID.key, added.get("id").asString) }
        // The form with a contact id loads it first. Editing starts only once its last name is
        // shown, so the loaded values are in place before the change.
        waitFor { update.findViewById<TextView>(R.id.lastNameTextInputEditText).text.toString() == "Dubois" }
        update.type(R.id.companyTextInputEditText, "Acme")
        shadowOf(update).clickMenuItem(R.id.menu_save)
        waitFor { update.isFinishing }
        // Only the company changed, and the server's record shows it under "co".
        assertEquals("Acme", contact("Dubois")!!.get("co").asString)

        val delete = launchForm { putExtra(ContactAddUpdateActivity.IntentKey.CONTACT_ID.key, added.get("id").asString) }
        waitFor { delete.findViewById<TextView>(R.id.lastNameTextInputEditText).text.toString() == "Dubois" }
        // Delete asks for confirmation first. The positive button sends the request, and a toast
        // confirms after the activity finishes.
        shadowOf(delete).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        assertNull(contact("Dubois"))
    }

    @Test
    fun aContactWithFavoritesIsDeletedOnlyWhenForced() {
        // This contact has favorites on the server, which makes the first delete come back with a
        // second dialog.
        val form = launchForm { putExtra(ContactAddUpdateActivity.IntentKey.CONTACT_ID.key, "c-1") }
        waitFor { form.findViewById<TextView>(R.id.lastNameTextInputEditText).text.toString() == "Gagnon" }
        shadowOf(form).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The second dialog mentions favorites, and the contact must still exist at this point.
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.contains("favorites") == true }
        assertTrue(contact("Gagnon") != null)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the second dialog forces the delete, after which the contact is gone.
        waitFor { form.isFinishing }
        assertNull(contact("Gagnon"))
    }

    @Test
    fun theFormRefusesAnEmptyLastNameAndABadEmail() {
        val form = launchForm()
        form.type(R.id.firstNameTextInputEditText, "Anne")
        // No wait follows the save: the toast is already there right after the click, so this
        // check runs in the form itself, with no server call.
        shadowOf(form).clickMenuItem(R.id.menu_save)
        assertEquals("The last name is required", ShadowToast.getTextOfLatestToast())

        form.type(R.id.lastNameTextInputEditText, "Dubois")
        form.type(R.id.emailTextInputEditText, "anne@")
        shadowOf(form).clickMenuItem(R.id.menu_save)
        assertEquals("An e-mail address is not valid", ShadowToast.getTextOfLatestToast())
        // The form stays open and nothing reaches the server after either refusal.
        assertFalse(form.isFinishing)
        assertNull(contact("Dubois"))
    }

    @Test
    fun anOffMarketOwnerPrefillsANewContact() {
        // Only the tax billing fields are set; the street field is expected to take the billing
        // address.
        val owner = OwnerInfo(taxBillingAddress = "12 rue Des Pins", taxBillingCityState = "Quebec QC", taxBillingZip = "G1A 1A1")
        val form = launchForm {
            putExtra(ContactAddUpdateActivity.IntentKey.OFF_MARKET_CONTACT_NAME.key, "Paul Tremblay")
            putExtra(ContactAddUpdateActivity.IntentKey.OFF_MARKET_OWNER_INFO.key, owner)
        }
        // "Paul Tremblay" is split at the space into first and last name.
        waitFor { form.findViewById<TextView>(R.id.lastNameTextInputEditText).text.toString() == "Tremblay" }
        assertEquals("Paul", form.findViewById<TextView>(R.id.firstNameTextInputEditText).text.toString())
        assertEquals("12 rue Des Pins", form.findViewById<TextView>(R.id.streetTextInputEditText).text.toString())
        // A form for a new contact hides the delete item.
        assertFalse(form.toolbar!!.menu.findItem(R.id.menu_delete).isVisible)
    }

    @Test
    fun theAgentMovesAContactsPossibilityToItsFavoritesAndTheCountsFollow() {
        val activity = launchMenu(OpenContactDetailAction("c-1"))
        waitFor { "Possibilities (1)" in texts(activity.window.decorView) }
        val possibilities = ArrayList<View>()
        activity.window.decorView.findViewsWithText(possibilities, "Possibilities (1)", View.FIND_VIEWS_WITH_TEXT)
        // Clicking the count starts LinkedListingActivity for a result. The test builds that
        // activity itself from the recorded intent.
        possibilities.first().performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val linked = Robolectric.buildActivity(LinkedListingActivity::class.java, started.intent).setup().get()
        // A function rather than a value, so each call finds the list fragment that is resumed at
        // that moment.
        val list = { linked.supportFragmentManager.fragments.filterIsInstance<ListingListFragment>().firstOrNull { it.isResumed } }
        waitFor { list()?.adapter?.itemCount == 1 }
        // The linked list is titled with the contact's name and holds the single possibility.
        assertEquals("Julien Gagnon" to "L-2004", linked.title to list()!!.adapter.getItem(0).id)

        shadowOf(linked).clickMenuItem(R.id.menu_move_to_favorite)
        // The action mode is read from a private field through reflection, since the menu item
        // opens it and the test needs its menu.
        val mode = ListingListFragment::class.java.getDeclaredField("mSelectedActionMode").apply { isAccessible = true }.get(list()) as ActionMode
        mode.menu.performIdentifierAction(R.id.menu_select_all, 0)
        mode.menu.performIdentifierAction(R.id.menu_move_to_favorite, 0)
        waitFor { list()!!.adapter.itemCount == 0 }
        // The server's status codes: 5 favorite, 6 possibility.
        assertEquals("5", contact("Gagnon")!!.getAsJsonArray("favorites").map { it.asJsonObject }.first { it.get("id").asString == "L-2004" }.get("status").asString)

        // The result is delivered as canceled, yet the contact info must still refresh its counts:
        // favorites go from 1 to 2 and possibilities from 1 to 0.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        waitFor { "Favorites (2)" in texts(activity.window.decorView) && "Possibilities (0)" in texts(activity.window.decorView) }
    }
}
