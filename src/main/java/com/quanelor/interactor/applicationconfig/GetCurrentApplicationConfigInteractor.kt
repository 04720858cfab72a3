/*
 * Gives the app's current config, which the free and portal-content checks read on each call.
 */
package com.quanelor.interactor.applicationconfig

import com.quanelor.data.application.ApplicationConfig

interface GetCurrentApplicationConfigInteractor {
    fun execute(): ApplicationConfig
}
