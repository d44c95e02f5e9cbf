package com.quarenia.trade.utils

import android.content.Context
import java.io.File

/**
 * The directory that compressed images are written to before upload, inside the app's cache, and
 * its clean-up on logout and at start.
 */
object LubanCacheManager {

    private const val DIR_NAME = "luban_cache"

    @JvmStatic
    val instance: LubanCacheManager
        get() = this

    /** The directory's path; it is created when missing. */
    @JvmStatic
    fun getCacheDirPath(context: Context): String {
        val dir = File(context.cacheDir, DIR_NAME)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /** Deletes everything in the directory, keeping the directory itself. */
    @JvmStatic
    fun clearCache(context: Context?) {
        if (context == null) return
        File(context.cacheDir, DIR_NAME).listFiles()?.forEach { it.deleteRecursively() }
    }
}
