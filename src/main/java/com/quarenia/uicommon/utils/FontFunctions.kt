package com.quarenia.uicommon.utils

import android.content.Context
import android.graphics.Typeface
import com.quarenia.uicommon.global.getContextOrApplication

/** FontUtils.getMediumTypeface in the plain-function form some screens import. */
fun getMediumTypeface(context: Context = getContextOrApplication()): Typeface = FontUtils.getMediumTypeface(context)
