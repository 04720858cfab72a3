package com.alsavia.ui.utils.dialog

import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialogs.
 */
open class BaseDialogFragment : DialogFragment()
