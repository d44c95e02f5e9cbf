package com.quarenia.uicommon.utils

import android.content.Context

/**
 * Screen size and density helpers under the name some screens use; see DensityUtils.
 */
object ScreenUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = DensityUtils.getScreenWidth(context)
}
