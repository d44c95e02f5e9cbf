/*
 * Bundles background, icon resource, icon tint and text colour as one comparable value.
 */
package com.quarenia.trade.modules.quickbuy.order.component

import androidx.compose.ui.graphics.Color

internal data class BadgeStyle(
    val backgroundColor: Color,
    val iconRes: Int,
    val iconTint: Color,
    val textColor: Color
)
