/*
 * Loads the chain settings for an asset and keeps only chains whose withdrawals are visible. It
 * stores them as form items, then refreshes the address list and syncs the selected chain against
 * the new list.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

internal suspend fun WithdrawViewModel.chainFetchChainList(asset: String) {
    try {
        val chainList = executeSuspend(HttpRequestUtils.getApiService().fetchWalletAssetConfigList(asset)).filter { it.withdrawalsVisible }
        formState.chainList = chainList.map { WithdrawItemMapper.toAssetConfigItem(it, asset) }
        refreshAddressList()
        syncSelectedChainStatic()
        // A set risky flag is used up once. It is cleared, and the contract warning is shown for
        // the first chain, or skipped if the list is empty.
        if (isRiskyStatic()) {
            setRiskyStatic(false)
            formState.chainList.firstOrNull()?.let { contractWarningShown(it) }
        }
    } catch (ex: ResponseException) {
        // Only ResponseException is caught; the old chain list stays and other exceptions
        // propagate.
        ToastUtils2.showDefault(ex.message)
    }
}
