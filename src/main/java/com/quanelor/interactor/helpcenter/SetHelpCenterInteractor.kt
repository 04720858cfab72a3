/*
 * Single-call contract that stores the given help center content.
 */
package com.quanelor.interactor.helpcenter

import com.quanelor.data.helpcenter.HelpCenter

interface SetHelpCenterInteractor  {
  fun execute(helpCenter: HelpCenter)
}
