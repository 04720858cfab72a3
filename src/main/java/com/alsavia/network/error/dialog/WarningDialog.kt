/*
 * Shows a warning exception as an alert titled by the base dialog, with the exception message as
 * body and one OK button that only dismisses it.
 */
package com.alsavia.network.error.dialog

import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.exception.service.WarningException
import com.alsavia.R

class WarningDialog(exception: WarningException) : BaseServiceErrorDialog(exception) {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(exception.message)
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    dialog?.dismiss()
                }
                .create()
    }

}
