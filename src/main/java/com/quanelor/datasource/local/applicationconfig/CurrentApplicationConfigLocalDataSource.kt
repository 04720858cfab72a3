package com.quanelor.datasource.local.applicationconfig

import com.quanelor.data.application.ApplicationConfig

/**
 * The application config that the login leaves for this installation.
 */
interface CurrentApplicationConfigLocalDataSource {
    fun get(): ApplicationConfig
    fun update(applicationConfig: ApplicationConfig)
}
