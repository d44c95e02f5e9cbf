/*
 * Asks the API for the withdrawal amount tied to a fee asset's key and wraps the outcome in a
 * Result, so the caller gets any thrown error as a failure value.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean
import com.quarenia.trade.model.http.QuareNiaApi
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.widget.compose.WithdrawFeeAssetUiState

internal suspend fun fetchWithdrawalAmountResult(
    api: QuareNiaApi,
    feeAsset: WithdrawFeeAssetUiState
): Result<WithdrawalAmountBean> = runCatching {
    executeSuspend(api.fetchWithdrawalAmount(feeAsset.key))
}
