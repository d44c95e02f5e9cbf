package com.quarenia.trade.widget.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Some screens reach the titled action bar as CommonActionBar.titledActionBar(...). The back
 * callback is the last parameter so a trailing lambda lands on it.
 */
object CommonActionBar {
    @Composable
    fun titledActionBar(
        title: String,
        modifier: Modifier = Modifier,
        endIcons: List<ActionBarEndIcon> = emptyList(),
        onBackClick: () -> Unit = {},
    ) = com.quarenia.trade.widget.compose.common.titledActionBar(
        title = title,
        onBackClick = onBackClick,
        modifier = modifier,
        endIcons = endIcons,
    )
}
