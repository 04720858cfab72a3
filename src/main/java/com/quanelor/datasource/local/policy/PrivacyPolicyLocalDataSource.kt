/*
 * Saves the privacy policy link and reads it back as a PrivacyPolicy.
 */
package com.quanelor.datasource.local.policy

import com.quanelor.data.policy.PrivacyPolicy

interface PrivacyPolicyLocalDataSource {
    fun get(): PrivacyPolicy
    fun save(privacyPolicy: PrivacyPolicy)
}
