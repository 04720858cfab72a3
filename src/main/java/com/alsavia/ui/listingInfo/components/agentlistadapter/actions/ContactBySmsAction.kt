/*
 * Builds the SMS text from the address without its postal code, followed by " (MLS <number>)". It
 * then opens a messaging app on the number, with that text as sms_body.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quanelor.data.address.AddressFormatter
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.phone.PhoneNumber

/**
 * Writes an SMS to the number about the listing (its address and MLS number).
 */
class ContactBySmsAction(private val activity: Activity) {
    fun startAction(phoneNumber: PhoneNumber, listingSummary: ListingSummary) {
        // An MLS number of 4567 ends the text with " (MLS 4567)".
        val text = AddressFormatter(listingSummary.address).toAddressWithoutPostalCodeString() + " (MLS " + listingSummary.mlsNumber + ")"
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber.phoneNumber)).putExtra("sms_body", text))
    }
}
