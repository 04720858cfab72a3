package com.alsavia.network.error.dialog

import androidx.fragment.app.DialogFragment
import com.quanelor.exception.service.ServiceException

/**
 * A dialog for an error the server reported; it shows the server's title.
 */
abstract class BaseServiceErrorDialog(protected val exception: ServiceException) : DialogFragment() {

    protected val title: String?
        get() = exception.title
}
