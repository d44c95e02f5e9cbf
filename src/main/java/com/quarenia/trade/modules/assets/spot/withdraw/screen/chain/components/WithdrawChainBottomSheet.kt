package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

/**
 * The withdraw network picker: each chain with its full name and fee. A chain whose withdrawals
 * are off is dimmed and cannot be picked. Picking or dismissing hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawChainBottomSheet(
    showState: MutableState<Boolean>,
    chainList: List<WithdrawChainItemUiState>,
    selectedChain: WithdrawChainItemUiState?,
    onChainSelected: (WithdrawChainItemUiState) -> Unit,
) {
    if (!showState.value) return
    ModalBottomSheet(
        onDismissRequest = { showState.value = false },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.background,
    ) {
        Text(
            text = stringResource(R.string.market_info_public_chain),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        chainList.forEach { chain ->
            val selected = chain.chainKey == selectedChain?.chainKey
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = chain.enabled) {
                        onChainSelected(chain)
                        showState.value = false
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = chain.chainName,
                        color = when {
                            !chain.enabled -> AppTheme.colors.textTertiary
                            selected -> AppTheme.colors.primary
                            else -> AppTheme.colors.textPrimary
                        },
                        style = AppTheme.typography.body,
                    )
                    Text(text = chain.chainFullName, color = AppTheme.colors.textTertiary, style = AppTheme.typography.caption)
                }
                Text(text = chain.feeStr, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            }
        }
    }
}
