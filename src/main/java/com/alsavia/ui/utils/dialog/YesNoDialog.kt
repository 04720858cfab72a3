package com.alsavia.ui.utils.dialog

import android.content.Context
import com.alsavia.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A question with Yes and No; only Yes runs onYes.
 */
class YesNoDialog {
    fun create(context: Context, message: String, onYes: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.common_yes) { _, _ -> onYes() }
            .setNegativeButton(R.string.common_no, null)
            .show()
    }
}
