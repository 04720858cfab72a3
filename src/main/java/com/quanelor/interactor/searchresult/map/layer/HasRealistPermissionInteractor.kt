/*
 * Contract that reports whether the Realist permission is granted.
 */
package com.quanelor.interactor.searchresult.map.layer

interface HasRealistPermissionInteractor {
    fun execute(): Boolean
}
