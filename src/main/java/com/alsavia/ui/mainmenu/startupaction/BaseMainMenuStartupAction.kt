/*
 * Serializable base that names the main-menu tab a startup action targets.
 */
package com.alsavia.ui.mainmenu.startupaction

import com.alsavia.ui.mainmenu.MainMenuTabKey
import java.io.Serializable

abstract class BaseMainMenuStartupAction(val startupTabKey: MainMenuTabKey) : Serializable {

}
