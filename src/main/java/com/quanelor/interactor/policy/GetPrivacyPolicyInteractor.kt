package com.quanelor.interactor.policy

import com.quanelor.data.policy.PrivacyPolicy

interface GetPrivacyPolicyInteractor {
    /**
     * The stored privacy policy, or an empty one.
     */
    fun execute(): PrivacyPolicy
}
