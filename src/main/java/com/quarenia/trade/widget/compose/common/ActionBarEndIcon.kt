/*
 * Describes a clickable drawable icon with an optional badge and a multi-color flag.
 */
package com.quarenia.trade.widget.compose.common

import androidx.annotation.DrawableRes

data class ActionBarEndIcon(
    @param:DrawableRes val iconRes: Int,
    val multiColor: Boolean = false,
    val badge: BadgeType? = null,
    val onClick: () -> Unit
)
