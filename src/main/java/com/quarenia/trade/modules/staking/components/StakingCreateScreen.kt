/*
 * Renders the staking-creation page from one StakingCreateUiState and reports user actions upward
 * as StakingCreateEvent values, holding no state of its own beyond the form's scroll position. The
 * state's status picks the body. STAKING_CREATE shows the input form (amount card, overview,
 * rules) with a bottom bar that starts staking. The processing and finished stages each show a
 * StakingResultSection whose button sends ClickContinue. Any other stage leaves only the action
 * bar. The caller owns the state and must apply the events, since amount, error, checkbox value
 * and button enablement are all read back from the state.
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.WarningColor
import com.quarenia.trade.modules.staking.StakingCreateEvent
import com.quarenia.trade.modules.staking.StakingCreateUiState
import com.quarenia.trade.modules.staking.config.StakingStage
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.titledActionBar

/**
 * Back is the only action delivered through its own callback, onBack; every other action goes
 * through onEvent.
 */
@Composable
fun StakingCreateScreen(
    state: StakingCreateUiState,
    onEvent: (StakingCreateEvent) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is applied before the inset paddings, so its color also fills the area behind
    // the status bar, navigation bar and keyboard, while the children are pushed inside those
    // insets. imePadding shrinks the column when the keyboard opens, which keeps the bottom bar
    // above it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {
        // state.asset and the localized staking word are the two format arguments of the
        // space_middle resource. The help icon sends ClickHelp.
        titledActionBar(
            title = stringResource(
                R.string.space_middle,
                state.asset,
                stringResource(R.string.staking)
            ),
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = { onEvent(StakingCreateEvent.ClickHelp) }
                )
            )
        )
        // Stages other than the three listed fall into else, which renders no body below the
        // action bar.
        when (state.status) {
            StakingStage.STAKING_CREATE -> {
                // weight(1f) gives this scrolling form only the height left over after the action
                // bar and the bottom bar. That keeps StakingProtocolBottomBar visible at the
                // bottom while the form scrolls above it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // The card receives the raw inputAmount, while the overview below receives
                    // formattedInputAmount. Edits arrive back only as InputAmountChange events.
                    // Max sends ClickAll and the add button sends ClickDeposit.
                    StakingCreateAmountInputCard(
                        asset = state.asset,
                        minAmount = state.minStakingAmount,
                        available = state.available,
                        amount = state.inputAmount,
                        error = state.inputError,
                        onAmountChange = { onEvent(StakingCreateEvent.InputAmountChange(it)) },
                        onMaxClick = { onEvent(StakingCreateEvent.ClickAll) },
                        onAddClick = { onEvent(StakingCreateEvent.ClickDeposit) }
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The same inputError is passed to both the card and this section, so both
                        // reflect one validation result.
                        StakingOverviewSection(
                            asset = state.asset,
                            rate = state.incomeRate,
                            amount = state.formattedInputAmount,
                            error = state.inputError,
                        )
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = AppTheme.colors.divider
                        )
                        StakingCreateRuleSection(
                            redemptionCycle = state.unStakingPeriod
                        )
                    }
                }
                // Whether the start button is enabled comes entirely from state.canSubmit(), and
                // checked mirrors state.protocolAgree. A toggle sends ToggleProtocol with the new
                // value.
                StakingProtocolBottomBar(
                    checked = state.protocolAgree,
                    enabled = state.canSubmit(),
                    onProtocolToggle = { onEvent(StakingCreateEvent.ToggleProtocol(it)) },
                    onProtocolLinkClick = { onEvent(StakingCreateEvent.ClickProtocolLink) },
                    onStartStakingClick = { onEvent(StakingCreateEvent.ClickCreate) }
                )
            }

            // The processing result uses the warning tint and fixed strings. Its weight lets it
            // fill all the space below the action bar.
            StakingStage.STAKING_CREATE_PROCESSING -> {
                StakingResultSection(
                    iconRes = R.drawable.ic_uniform_stroke_more_circle_s24,
                    iconTint = WarningColor,
                    title = stringResource(R.string.staking_status_processing),
                    subtitle = stringResource(R.string.staking_status_processing_content),
                    buttonText = stringResource(R.string.staking_continue),
                    onButtonClick = { onEvent(StakingCreateEvent.ClickContinue) },
                    modifier = Modifier.weight(1f)
                )
            }

            // The subtitle formats submittedStakingAmount and then asset, so it shows the amount
            // that was submitted rather than the current input.
            StakingStage.STAKING_CREATE_FINISHED -> {
                StakingResultSection(
                    iconRes = R.drawable.ic_uniform_stroke_success_circle_s24,
                    iconTint = AppTheme.colors.success,
                    title = stringResource(R.string.staking_status_finish),
                    subtitle = stringResource(
                        R.string.staking_status_finish_content,
                        state.submittedStakingAmount,
                        state.asset
                    ),
                    buttonText = stringResource(R.string.staking_continue),
                    onButtonClick = { onEvent(StakingCreateEvent.ClickContinue) },
                    modifier = Modifier.weight(1f)
                )
            }

            else -> Unit
        }
    }
}
