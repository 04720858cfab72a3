package com.alsavia.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.koin.java.KoinJavaComponent
import java.io.File

object FileUtil {
    /**
     * The image saved under this name in the app's files, or null when there is none.
     */
    @JvmStatic
    fun loadImageFromFile(fileName: String): Bitmap? =
        File(KoinJavaComponent.get<Context>(Context::class.java).filesDir, fileName)
            .takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
}
