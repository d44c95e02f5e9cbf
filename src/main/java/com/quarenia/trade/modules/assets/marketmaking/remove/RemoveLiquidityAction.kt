/*
 * Lists the three user actions the remove-liquidity screen passes to onAction.
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

sealed interface RemoveLiquidityAction {
    data object OnBackClick : RemoveLiquidityAction
    data object OnHelpClick : RemoveLiquidityAction
    data object OnRemoveClick : RemoveLiquidityAction
}
