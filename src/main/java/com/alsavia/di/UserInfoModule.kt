/*
 * Registers Koin definitions for current-user and team info, binding local data sources and
 * interactors to their interfaces and the two remote mappers to their own classes. Every entry is
 * a factory, so each injection builds a new instance, and each get() resolves a constructor
 * argument by type from the loaded modules.
 */
package com.alsavia.di

import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource
import com.quanelor.datasource.local.user.userinfo.TeamInfoLocalDataSource
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.interactor.user.current.GetTeamInfoInteractor
import com.quanelor.interactor.user.current.SetCurrentUserInfoInteractor
import com.quanelor.interactor.user.current.impl.CleanCurrentUserInfoInteractorImpl
import com.quanelor.interactor.user.current.impl.GetCurrentUserInfoInteractorImpl
import com.quanelor.interactor.user.current.impl.GetTeamInfoInteractorImpl
import com.quanelor.interactor.user.current.impl.SetCurrentUserInfoInteractorImpl
import com.quanelor.localdatasource.user.current.CurrentUserInfoLocalDataSourceImpl
import com.quanelor.localdatasource.user.current.TeamInfoLocalDataSourceImpl
import com.quanelor.remotedatasource.user.TeamInfoRemoteEntityMapper
import com.quanelor.remotedatasource.user.UserInfoRemoteEntityMapper
import org.koin.dsl.module

val userInfoModule = module {
  // The single argument must be registered in another loaded module, since nothing here provides
  // it.
  factory { UserInfoRemoteEntityMapper(get()) }

  factory<CurrentUserInfoLocalDataSource> {
    CurrentUserInfoLocalDataSourceImpl(get())
  }
  factory<CleanCurrentUserInfoInteractor> { CleanCurrentUserInfoInteractorImpl(get()) }
  factory<GetCurrentUserInfoInteractor> {
    GetCurrentUserInfoInteractorImpl(get())
  }
  factory<SetCurrentUserInfoInteractor> {
    // Three arguments are resolved by type; any type missing from the loaded modules makes
    // resolution fail when this interactor is injected.
    SetCurrentUserInfoInteractorImpl(get(), get(), get())
  }
  factory<TeamInfoLocalDataSource> { TeamInfoLocalDataSourceImpl(get()) }
  factory { TeamInfoRemoteEntityMapper() }
  factory<GetTeamInfoInteractor> { GetTeamInfoInteractorImpl(get()) }
}
