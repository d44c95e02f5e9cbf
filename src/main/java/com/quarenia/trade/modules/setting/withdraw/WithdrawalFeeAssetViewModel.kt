/*
 * Manages the choice of which asset pays withdrawal fees, exposing the available assets, the
 * current choice and a save-in-progress flag as state flows. Saving sends the choice to the
 * server, and only on success stores it locally, updates the state and broadcasts a
 * WithdrawAssetChangedEvent. Load failures use the first event channel and save failures use the
 * second.
 */
package com.quarenia.trade.modules.setting.withdraw

import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.account.WithdrawalFeeAsset
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class WithdrawalFeeAssetViewModel : BaseEventViewModel() {
    /**
     * Null means no save has started yet; true while a request runs, false once it finishes or
     * fails.
     */
    private val _submitting = MutableStateFlow<Boolean?>(null)
    val submitting = _submitting.asStateFlow()

    private val _feeAssets = MutableStateFlow<List<String>>(emptyList())
    val feeAssets = _feeAssets.asStateFlow()

    private val _selectedAsset = MutableStateFlow("")
    val selectedAsset = _selectedAsset.asStateFlow()

    fun fetchWithdrawalFeeAssets() {
        viewModelScope.launch {
            try {
                // Read before the request, so the stored choice shows even when the list fails to
                // load.
                _selectedAsset.value = UserSession.getWithdrawalFeeAsset()

                val data = HttpRequestUtils.getApiService()
                    .fetchWithdrawalFeeCustomAssets()
                    .executeSuspend()
                _feeAssets.value = data
            } catch (e: ResponseException) {
                emitFirstEvent(e.responseError.message)
            }
        }
    }

    fun setWithdrawalFeeAsset(asset: String) {
        viewModelScope.launch {
            try {
                _submitting.value = true
                HttpRequestUtils.getApiService()
                    .setWithdrawalFeeAsset(WithdrawalFeeAsset(asset))
                    .executeSuspend()
                _submitting.value = false
                updateSelectedAsset(asset)
            } catch (e: ResponseException) {
                // Reset here too, so a failed save does not leave the flag stuck at true.
                _submitting.value = false
                emitSecondEvent(e.responseError.message)
            }
        }
    }

    private fun updateSelectedAsset(asset: String) {
        // Persisted first so later reads of UserSession, including the next fetch, return the new
        // asset.
        UserSession.setWithdrawalFeeAsset(asset)
        _selectedAsset.value = asset
        EventBus.getDefault().post(WithdrawAssetChangedEvent(asset))
    }
}
