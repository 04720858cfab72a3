/*
 * Shows a service error as an alert titled by the base dialog, with the exception message as its
 * body; the single OK button only dismisses it, with no retry or logout.
 */
package com.alsavia.network.error.dialog

import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.exception.service.AppErrorGenericException
import com.alsavia.R

class GenericErrorDialog(exception: AppErrorGenericException) : BaseServiceErrorDialog(exception) {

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
