/*
 * Holds the computed layout: the number of avatars shown, their horizontal step, and whether an
 * overflow cell is added.
 */
package com.quarenia.composeui.widget.avatar

import androidx.compose.ui.unit.Dp

data class AvatarStackLayout(
    val visibleAvatars: Int,
    val step: Dp,
    val showOverflow: Boolean,
)
