package com.alsavia.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * The app's files.
 */
object FileUtil {

    /**
     * The image of this file (a path, or a name in the app's files), or null when there is none.
     */
    fun loadImageFromFile(path: String): Bitmap? {
        val file = File(path).takeIf { it.isAbsolute } ?: File(KoinJavaComponent.get(Context::class.java).filesDir, path)
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }
}
