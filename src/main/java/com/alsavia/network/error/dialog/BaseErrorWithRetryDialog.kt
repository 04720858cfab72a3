package com.alsavia.network.error.dialog

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alsavia.R
import com.alsavia.network.error.OnRetryListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog for a request that failed on the way: it shows the message and offers to try again.
 */
abstract class BaseErrorWithRetryDialog(private val onRetryListener: OnRetryListener) : DialogFragment() {

    abstract val message: String

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.common_retry) { _, _ ->
                onRetryListener.onRetry()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }
}
