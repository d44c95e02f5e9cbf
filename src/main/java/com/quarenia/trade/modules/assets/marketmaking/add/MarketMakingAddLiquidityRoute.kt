/*
 * Connects the add-liquidity view model to its screen and to navigation callbacks supplied by the
 * caller. State is collected with lifecycle awareness and passed to the screen. Each resume sends
 * OnResume to the view model, and one-shot effects from the events flow are each mapped to the
 * matching callback. Back, help and deposit events from the screen go straight to callbacks, while
 * all other events are dispatched to the view model.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun MarketMakingAddLiquidityRoute(
    viewModel: MarketMakingAddLiquidityViewModel,
    onBackClick: () -> Unit,
    onDepositClick: (side: AmountType, asset: String) -> Unit,
    onHelpClick: () -> Unit,
    onShowAddSuccess: (MarketMakingAddLiquidityEffect.AddSuccess) -> Unit,
    onShowFirstAmmShare: (MarketMakingAddLiquidityEffect.FirstAmmShare) -> Unit,
    onShowToast: (String) -> Unit,
    onShowProgress: () -> Unit,
    onDismissProgress: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so no state updates arrive in the
    // background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so the observer is registered again if the owner changes and is removed
    // on dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.dispatchAction(MarketMakingAddEvent.OnResume)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Collection restarts only when the view model instance changes and is cancelled when this
    // composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event: MarketMakingAddLiquidityEffect ->
            when (event) {
                is MarketMakingAddLiquidityEffect.AddSuccess -> onShowAddSuccess(event)
                is MarketMakingAddLiquidityEffect.FirstAmmShare -> onShowFirstAmmShare(event)
                is MarketMakingAddLiquidityEffect.ShowToast -> {
                    // Empty messages are dropped rather than shown as a blank toast.
                    if (event.message.isNotEmpty()) {
                        onShowToast(event.message)
                    }
                }

                is MarketMakingAddLiquidityEffect.ShowProgress -> onShowProgress()
                is MarketMakingAddLiquidityEffect.DismissProgress -> onDismissProgress()
            }
        }
    }

    // For a deposit click, the event's symbol is passed as the asset argument together with its
    // side.
    MarketMakingAddLiquidityScreen(
        state = state,
        onEvent = { event ->
            when (event) {
                is MarketMakingAddEvent.OnBackClick -> onBackClick()
                is MarketMakingAddEvent.OnHelpClick -> onHelpClick()
                is MarketMakingAddEvent.OnDepositClick -> onDepositClick(event.side, event.symbol)
                else -> viewModel.dispatchAction(event)
            }
        },
    )
}
