/*
 * Wraps named module declarations into Koin modules, plus one inline help-center module, and
 * getRefValueModule returns all ten together so they can be loaded at once. Only brandingModule is
 * public, so it can also be referenced on its own.
 */
package com.alsavia.di

import com.quanelor.datasource.local.helpcenter.HelpCenterLocalDataSource
import com.quanelor.interactor.helpcenter.GetHelpCenterInteractor
import com.quanelor.interactor.helpcenter.SetHelpCenterInteractor
import com.quanelor.interactor.helpcenter.impl.GetHelpCenterInteractorImpl
import com.quanelor.interactor.helpcenter.impl.SetHelpCenterInteractorImpl
import com.quanelor.localdatasource.helpcenter.HelpCenterLocalDataSourceImpl
import org.koin.dsl.module

private val colorModule =
    module(moduleDeclaration = colorModuleDeclaration)

private val appLabelModule =
    module(moduleDeclaration = appLabelModuleDeclaration)

private val genderModule =
    module(moduleDeclaration = genderModuleDeclaration)

private val autoPostTypeModule =
    module(moduleDeclaration = autoPostTypeModuleDeclaration)

/**
 * Public, unlike its siblings, yet still included in the array below.
 */
val brandingModule =
    module(moduleDeclaration = brandingModuleDeclaration)

private val appVersionModule =
    module(moduleDeclaration = appVersionModuleDeclaration)

private val cityModule =
    module(moduleDeclaration = cityModuleDeclaration)

private val listingCategoryModule =
    module(moduleDeclaration = listingCategoryModuleDeclaration)

private val policyModule =
    module(moduleDeclaration = policyModuleDeclaration)

private val helpCenterModule =
    module {
        // A factory builds a new instance on every injection, and get() resolves the constructor
        // argument from the Koin graph.
        factory<HelpCenterLocalDataSource> { HelpCenterLocalDataSourceImpl(get()) }
        // get() infers the requested type from the dataSource parameter, so this needs a matching
        // binding, such as the factory above.
        factory<GetHelpCenterInteractor> { GetHelpCenterInteractorImpl(dataSource = get()) }
        factory<SetHelpCenterInteractor> { SetHelpCenterInteractorImpl(dataSource = get()) }
    }

/**
 * Builds a new array on each call, in the order listed.
 */
fun getRefValueModule() =
    arrayOf(
        colorModule,
        appLabelModule,
        genderModule,
        brandingModule,
        autoPostTypeModule,
        appVersionModule,
        cityModule,
        listingCategoryModule,
        policyModule,
        helpCenterModule,
    )
