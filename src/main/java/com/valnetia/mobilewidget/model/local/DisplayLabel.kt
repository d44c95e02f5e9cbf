package com.valnetia.mobilewidget.model.local

import androidx.annotation.AttrRes

/**
 * The quote timer's label: the countdown text, the theme colour attribute it is drawn in and the
 * message shown next to it.
 */
data class DisplayLabel(
    @JvmField val text: String,
    @JvmField @AttrRes val colorAttr: Int,
    @JvmField val source: PriceUpdateMessageSource,
)
