/*
 * Display-ready widget row holding text values and pre-rendered bitmaps; chart and icon may be
 * null, and trailing fields default to empty.
 */
package com.quarenia.trade.modules.appwidget.model

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class WidgetMarketItem(
    val asset: String,
    val price: String,
    val changeRate: String,
    val chart: Bitmap?,
    val coinFullName: String = "",
    val coinIcon: Bitmap? = null,
    val market: String = "",
    val quoteCurrency: String = "",
)
