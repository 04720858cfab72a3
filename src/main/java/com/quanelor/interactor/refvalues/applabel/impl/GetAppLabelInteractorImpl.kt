package com.quanelor.interactor.refvalues.applabel.impl

import android.content.Context
import com.quanelor.data.LabelKey
import com.quanelor.data.applabel.AppLabel
import com.quanelor.interactor.refvalues.applabel.GetAppLabelInteractor
import com.quanelor.localdatasource.LocalDataSourceConstant.APP_STORE_NAME_APP_LABEL

/**
 * Reads the label stored under the key's name in the app label store.
 */
class GetAppLabelInteractorImpl(private val context: Context) : GetAppLabelInteractor {
    override fun execute(labelKey: LabelKey) = AppLabel(
        context.getSharedPreferences(APP_STORE_NAME_APP_LABEL, Context.MODE_PRIVATE).getString(labelKey.key, null).orEmpty()
    )
}
