/*
 * Renders the interactive-message settings page: an action bar with back navigation above five
 * switch rows. The public screen collects the view model's settings flow and passes the latest
 * state, with the callbacks, to a private content function that keeps no state. The first row
 * shows the derived all-enabled flag, and the other four rows show their own flags. Changes leave
 * only through the callbacks; the screen never writes to the model.
 */
package com.quarenia.trade.modules.setting.preference

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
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
import com.quarenia.trade.widget.compose.setting.SettingItems

@Composable
fun InteractiveMessageSettingsScreen(
    model: InteractiveMessageSettingsViewModel,
    onBackClick: () -> Unit,
    onAllNoticeChanged: () -> Unit,
    onOtherUpChanged: () -> Unit,
    onOtherReplyChanged: () -> Unit,
    onAtSignChanged: () -> Unit,
    onGiftChanged: () -> Unit,
) {
    // By default, collection pauses while the lifecycle is below STARTED. Because of the `by`
    // delegate, each new emission recomposes this function with the newest snapshot.
    val uiState by model.settings.collectAsStateWithLifecycle()

    InteractiveMessageSettingsContent(
        uiState = uiState,
        onBackClick = onBackClick,
        onAllNoticeChanged = onAllNoticeChanged,
        onOtherUpChanged = onOtherUpChanged,
        onOtherReplyChanged = onOtherReplyChanged,
        onAtSignChanged = onAtSignChanged,
        onGiftChanged = onGiftChanged,
    )
}

/**
 * Uses only plain state and lambdas, so what it shows depends only on its arguments.
 */
@Composable
private fun InteractiveMessageSettingsContent(
    uiState: InteractiveMessageSettingsUiState,
    onBackClick: () -> Unit,
    onAllNoticeChanged: () -> Unit,
    onOtherUpChanged: () -> Unit,
    onOtherReplyChanged: () -> Unit,
    onAtSignChanged: () -> Unit,
    onGiftChanged: () -> Unit,
) {
    // The navigation-bar padding keeps the last row clear of the system navigation bar.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        CommonActionBar(
            title = stringResource(R.string.comment_interactive_message),
            onBackClick = onBackClick,
        )
        // The switch value is ignored; each callback toggles its own setting
        SettingItems(
            text = stringResource(R.string.all_notice),
            checked = uiState.isAllEnabled,
            onCheckedChange = { onAllNoticeChanged() },
        )
        ItemDivider()
        SettingItems(
            text = stringResource(R.string.comment_other_up),
            checked = uiState.upNotice,
            onCheckedChange = { onOtherUpChanged() },
        )
        ItemDivider()
        SettingItems(
            text = stringResource(R.string.comment_other_reply),
            checked = uiState.replyNotice,
            onCheckedChange = { onOtherReplyChanged() },
        )
        ItemDivider()
        SettingItems(
            text = stringResource(R.string.at_sign),
            checked = uiState.atNotice,
            onCheckedChange = { onAtSignChanged() },
        )
        ItemDivider()
        // The gift row is bound to tipNotice, so its label and field names differ.
        SettingItems(
            text = stringResource(R.string.gift),
            checked = uiState.tipNotice,
            onCheckedChange = { onGiftChanged() },
        )
    }
}

/**
 * Draws a half-dp line in the theme divider colour, inset 16 dp on each side, between each pair of
 * rows.
 */
@Composable
private fun ItemDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = AppTheme.colors.divider,
    )
}
