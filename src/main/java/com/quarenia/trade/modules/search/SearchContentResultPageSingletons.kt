/*
 * Holds one composable lambda that draws a 0.5dp horizontal divider, inset 16dp on each side, in
 * the theme's divider color. Because it lives in an object, every access returns the same lambda
 * instance.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

internal object SearchContentResultPageSingletons {
    val divider: @Composable () -> Unit = {
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            thickness = .5.dp,
            color = AppTheme.colors.divider
        )
    }
}
