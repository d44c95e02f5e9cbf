/*
 * Connects the remove-liquidity view model to its screen. UI state is collected with lifecycle
 * awareness and drives recomposition. One-off side effects are collected in a LaunchedEffect keyed
 * on the model, so collection restarts only when a different model is passed, and each effect is
 * forwarded to a caller callback. Back and help actions go to the caller, and every other action
 * goes to the model.
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun MarketMakingRemoveLiquidityRoute(
    model: MarketMakingRemoveLiquidityViewModel,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onShowRemoveSuccess: (RemoveSideEffect.ShowRemoveSuccess) -> Unit,
    onShowRemoveFailure: (Long) -> Unit,
    onShowToast: (String) -> Unit,
    onShowProgress: () -> Unit,
    onDismissProgress: () -> Unit
) {
    val state by model.uiStateFlow.collectAsStateWithLifecycle()
    // Keying on model keeps the event collection running across recompositions instead of starting
    // it again each time.
    LaunchedEffect(model) {
        model.events.collect { event ->
            when (event) {
                is RemoveSideEffect.ShowRemoveSuccess -> onShowRemoveSuccess(event)
                is RemoveSideEffect.ShowRemoveFailure -> onShowRemoveFailure(event.remainSeconds)
                is RemoveSideEffect.ShowToast -> if (event.message.isNotEmpty()) {
                    onShowToast(event.message)
                }
                is RemoveSideEffect.ShowProgress -> onShowProgress()
                is RemoveSideEffect.DismissProgress -> onDismissProgress()
            }
        }
    }

    // The screen does not see the model itself; it only gets the state and a single action
    // callback.
    MarketMakingRemoveLiquidityScreen(
        state = state,
        onAction = { action ->
            when (action) {
                is RemoveLiquidityAction.OnBackClick -> onBackClick()
                is RemoveLiquidityAction.OnHelpClick -> onHelpClick()
                else -> model.onAction(action)
            }
        }
    )
}
