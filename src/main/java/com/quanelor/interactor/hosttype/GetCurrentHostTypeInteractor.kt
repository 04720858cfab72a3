/*
 * Tells whether the app targets the production server or another one.
 */
package com.quanelor.interactor.hosttype

import com.quanelor.data.HostType

interface GetCurrentHostTypeInteractor {
    fun execute(): HostType
}
