/*
 * Shows the redemption screen for one staked asset and chooses its body from the current staking
 * stage. A full-screen column holds a titled action bar and, below it, either the redemption form
 * or a result panel saying redemption is in progress. The composable keeps no state other than the
 * scroll position: all data comes from uiState, and every user action goes out as a
 * StakingRecordEvent through onEvent, or through onBackClick. The caller must feed the updated
 * state back in for the screen to change.
 */
package com.quarenia.trade.modules.staking.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.trade.modules.staking.StakingRecordEvent
import com.quarenia.trade.modules.staking.StakingRedemptionUiState
import com.quarenia.trade.modules.staking.config.StakingStage
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.titledActionBar

@Composable
fun StakingRedemptionScreen(
    uiState: StakingRedemptionUiState,
    onEvent: (StakingRecordEvent) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is set before the inset paddings, so it fills behind the status bar, the
    // navigation bar and the keyboard while the content stays inside them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title passes the asset and the localized redeem word into the space_middle format
        // string. The help icon sends only ClickHelp.
        titledActionBar(
            title = stringResource(
                R.string.space_middle,
                uiState.asset,
                stringResource(R.string.redeem)
            ),
            onBackClick = onBackClick,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = { onEvent(StakingRecordEvent.ClickHelp) }),
            )
        )
        // For any stage other than the two handled below, only the action bar is drawn.
        when (uiState.status) {
            StakingStage.STAKING_REDEMPTION -> {
                // weight(1f) gives this scrolling column the height left over after the action bar
                // and bottom bar. The bottom bar therefore stays pinned at the bottom while only
                // the form scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The field shows uiState.inputAmount, so typed text appears only after the
                    // state holder handles InputAmountChange and sends back new state.
                    StakingRedemptionAmountInputCard(
                        availableAmount = uiState.asset,
                        inputValue = uiState.inputAmount,
                        amountDisplay = uiState.canUnStakeAmount,
                        errorMessage = "",
                        inputError = uiState.inputError,
                        onValueChange = { onEvent(StakingRecordEvent.InputAmountChange(it)) },
                        onAllClick = { onEvent(StakingRecordEvent.ClickAll) },
                    )
                    StakingRedemptionRuleSection(
                        cycleDays = uiState.unStakingPeriod
                    )
                }
                // The confirm button follows isSubmittable and sends ClickRedeem when tapped.
                StakingRedemptionBottomBar(
                    enabled = uiState.isSubmittable,
                    onConfirm = { onEvent(StakingRecordEvent.ClickRedeem) },
                )
            }

            // While redemption is processing, the result panel replaces the form and fills the
            // remaining height. Its subtitle includes the unstaking period.
            StakingStage.STAKING_REDEMPTION_PROCESSING -> {
                StakingResultSection(
                    iconRes = R.drawable.ic_uniform_stroke_more_circle_s24,
                    iconTint = ThemeColors.processingColor(),
                    title = stringResource(R.string.staking_status_redemption_processing),
                    subtitle = stringResource(
                        R.string.staking_status_redemption_processing_content,
                        uiState.unStakingPeriod,
                    ),
                    buttonText = stringResource(R.string.staking_redemption_record),
                    onButtonClick = { onEvent(StakingRecordEvent.ClickRecord) },
                    modifier = Modifier.weight(1f),
                )
            }

            else -> {}
        }
    }
}
