/*
 * Holds one shared composable lambda that draws nothing when invoked.
 */
package com.quarenia.trade.modules.account.reward.component

import androidx.compose.runtime.Composable

object RewardCenterContentSingletons {
    val RewardCenterLambda: @Composable () -> Unit = {}
}
