/*
 * Renders the broadcast screen as either the select section or the edit section, chosen from mode;
 * only the edit section gets inputState, and both pass user actions to onAction.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

import androidx.compose.runtime.Composable
import com.quarenia.trade.modules.keyaccount.KaMessageInputState

/**
 * 按 [mode] 在选人与编辑两种形态间切换。
 */
@Composable
fun KaBroadcastScreen(
    uiState: KaBroadcastUiState,
    mode: KaBroadcastMode,
    inputState: KaMessageInputState,
    onAction: (BroadcastAction) -> Unit,
) {
    when (mode) {
        KaBroadcastMode.SELECT -> KaBroadcastSelectSection(uiState, onAction)
        KaBroadcastMode.EDIT -> KaBroadcastEditSection(uiState, inputState, onAction)
    }
}
