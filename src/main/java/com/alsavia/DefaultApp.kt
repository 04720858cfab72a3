package com.alsavia

import android.app.Application
import com.alsavia.di.applicationConfigModule
import com.alsavia.di.brandingModuleDeclaration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The application: starts Koin with the project's modules.
 */
class DefaultApp : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@DefaultApp)
            modules(
                applicationConfigModule,
                module(moduleDeclaration = brandingModuleDeclaration)
            )
        }
    }
}
