/*
 * Saves the chosen withdrawal fee asset on the server. Only after the server accepts it is the key
 * stored in UserSession and a WithdrawAssetChangedEvent posted on the default EventBus, so
 * listeners never hear of a change the server rejected.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.account.WithdrawalFeeAsset
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.modules.setting.withdraw.WithdrawAssetChangedEvent
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.compose.WithdrawFeeAssetUiState
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

internal suspend fun WithdrawViewModel.chainSetSelectedFeeAsset(
    saveKey: String,
    previous: WithdrawFeeAssetUiState
) {
    try {
        executeSuspend(HttpRequestUtils.getApiService().setWithdrawalFeeAsset(WithdrawalFeeAsset(saveKey)))
        UserSession.setWithdrawalFeeAsset(saveKey)
        EventBus.getDefault().post(WithdrawAssetChangedEvent(saveKey))
    } catch (ex: ResponseException) {
        // On a ResponseException the selection goes back to previous and addresses are fetched
        // again, so the form matches the fee asset still saved.
        formState.selectedAssetItem = previous
        fetchAddressesStatic()
        ToastUtils2.showError(ex.message)
    }
}
