/*
 * Stores help center content by handing it straight to the local data source's saveHelpCenter,
 * with no checks or mapping of its own.
 */
package com.quanelor.interactor.helpcenter.impl

import com.quanelor.data.helpcenter.HelpCenter
import com.quanelor.datasource.local.helpcenter.HelpCenterLocalDataSource
import com.quanelor.interactor.helpcenter.SetHelpCenterInteractor

class SetHelpCenterInteractorImpl(private val dataSource: HelpCenterLocalDataSource) :
  SetHelpCenterInteractor {

  override fun execute(helpCenter: HelpCenter) = dataSource.saveHelpCenter(helpCenter)
}
