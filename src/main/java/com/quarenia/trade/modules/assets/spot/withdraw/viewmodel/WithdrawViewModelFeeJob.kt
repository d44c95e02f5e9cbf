/*
 * Fetches the custom-amount withdrawal fees for an asset, paid in the given fee asset's key. It
 * returns them as a Result that holds any thrown error instead of rethrowing it.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.assets.withdraw.WithdrawalFeeAmount
import com.quarenia.trade.model.http.QuareNiaApi
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.widget.compose.WithdrawFeeAssetUiState

internal suspend fun fetchWithdrawalFeeResult(
    api: QuareNiaApi,
    asset: String,
    feeAsset: WithdrawFeeAssetUiState
): Result<List<WithdrawalFeeAmount>> = runCatching {
    executeSuspend(api.fetchWithdrawalFeeCustomAmount(asset, feeAsset.key))
}
