package com.alsavia.ui.common.component.string

import androidx.compose.runtime.Composable
import com.quanelor.data.application.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import org.koin.java.KoinJavaComponent

/**
 * Resolves through Koin on every call; any failure, including a missing binding, yields the id's
 * text.
 */
@Composable
fun stringResource(id: StringId): String = try {
    KoinJavaComponent.inject<GetStringResourceInteractor>(GetStringResourceInteractor::class.java).value.execute(id)
}catch (e:Throwable){
    // Falls back to the id itself when the string can't be resolved
    id.toString()
}
