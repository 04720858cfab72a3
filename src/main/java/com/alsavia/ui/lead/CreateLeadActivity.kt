package com.alsavia.ui.lead

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alsavia.databinding.CreateLeadMainBinding
import com.alsavia.network.CreateLead
import com.alsavia.ui.MainActivity
import com.alsavia.ui.common.SettingsHelper
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper

/**
 * The lead form of a client who has only its agent's code: sent, the client becomes the agent's
 * lead (the result says IS_MENU_DIRTY: the menus change); skipped, the skip is recorded. With
 * SHOW_MAIN_MENU_ON_NEXT the main menu opens next.
 */
class CreateLeadActivity : AppCompatActivity() {

    enum class IntentKey(val key: String) {
        SHOW_MAIN_MENU_ON_NEXT("showMainMenuOnNext"),
        IS_MENU_DIRTY("isMenuDirty")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CreateLeadMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.createButton.setOnClickListener {
            NetworkRequestHelper.getInstance().addToRequestQueue(CreateLead(
                binding.firstNameEditText.text.toString(), binding.lastNameEditText.text.toString(), binding.emailEditText.text.toString()
            ) { _, leadId ->
                SettingsHelper.savePublicClientLeadId(leadId)
                SettingsHelper.saveDemiBrandingFormLastSkip(null)
                setResult(Activity.RESULT_OK, Intent().putExtra(IntentKey.IS_MENU_DIRTY.key, true))
                next()
            })
        }
        binding.skipButton.setOnClickListener {
            SettingsHelper.saveDemiBrandingFormLastSkip(System.currentTimeMillis())
            next()
        }
    }

    private fun next() {
        if (intent.getBooleanExtra(IntentKey.SHOW_MAIN_MENU_ON_NEXT.key, true)) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
