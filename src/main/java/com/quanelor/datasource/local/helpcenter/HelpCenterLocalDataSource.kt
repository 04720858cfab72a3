/*
 * Reads, saves and clears the locally stored help center content.
 */
package com.quanelor.datasource.local.helpcenter

import com.quanelor.data.helpcenter.HelpCenter

interface HelpCenterLocalDataSource {
  fun getHelpCenter(): HelpCenter
  fun saveHelpCenter(policy: HelpCenter)
  fun clean()
}
