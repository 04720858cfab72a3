package com.quanelor.remotedatasource.getrequests.wrapper

/**
 * Texts of the app that the remote layer needs.
 */
interface StringResourceWrapper {
    fun getFavoriteSortFilterByDateLabel(): String
}
