/*
 * Shows the contact names from the server's getContacts reply in a list. A tapped row, or the skip
 * button when shown, goes through onContactPicked, which subclasses override to act on the picked
 * map instead. The base result carries the first phone of type "cell" and the "loc" value; each is
 * empty when absent.
 */
package com.alsavia.ui.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.repository.sendServerRequest
import com.alsavia.ui.common.BaseAppCompatActivity
import com.quanelor.remotedatasource.common.RemoteServiceUtil

/**
 * Picks one of the agent's contacts (from the server's "getContacts"); the result holds its cell
 * number and language ("loc"). With CAN_SKIP_SELECTION, "skip" ends with neither.
 */
open class ContactsActivity : BaseAppCompatActivity() {

    enum class IntentKey(val key: String) {
        CAN_SKIP_SELECTION("canSkipSelection")
    }

    enum class ResultKey(val key: String) {
        CELLULAR("cellular"),
        LANGUAGE("language")
    }

    override fun getActivityLayout() = R.layout.contacts_pick_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.contacts_pick_title)
        findViewById<Button>(R.id.skipButton).apply {
            // Skip stays hidden unless the caller passes true.
            visibility = if (intent.getBooleanExtra(IntentKey.CAN_SKIP_SELECTION.key, false)) View.VISIBLE else View.GONE
            // Passes null, which the base onContactPicked turns into two empty extras.
            setOnClickListener { onContactPicked(null) }
        }
        // On success, entries that are not maps are dropped, so list positions match indices in
        // contacts, and a missing name shows as empty. A failure opens the error dialog.
        sendServerRequest("getContacts", emptyMap(), { data ->
            val contacts = RemoteServiceUtil.getKeyValueAsList("contacts", data).orEmpty().filterIsInstance<Map<*, *>>()
            findViewById<ListView>(R.id.contactListView).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
                    contacts.map { RemoteServiceUtil.getKeyValueAsString("name", it, "") })
                setOnItemClickListener { _, _, position, _ -> onContactPicked(contacts[position]) }
            }
        }, { DefaultApp.showErrorDialog(this, it) })
    }

    /**
     * Ends with the contact's cell number and language (empty when skipped).
     */
    protected open fun onContactPicked(contact: Map<*, *>?) {
        // RESULT_OK is set even for a skip; both values are then empty.
        setResult(RESULT_OK, Intent()
            .putExtra(ResultKey.CELLULAR.key, contact?.let { cellOf(it) }.orEmpty())
            .putExtra(ResultKey.LANGUAGE.key, contact?.let { RemoteServiceUtil.getKeyValueAsString("loc", it, "") }.orEmpty()))
        finish()
    }

    /**
     * Takes the first phone whose type is exactly "cell"; with none it returns null, which becomes
     * an empty extra.
     */
    private fun cellOf(contact: Map<*, *>) = RemoteServiceUtil.getKeyValueAsList("phones", contact).orEmpty().filterIsInstance<Map<*, *>>()
        .firstOrNull { RemoteServiceUtil.getKeyValueAsString("type", it) == "cell" }?.let { RemoteServiceUtil.getKeyValueAsString("val", it, "") }
}
