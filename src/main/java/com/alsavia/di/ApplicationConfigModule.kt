/*
 * Declares how the current application config is read: each request for the interactor builds a
 * new interactor over a new local data source, and each gets its one dependency by type from the
 * container.
 */
package com.alsavia.di

import com.quanelor.datasource.local.applicationconfig.CurrentApplicationConfigLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.applicationconfig.impl.GetCurrentApplicationConfigInteractorImpl
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import org.koin.dsl.module

val applicationConfigModule = module {
    factory<CurrentApplicationConfigLocalDataSource> { CurrentApplicationConfigLocalDataSourceImpl(get()) }
    factory<GetCurrentApplicationConfigInteractor> { GetCurrentApplicationConfigInteractorImpl(get()) }
}
