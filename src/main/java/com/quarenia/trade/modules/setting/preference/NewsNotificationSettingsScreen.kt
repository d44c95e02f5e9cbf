/*
 * Renders the news notification settings page from a view model's state flow. The public screen
 * collects that state with lifecycle awareness and passes it, with the callbacks unchanged, to a
 * stateless content composable. The page shows an action bar, a master switch, an optional news
 * switch and a blog switch. Switches don't toggle anything locally: each only fires its callback,
 * so the caller must update the flow for a switch to change.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.setting.SettingSwitchItem

/**
 * Inset 16dp on both sides so the line doesn't run to the screen edges.
 */
@Composable
private fun ItemDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = AppTheme.colors.divider
    )
}

@Composable
private fun NewsNotificationSettingsContent(
    uiState: NewsNotificationSettingsUiState,
    onBackClick: () -> Unit,
    onAllNoticeChanged: () -> Unit,
    onNewsChanged: () -> Unit,
    onBlogChanged: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        CommonActionBar(
            title = stringResource(R.string.news),
            onBackClick = onBackClick,
        )
        // The master switch reflects the derived isNewsEnabled, and its new checked value is
        // dropped, so the callback has to work out the toggle itself.
        SettingSwitchItem(
            title = stringResource(R.string.all_notice),
            checked = uiState.isNewsEnabled,
            onCheckedChange = { onAllNoticeChanged() },
        )

        // The divider sits inside this branch so that hiding the news row doesn't leave two
        // dividers in a row.
        if (uiState.supportQuickNews) {
            ItemDivider()
            SettingSwitchItem(
                title = stringResource(R.string.news),
                checked = uiState.news,
                onCheckedChange = { onNewsChanged() },
            )
        }
        ItemDivider()
        SettingSwitchItem(
            title = stringResource(R.string.blog),
            checked = uiState.blog,
            onCheckedChange = { onBlogChanged() },
        )

    }
}

/**
 * Thin wrapper that ties the content to the view model, keeping the content previewable with a
 * plain state.
 */
@Composable
fun NewsNotificationSettingsScreen(
    model: NewsNotificationSettingsViewModel,
    onBackClick: () -> Unit,
    onAllNoticeChanged: () -> Unit,
    onNewsChanged: () -> Unit,
    onBlogChanged: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition.
    val uiState by model.settingsStateFlow.collectAsStateWithLifecycle()
    NewsNotificationSettingsContent(
        uiState = uiState,
        onBackClick = onBackClick,
        onAllNoticeChanged = onAllNoticeChanged,
        onNewsChanged = onNewsChanged,
        onBlogChanged = onBlogChanged
    )
}
