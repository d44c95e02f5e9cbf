/*
 * Wraps InvestBoostText in the app theme for previews, choosing dark or light colours from the
 * night-mode setting each time themePreview is composed.
 */
package com.quarenia.trade.modules.account.reward.utils

import androidx.compose.runtime.Composable

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.modules.account.reward.component.InvestBoostText
import com.quarenia.uicommon.utils.NightModeUtils

object RewardCenterUtilsComposables {

    /**
     * Private, so it is only shown through themePreview and therefore always inside the theme.
     */
    private val investBoostPreview: @Composable () -> Unit = {
        InvestBoostText()
    }

    val themePreview: @Composable () -> Unit = {
        QuareNiaTheme(
            theme = if (NightModeUtils.isDarkMode()) {
                AppTheme.ThemeColors.Dark
            } else {
                AppTheme.ThemeColors.Light
            },
            content = investBoostPreview
        )
    }
}
