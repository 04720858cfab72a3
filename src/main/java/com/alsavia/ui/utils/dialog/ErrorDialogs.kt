package com.alsavia.ui.utils.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.network.error.CurrentActivityTracker
import com.alsavia.network.error.OnRetryListener
import com.alsavia.network.error.dialog.GenericErrorDialog
import com.alsavia.network.error.dialog.HttpErrorDialog
import com.alsavia.network.error.dialog.InvalidPublicAccessCredentialsDialog
import com.alsavia.network.error.dialog.InvalidUserCredentialsDialog
import com.alsavia.network.error.dialog.LoginRedirectionDialog
import com.alsavia.network.error.dialog.NoConnectivityDialog
import com.alsavia.network.error.dialog.RequestTimeoutDialog
import com.alsavia.network.error.dialog.WarningDialog
import com.quanelor.data.FetchDataError
import com.quanelor.exception.general.HttpErrorException
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.exception.service.WarningException
import com.quanelor.remotedatasource.getrequests.GetRequest

/**
 * Shows the dialog for a failed request that its caller left unhandled, on the activity on
 * screen. Nothing is shown while no activity is.
 */
object ErrorDialogs {
    private const val TAG = "errorDialog"

    /**
     * The error code tells the dialog (see the GetRequest error codes); an HTTP status shows the
     * server error dialog. Retrying reloads the screen.
     */
    @JvmStatic
    fun showErrorDialog(errorCode: Int, errorTitle: String?, errorMessage: String?) {
        val activity = CurrentActivityTracker.activity ?: return
        val retry = OnRetryListener { activity.recreate() }
        val dialog: DialogFragment = when (errorCode) {
            GetRequest.ERROR_NO_CONNECTIVITY -> NoConnectivityDialog(retry)
            GetRequest.ERROR_TIMEOUT -> RequestTimeoutDialog(retry)
            GetRequest.ERROR_INVALID_USER_CREDENTIALS ->
                InvalidUserCredentialsDialog(AppErrorGenericException(errorCode, errorTitle, errorMessage))
            GetRequest.ERROR_INVALID_PUBLIC_ACCESS_CREDENTIALS ->
                InvalidPublicAccessCredentialsDialog(AppErrorGenericException(errorCode, errorTitle, errorMessage))
            GetRequest.ERROR_LOGIN_REDIRECTION -> LoginRedirectionDialog.newInstance(errorMessage.orEmpty())
            GetRequest.ERROR_WARNING -> WarningDialog(WarningException(errorCode, errorTitle, errorMessage))
            in HTTP_ERROR_STATUSES -> HttpErrorDialog(HttpErrorException(errorCode, errorMessage), retry)
            else -> GenericErrorDialog(AppErrorGenericException(errorCode, errorTitle, errorMessage))
        }
        dialog.show(activity.supportFragmentManager, TAG)
    }

    /**
     * The dialog for an error a view model reports.
     */
    @JvmStatic
    fun showErrorDialog(error: FetchDataError) = showErrorDialog(error.errorCode, error.errorCodeName, error.errorDescription)

    /**
     * A message with an OK button that calls onClick (the dialog can't be dismissed otherwise).
     */
    @JvmStatic
    fun showErrorDialog(message: String, onClick: DialogInterface.OnClickListener) {
        val activity = CurrentActivityTracker.activity ?: return
        MaterialAlertDialogBuilder(activity).setMessage(message).setCancelable(false)
            .setPositiveButton(android.R.string.ok, onClick).show()
    }

    private val HTTP_ERROR_STATUSES = 400..599
}
