/*
 * Maps each message bar level to its background and content colors from AppTheme. The function is
 * composable because it reads AppTheme.colors. The when has no else branch, so a new level needs
 * its own branch here.
 */
package com.quarenia.composeui.widget.messagebar

import androidx.compose.runtime.Composable
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.WarningContentColor
import com.quarenia.composeui.widget.messagebar.MessageBarType.MessageBarLevel

object MessageBarDefaults {
    @Composable
    fun colors(messageBarLevel: MessageBarLevel): MessageBarColors = when (messageBarLevel) {
        MessageBarLevel.Error -> MessageBarColors(
            background = AppTheme.colors.errorBackground,
            content = AppTheme.colors.errorContent,
        )

        // Warning takes its content color from the fixed WarningContentColor rather than from
        // AppTheme.colors. It therefore does not follow the theme palette the other levels use.
        MessageBarLevel.Warning -> MessageBarColors(
            background = AppTheme.colors.warningBackground,
            content = WarningContentColor,
        )

        MessageBarLevel.Success -> MessageBarColors(
            background = AppTheme.colors.successBackground,
            content = AppTheme.colors.successContent,
        )

        MessageBarLevel.Info -> MessageBarColors(
            background = AppTheme.colors.infoBackground,
            content = AppTheme.colors.infoContent,
        )
    }
}
