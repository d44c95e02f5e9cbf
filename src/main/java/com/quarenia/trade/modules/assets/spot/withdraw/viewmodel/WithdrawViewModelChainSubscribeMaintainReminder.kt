/*
 * Subscribes to withdrawal maintenance reminders for one asset and chain. On success it sets
 * formState.refreshing to true and shows a success toast.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.assets.AssetChainBody
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

internal suspend fun WithdrawViewModel.chainSubscribeMaintainReminder(asset: String, chainKey: String) {
    try {
        executeSuspend(HttpRequestUtils.getApiService().subscribeWithdrawalMaintain(AssetChainBody(asset, chainKey)))
        formState.refreshing = true
        ToastUtils2.showDefault(StringResources.getString4(R.string.set_success_1))
    } catch (ex: ResponseException) {
        // A ResponseException sets refreshing to false and toasts the server message; other
        // exceptions are not caught.
        formState.refreshing = false
        ToastUtils2.showDefault(ex.message)
    }
}
