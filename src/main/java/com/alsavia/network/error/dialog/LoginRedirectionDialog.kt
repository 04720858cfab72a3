/*
 * Shows a message and, on OK or cancel, sends the user to the login screen in a cleared task. The
 * message travels in the fragment arguments set by newInstance, so it survives when the system
 * recreates the dialog.
 */
package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.ui.login.ProspectsLogin

class LoginRedirectionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
                .setMessage(arguments?.getString(MESSAGE_KEY))
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    redirectToLoginActivity()
                }
                .create()
    }

    /**
     * Cancelling skips the button listener, so the redirect also runs here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        redirectToLoginActivity()
    }

    private fun redirectToLoginActivity() {
        // create new intent to finish the other activities and restart the application
        val intent = Intent(activity, ProspectsLogin::class.java)
        // Clears every activity in the task so the login screen starts alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(ProspectsLogin.IntentKey.LOGIN_ERROR_CODE_EXIST.getKey(), true)
        activity?.startActivity(intent)
    }


    companion object {

        private const val MESSAGE_KEY = "message"

        /**
         * Builds the dialog with its message in arguments; without this, getString finds no key
         * and the dialog gets a null message.
         */
        fun newInstance(message: String) : LoginRedirectionDialog {
            return LoginRedirectionDialog().apply {
                val args = Bundle()
                args.putString(MESSAGE_KEY, message)
                arguments = args
            }
        }

    }

}
