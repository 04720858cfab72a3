/*
 * Binds, in Koin, the store of the mortgage calculator's current settings, built on the Android
 * context, and the interactors that read and update it; all three are factories, so each injection
 * gets a new instance.
 */
package com.alsavia.di

import com.quanelor.datasource.local.calculator.CurrentCalculatorInfoLocalDataSource
import com.quanelor.interactor.calculator.GetCurrentCalculatorInfoInteractor
import com.quanelor.interactor.calculator.UpdateCurrentCalculatorInfoInteractor
import com.quanelor.localdatasource.calculator.CurrentCalculatorInfoLocalDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The tools: the mortgage calculator's kept settings.
 */
val toolsModule = module {
    factory<CurrentCalculatorInfoLocalDataSource> { CurrentCalculatorInfoLocalDataSourceImpl(androidContext()) }
    factory { GetCurrentCalculatorInfoInteractor(get()) }
    factory { UpdateCurrentCalculatorInfoInteractor(get()) }
}
