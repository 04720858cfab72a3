/*
 * Data-binding adapters that tint Material text fields and buttons with the branding colour of an
 * AppColorTheme. Both go through getBrandingColor, which fetches the BrandingColorProvider from
 * Koin on each call and maps the theme to one of its colours.
 */
package com.alsavia.ui.common.bindingadapter

import android.content.res.ColorStateList
import androidx.databinding.BindingAdapter
import com.alsavia.ui.common.color.BrandingColorProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.quanelor.data.AppColorTheme
import org.koin.java.KoinJavaComponent

/**
 * Gives an outlined text field the branding colour of the theme (the accent when none is given)
 * for its focused outline and hint.
 */
@BindingAdapter("outlinedTextFieldColor")
fun setOutlinedTextFieldColor(textInputLayout: TextInputLayout, colorTheme: AppColorTheme?) {
    val color = getBrandingColor(colorTheme ?: AppColorTheme.ACCENT)
    textInputLayout.boxStrokeColor = color
    textInputLayout.hintTextColor = ColorStateList.valueOf(color)
}

/**
 * Unlike the text field adapter, this one takes a non-null theme, so a bound null value fails
 * Kotlin's parameter null check.
 */
@BindingAdapter("buttonColor")
fun setButtonColor(button: MaterialButton, colorTheme: AppColorTheme) {
    button.backgroundTintList = ColorStateList.valueOf(getBrandingColor(colorTheme))
}

private fun getBrandingColor(colorTheme: AppColorTheme): Int {
    val brandingColorProvider: BrandingColorProvider = KoinJavaComponent.get(BrandingColorProvider::class.java)
    // This when is used as an expression, so it must be exhaustive: each new AppColorTheme entry
    // needs its own branch here or the code stops compiling.
    return when (colorTheme) {
        AppColorTheme.ACCENT -> brandingColorProvider.accentColor
    }
}
