/*
 * Single-call contract that returns the help center content.
 */
package com.quanelor.interactor.helpcenter

import com.quanelor.data.helpcenter.HelpCenter

interface GetHelpCenterInteractor {
  fun execute(): HelpCenter
}
