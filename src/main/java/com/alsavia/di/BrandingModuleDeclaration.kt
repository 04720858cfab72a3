/*
 * Lists the branding bindings as a ModuleDeclaration, a lambda over a Koin Module, rather than as
 * a finished module, so callers can apply it inside their own module block. Every entry is a
 * factory, so each request builds new objects. BrandingColorProvider resolves its five constructor
 * arguments by type each time one is built.
 */
package com.alsavia.di

import com.alsavia.ui.branding.DefaultBrandingColorsGenericResourceFetcherImpl
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.color.ColorParser
import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.branding.current.GetCurrentBrandingConfigInteractor
import com.quanelor.interactor.branding.current.impl.GetCurrentBrandingConfigInteractorImpl
import com.quanelor.interactor.branding.defaultconfig.DefaultBrandingColorsGenericResourceFetcher
import com.quanelor.interactor.branding.defaultconfig.GetDefaultBrandingColorsInteractor
import com.quanelor.interactor.branding.defaultconfig.impl.GetDefaultBrandingColorsInteractorImpl
import com.quanelor.interactor.branding.impl.IsBrandingAvailableInteractorImpl
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import org.koin.dsl.ModuleDeclaration

/**
 * Nothing is registered until this lambda runs with a Module as its receiver, for example when it
 * is passed to Koin's module builder.
 */
val brandingModuleDeclaration: ModuleDeclaration = {
    factory<CurrentBrandingConfigLocalDataSource> { CurrentBrandingConfigLocalDataSourceImpl(get()) }
    factory<GetCurrentBrandingConfigInteractor> { GetCurrentBrandingConfigInteractorImpl(get()) }
    factory<DefaultBrandingColorsGenericResourceFetcher> { DefaultBrandingColorsGenericResourceFetcherImpl(get()) }
    factory<GetDefaultBrandingColorsInteractor> { GetDefaultBrandingColorsInteractorImpl(get()) }
    factory { ColorParser() }
    factory { BrandingColorProvider(get(), get(), get(), get(), get()) }
    factory<IsBrandingAvailableInteractor> { IsBrandingAvailableInteractorImpl(get()) }
}
