/*
 * Loads the app's regular and medium typefaces from font resources and falls back to platform
 * defaults. Each getter's context defaults to the current activity or the application through
 * AppContextHolder, so that holder must be set up first. A missing resource is reported to the
 * holder and replaced by a default face, and the other getters forward to the regular face.
 */
package com.quarenia.uicommon.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.quarenia.uicommon.CommonStyleIds
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.uicommon.global.getContextOrApplication

object FontUtils {
    @JvmStatic
    fun getRegularTypeface(context: Context = getContextOrApplication()): Typeface {
        return try {
            // A null result from getFont falls back to DEFAULT without a report; only
            // NotFoundException is reported.
            ResourcesCompat.getFont(context, CommonStyleIds.primaryId)
                ?: Typeface.DEFAULT
        } catch (e: Resources.NotFoundException) {
            AppContextHolder.reportError(
                "FontUtils.getFontTypeface",
                e,
            )
            Typeface.DEFAULT
        }
    }

    @JvmStatic
    fun getMediumTypeface(context: Context = getContextOrApplication()): Typeface {
        return try {
            ResourcesCompat.getFont(context, CommonStyleIds.secondaryId)
                ?: Typeface.DEFAULT_BOLD
        } catch (e: Resources.NotFoundException) {
            AppContextHolder.reportError(
                "FontUtils.getMediumFontTypeface",
                e,
            )
            Typeface.DEFAULT_BOLD
        }
    }

    /**
     * The face the number views draw digits in. The app ships one text family, so this is its
     * regular face.
     */
    @JvmStatic
    fun getDigitalTypeface(context: Context = getContextOrApplication()): Typeface {
        return getRegularTypeface(context)
    }

    /**
     * The regular face under its short name.
     */
    @JvmStatic
    @JvmOverloads
    fun getTypeface(context: Context = getContextOrApplication()): Typeface = getRegularTypeface(context)

    @JvmStatic
    fun digitalTypeface(context: Context): Typeface = getDigitalTypeface(context)
}
