/*
 * Base fragment that gives subclasses a null-tolerant way to cancel a pending get request.
 */
package com.alsavia.ui.common

import androidx.fragment.app.Fragment
import com.quanelor.remotedatasource.getrequests.GetRequest

open class BaseFragment : Fragment() {

    protected fun cancelGetRequest(pGetRequest: GetRequest?) {
        pGetRequest?.cancel()
    }
}
