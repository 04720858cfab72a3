/*
 * Returns help center content by reading it straight from the local data source, with no caching
 * or mapping of its own.
 */
package com.quanelor.interactor.helpcenter.impl

import com.quanelor.data.helpcenter.HelpCenter
import com.quanelor.datasource.local.helpcenter.HelpCenterLocalDataSource
import com.quanelor.interactor.helpcenter.GetHelpCenterInteractor

class GetHelpCenterInteractorImpl(private val dataSource: HelpCenterLocalDataSource) :
  GetHelpCenterInteractor {

  override fun execute(): HelpCenter = dataSource.getHelpCenter()
}
