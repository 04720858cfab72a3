package com.quanelor.interactor.refvalues.applabel

import com.quanelor.data.LabelKey
import com.quanelor.data.applabel.AppLabel

interface GetAppLabelInteractor {
    /**
     * The server's text for this key, kept in the app label store.
     */
    fun execute(labelKey: LabelKey): AppLabel
}
