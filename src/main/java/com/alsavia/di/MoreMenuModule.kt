/*
 * Binds the More menu's view models and the interactors behind its settings: languages, current
 * server, board, branding reset, portal-client check and social login. Apart from the two view
 * models, every entry is a factory, so each request builds a new object and resolves its
 * constructor arguments by type. The language and the server URL can change at run time, so they
 * are passed as functions that read SettingsHelper when called, not as values read once.
 */
package com.alsavia.di

import com.alsavia.R
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.mainmenu.tabcontent.moremenu.PushConfigViewModel
import com.alsavia.ui.viewtour.ViewTourViewModel
import com.quanelor.data.Language
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.sociallogin.SocialLoginLocalDataSource
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor.applicationconfig.impl.IsPortalContentClientInteractorImpl
import com.quanelor.interactor.board.ClearCurrentBoardInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.board.impl.ClearCurrentBoardInteractorImpl
import com.quanelor.interactor.board.impl.GetCurrentBoardInteractorImpl
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor
import com.quanelor.interactor.branding.current.impl.ClearCurrentBrandingConfigInteractorImpl
import com.quanelor.interactor.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.hosttype.impl.GetCurrentHostTypeInteractorImpl
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.language.impl.GetApplicationLanguagesInteractorImpl
import com.quanelor.interactor.language.impl.GetCurrentLanguageInteractorImpl
import com.quanelor.interactor.sociallogin.GetSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor
import com.quanelor.interactor.sociallogin.UpdateSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.impl.GetSocialLoginConfigInteractorImpl
import com.quanelor.interactor.sociallogin.impl.GetSocialLoginInfoInteractorImpl
import com.quanelor.interactor.sociallogin.impl.IsSocialLoginAvailableInteractorImpl
import com.quanelor.interactor.sociallogin.impl.UpdateSocialLoginConfigInteractorImpl
import com.quanelor.localdatasource.board.CurrentBoardLocalDataSourceImpl
import com.quanelor.localdatasource.sociallogin.SocialLoginLocalDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the More menus read: the languages (the app's, from its resources), the server the app
 * talks to, the board, the social login, and the menus' view models.
 */
val moreMenuModule = module {
    viewModel { PushConfigViewModel() }
    // Takes the application context's Resources, so the view model holds no activity.
    viewModel { ViewTourViewModel(androidContext().resources) }

    // Pairs the two string arrays by index with zip. The result is as long as the shorter array,
    // so with 3 keys and 2 labels only the first 2 languages are offered. Both arrays are read
    // again on every request.
    factory<GetApplicationLanguagesInteractor> {
        val resources = androidContext().resources
        GetApplicationLanguagesInteractorImpl(
            resources.getStringArray(R.array.application_language_keys)
                .zip(resources.getStringArray(R.array.application_language_labels)) { key, label -> Language(key, label) }
        )
    }
    // The language is passed as a lambda, so every read sees the current setting; the second
    // argument is resolved by type.
    factory<GetCurrentLanguageInteractor> { GetCurrentLanguageInteractorImpl({ SettingsHelper.getLanguage() }, get()) }
    factory<GetCurrentHostTypeInteractor> {
        // The lambda reads the server URL stored in SettingsHelper at call time, while the default
        // URL string is read from resources once, when this interactor is built.
        GetCurrentHostTypeInteractorImpl({ SettingsHelper.getServerUrl() }, androidContext().getString(R.string.default_server_url))
    }

    factory<CurrentBoardLocalDataSource> { CurrentBoardLocalDataSourceImpl(get()) }
    factory<GetCurrentBoardInteractor> { GetCurrentBoardInteractorImpl(get()) }
    factory<ClearCurrentBoardInteractor> { ClearCurrentBoardInteractorImpl(get()) }
    factory<ClearCurrentBrandingConfigInteractor> { ClearCurrentBrandingConfigInteractorImpl(get()) }
    // Two constructor arguments, each resolved by type when the interactor is requested.
    factory<IsPortalContentClientInteractor> { IsPortalContentClientInteractorImpl(get(), get()) }

    factory<SocialLoginLocalDataSource> { SocialLoginLocalDataSourceImpl(get()) }
    factory<IsSocialLoginAvailableInteractor> { IsSocialLoginAvailableInteractorImpl(get()) }
    factory<GetSocialLoginInfoInteractor> { GetSocialLoginInfoInteractorImpl(get()) }
    factory<GetSocialLoginConfigInteractor> { GetSocialLoginConfigInteractorImpl(get()) }
    factory<UpdateSocialLoginConfigInteractor> { UpdateSocialLoginConfigInteractorImpl(get()) }
}
