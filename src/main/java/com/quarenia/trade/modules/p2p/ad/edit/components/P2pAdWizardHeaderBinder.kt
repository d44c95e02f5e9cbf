/*
 * Puts the wizard header into a View-based screen by setting Compose content on a ComposeView,
 * with the subtitle picked from two view model flags and the theme from night mode.
 */
package com.quarenia.trade.modules.p2p.ad.edit.components

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdViewModel
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.NightModeUtils

fun bindWizardHeader(
    view: ComposeView,
    model: P2pAdViewModel,
    progress: Int,
    titleRes: Int,
) {
    // Frees the composition when the view detaches from its window or is released from a pool.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    // Both flags true gives the buy-edit subtitle, verifyEnabled alone the sell-edit one, and
    // anything else the publish one.
    val adTypeRes = when {
        model.verifyEnabled && model.canLoadMore -> R.string.modify_buy_ad
        model.verifyEnabled && !model.canLoadMore -> R.string.modify_sell_ad
        else -> R.string.publish_advertise
    }
    view.setContent {
        QuareNiaTheme(if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light) {
            P2pAdWizardHeader(
                title = view.context.getString(titleRes),
                subtitle = view.context.getString(adTypeRes),
                progress = progress,
            )
        }
    }
}
