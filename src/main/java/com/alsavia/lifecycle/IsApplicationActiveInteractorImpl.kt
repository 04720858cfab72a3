package com.alsavia.lifecycle

import com.alsavia.network.error.CurrentActivityTracker
import com.quanelor.interactor.applicationconfig.IsApplicationActiveInteractor

/**
 * The app is active while one of its screens is on screen (resumed).
 */
class IsApplicationActiveInteractorImpl : IsApplicationActiveInteractor {
    override fun execute(): Boolean = CurrentActivityTracker.activity != null
}
