/*
 * Hosts the contact edit fragment and turns its outcome into this activity's result. onCreate
 * reads the intent extras first, then adds the fragment only if none is present under its tag, so
 * a recreated activity keeps the fragment the system restored. The fragment reports back through
 * five listener callbacks, and three of them set RESULT_OK and finish.
 */
package com.alsavia.ui.contact.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.alsavia.R
import com.alsavia.data.Profile
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.profile.OnProfileEditFragmentEventListener

class ContactAddUpdateActivity : BaseAppCompatActivity(),
    OnProfileEditFragmentEventListener {

    private var contactId: String? = null
    private var offMarketContactName: String? = null
    private var offMarketOwnerInfo: OwnerInfo? = null

    override fun getActivityLayout(): Int = R.layout.contact_add_update_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseBundle()
        // Skipped when the fragment manager already holds the tagged fragment, which avoids a
        // second copy after recreation.
        if (supportFragmentManager.findFragmentByTag(EDIT_FRAG_TAG) == null) {
            val fragment = buildContactEditFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.contentFrameLayout, fragment, EDIT_FRAG_TAG)
                .commit()
        }
    }

    /**
     * Runs on every onCreate, so the fields are refilled from the launching intent each time
     * rather than from saved state.
     */
    private fun parseBundle() {
        intent.extras?.apply {
            if (this.containsKey(IntentKey.CONTACT_ID.key)) {
                contactId = this.getString(IntentKey.CONTACT_ID.key)
            }
            if (this.containsKey(IntentKey.OFF_MARKET_OWNER_INFO.key)) {
                // The name is read only when owner info is present, and it falls back to an empty
                // string if its own key is missing.
                offMarketContactName = this.getString(IntentKey.OFF_MARKET_CONTACT_NAME.key) ?: ""
                // A missing value stays null, and a value of another type throws
                // ClassCastException.
                offMarketOwnerInfo = this.getSerializable(IntentKey.OFF_MARKET_OWNER_INFO.key) as OwnerInfo?
            }
        }
    }

    /**
     * Uses the first source present: a contact id wins over off-market owner info, and with
     * neither a fresh form is built.
     */
    private fun buildContactEditFragment(): ContactEditFragment {
        return contactId?.let { contactId ->
            ContactEditFragment.newInstance(contactId, false)
        } ?: run {
            offMarketOwnerInfo?.let { offMarketOwnerInfo ->
                ContactEditFragment.newInstance(
                    offMarketContactName,
                    offMarketOwnerInfo,
                    false
                )
            } ?: run {
                ContactEditFragment.newInstance(false)
            }
        }
    }

    /**
     * Only the add path returns data: the new contact's id and both names, under the ResultKey
     * keys.
     */
    override fun onProfileAdded(profile: Profile) {
        val data = Intent()
        data.putExtra(ResultKey.CONTACT_ID.key, profile.id)
        data.putExtra(ResultKey.FIRST_NAME.key, profile.firstName)
        data.putExtra(ResultKey.LAST_NAME.key, profile.lastName)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onProfileUpdated(profile: Profile) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onProfileDeleted(ProfileId: String) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onAddUpdateCanceled() {
        // nothing to do
    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
     */
    override fun onProfileNotFound() {
        finish()
    }

    /**
     * Each key is the constant's own name, for example "CONTACT_ID", unlike IntentKey's camel-case
     * strings.
     */
    enum class ResultKey {
        CONTACT_ID,
        FIRST_NAME,
        LAST_NAME;

        val key: String = this.name
    }

    enum class IntentKey(val key: String) {
        CONTACT_ID("contactId"),
        OFF_MARKET_CONTACT_NAME("offMarketContactName"),
        OFF_MARKET_OWNER_INFO("offMarketOwnerInfo")
    }

    companion object {
        private const val EDIT_FRAG_TAG = "edit_frag"
    }

}
