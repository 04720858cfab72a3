package com.alsavia.di

import com.quanelor.datasource.local.gender.GenderLocalDataSource
import com.quanelor.datasource.local.policy.PrivacyPolicyLocalDataSource
import com.quanelor.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.interactor.policy.GetPrivacyPolicyInteractor
import com.quanelor.interactor.policy.impl.GetPrivacyPolicyInteractorImpl
import com.quanelor.interactor.refvalues.applabel.GetAppLabelInteractor
import com.quanelor.interactor.refvalues.applabel.impl.GetAppLabelInteractorImpl
import com.quanelor.localdatasource.gender.GenderLocalDataSourceImpl
import com.quanelor.localdatasource.policy.PrivacyPolicyLocalDataSourceImpl
import com.quanelor.localdatasource.refvalues.CityLocalDataSourceImpl
import org.koin.dsl.ModuleDeclaration

/*
 * The reference values the server gives (getRefValueModule() loads these with the branding and
 * the help center). The colour, auto-post type, app version and listing category values have no
 * store in this build yet: their declarations declare nothing.
 */

val colorModuleDeclaration: ModuleDeclaration = {}

val appLabelModuleDeclaration: ModuleDeclaration = {
    factory<GetAppLabelInteractor> { GetAppLabelInteractorImpl(get()) }
}

val genderModuleDeclaration: ModuleDeclaration = {
    factory<GenderLocalDataSource> { GenderLocalDataSourceImpl(get()) }
}

val autoPostTypeModuleDeclaration: ModuleDeclaration = {}

val appVersionModuleDeclaration: ModuleDeclaration = {}

val cityModuleDeclaration: ModuleDeclaration = {
    factory<CityLocalDataSource> { CityLocalDataSourceImpl(get()) }
}

val listingCategoryModuleDeclaration: ModuleDeclaration = {}

val policyModuleDeclaration: ModuleDeclaration = {
    factory<PrivacyPolicyLocalDataSource> { PrivacyPolicyLocalDataSourceImpl(get()) }
    factory<GetPrivacyPolicyInteractor> { GetPrivacyPolicyInteractorImpl(get()) }
}
