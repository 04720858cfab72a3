/*
 * Keeps the privacy policy as Gson JSON under one key in the shared app preferences file. save
 * overwrites the entry with the whole policy. get parses the entry on each call and builds a
 * default-constructed PrivacyPolicy when the key is missing.
 */
package com.quanelor.localdatasource.policy

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data.policy.PrivacyPolicy
import com.quanelor.datasource.local.policy.PrivacyPolicyLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.APP_STORE_NAME

/**
 * Gson JSON in the app store, beside the help center; nothing stored gives an empty policy.
 */
class PrivacyPolicyLocalDataSourceImpl(private val context: Context) : PrivacyPolicyLocalDataSource {

    override fun get(): PrivacyPolicy =
        preferences().getString(PRIVACY_POLICY_KEY, null)?.let { Gson().fromJson(it, PrivacyPolicy::class.java) }
            ?: PrivacyPolicy()

    override fun save(privacyPolicy: PrivacyPolicy) {
        preferences().edit { putString(PRIVACY_POLICY_KEY, Gson().toJson(privacyPolicy)) }
    }

    private fun preferences() = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PRIVACY_POLICY_KEY = "privacy_policy"
    }
}
