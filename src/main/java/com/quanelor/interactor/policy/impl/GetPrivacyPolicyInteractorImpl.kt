/*
 * Returns the privacy policy kept by PrivacyPolicyLocalDataSource, with no fetch or fallback of
 * its own.
 */
package com.quanelor.interactor.policy.impl

import com.quanelor.datasource.local.policy.PrivacyPolicyLocalDataSource
import com.quanelor.interactor.policy.GetPrivacyPolicyInteractor

class GetPrivacyPolicyInteractorImpl(private val dataSource: PrivacyPolicyLocalDataSource) : GetPrivacyPolicyInteractor {
    override fun execute() = dataSource.get()
}
