/*
 * Reuses the contact picker, but a pick posts addToCart with the contact's id and the listingIds
 * extra. On success it shows a toast with the contact's name and closes; on failure it shows the
 * error dialog and keeps the screen open.
 */
package com.alsavia.ui.contact.cart.addtocart

import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.repository.sendServerRequest
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.contact.ContactsActivity
import com.quanelor.remotedatasource.common.RemoteServiceUtil

/**
 * Adds the listings of the "listingIds" extra to the cart of the contact picked ("addToCart").
 */
class AddToCartContactPickerActivity : ContactsActivity() {

    override fun onContactPicked(contact: Map<*, *>?) {
        // A skip does nothing here, and the screen stays open.
        contact ?: return
        sendServerRequest("addToCart",
            mapOf("contactId" to RemoteServiceUtil.getKeyValueAsString("id", contact, ""), "listingIds" to intent.getStringArrayListExtra("listingIds").orEmpty()),
            {
                AppToast.makeText(this, getString(R.string.listing_list_added_to_cart, RemoteServiceUtil.getKeyValueAsString("name", contact, "")), 1).show()
                finish()
            }, { DefaultApp.showErrorDialog(this, it) })
    }
}
