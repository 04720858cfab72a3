/*
 * Collects the recipient, subject and message, then sends them with the ids of the listings handed
 * over. On success it shows a toast and finishes; on failure it shows an error dialog and leaves
 * the form open for another try.
 */
package com.alsavia.ui.send

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.repository.sendServerRequest
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.component.AppToast
import com.quanelor.data.listing.ListingSummary

/**
 * The agent's e-mail of listings (handed over through EnterActivityDataHolder): to, subject and
 * message, sent by the server ("sendListingsByEmail").
 */
class SendListingEmailActivity : BaseAppCompatActivity() {

    private var listings: List<ListingSummary> = emptyList()

    override fun getActivityLayout() = R.layout.send_listing_email_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (EnterActivityDataHolder.getData() as? List<ListingSummary>)?.let { listings = it }
        setTitle(R.string.common_send_by_email)
        findViewById<Button>(R.id.sendButton).setOnClickListener {
            sendServerRequest("sendListingsByEmail", mapOf(
                "ids" to listings.map { it.id },
                "to" to text(R.id.toEditText),
                "subject" to text(R.id.subjectEditText),
                "message" to text(R.id.messageEditText)
            ), {
                AppToast.makeText(this, R.string.send_listing_email_sent, 1).show()
                finish()
            }, { DefaultApp.showErrorDialog(this, it) })
        }
    }

    /**
     * Reads the field's current text, untrimmed; the map above calls it at tap time, so edits up
     * to the tap are sent.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString()
}
