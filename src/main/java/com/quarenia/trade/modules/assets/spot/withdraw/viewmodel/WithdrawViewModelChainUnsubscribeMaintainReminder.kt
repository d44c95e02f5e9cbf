/*
 * Mirror of the subscribe call: it cancels the maintenance reminder for an asset and chain and
 * sets formState.refreshing to false on success.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

internal suspend fun WithdrawViewModel.chainUnsubscribeMaintainReminder(asset: String, chainKey: String) {
    try {
        executeSuspend(HttpRequestUtils.getApiService().unsubscribeWithdrawalMaintain(asset, chainKey))
        formState.refreshing = false
        ToastUtils2.showDefault(StringResources.getString4(R.string.cancel_success))
    } catch (ex: ResponseException) {
        // On a ResponseException refreshing is set back to true and the server message is toasted.
        formState.refreshing = true
        ToastUtils2.showDefault(ex.message)
    }
}
