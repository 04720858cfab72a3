package com.alsavia.ui.hotSheet.picker

import androidx.fragment.app.Fragment

/**
 * Base of the screens that set up the user's hot sheets.
 */
open class BaseHotsheetSettingsFragment : Fragment()
