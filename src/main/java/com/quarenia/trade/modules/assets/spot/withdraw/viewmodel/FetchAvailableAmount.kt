/*
 * Loads an asset's withdrawable amount and price from the API service, copies them into the view
 * model's page state and address data, and shows server errors as a toast.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/** Fetches withdrawable amount and updates [AssetMaintenanceState]. */
internal suspend fun WithdrawViewModel.fetchAvailableAmount(asset: String) {
    try {
        val bean: WithdrawalAmountBean =
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchWithdrawalAmount(asset))
        pageState.amount = bean.withdrawableAsset.orEmpty().ifEmpty { "0" }
        setAddressStatic(bean.assetPrice.orEmpty())
    } catch (e: ResponseException) {
        ToastUtils2.showDefault(e.message)
    } finally {
        pageState.busy = true
    }
}
