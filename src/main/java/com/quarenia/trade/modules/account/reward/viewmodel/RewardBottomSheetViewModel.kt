/*
 * Holds reward-center data for a bottom sheet. Each fetch method launches a coroutine in the view
 * model's scope, calls the API, and publishes the result into a private MutableStateFlow that the
 * UI observes through its read-only counterpart. A ResponseException is shown as a toast and
 * leaves the previous value in place; other exceptions are not caught here. The post method
 * reports its outcome through a callback instead of a flow. Fetches are independent, so if two of
 * the same kind overlap, the last one to finish sets the value.
 */
package com.quarenia.trade.modules.account.reward.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem
import com.quarenia.trade.model.account.reward.RewardCenterTaskItem
import com.quarenia.trade.model.account.reward.RewardInvestIncreaseBody
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RewardBottomSheetViewModel : ViewModel() {

    private val cashbackRewards = MutableStateFlow<List<RewardCenterRewardItem>>(listOf())
    val cashbackRewardsFlow = cashbackRewards.asStateFlow()

    private val investIncreaseRewards = MutableStateFlow<List<RewardCenterRewardItem>>(listOf())
    val investIncreaseRewardsFlow = investIncreaseRewards.asStateFlow()

    /**
     * Stays null until a task detail fetch succeeds, so observers must handle the empty state.
     */
    private val taskDetail = MutableStateFlow<RewardCenterTaskItem?>(null)
    val taskDetailFlow = taskDetail.asStateFlow()

    /**
     * Stays null until a reward detail fetch succeeds.
     */
    private val rewardDetail = MutableStateFlow<RewardCenterRewardItem?>(null)
    val rewardDetailFlow = rewardDetail.asStateFlow()

    var scope = ""

    /** The server's message for the last failed activation, shown by the failure sheet. */
    var activateFailedMessage: String = ""

    fun fetchRewardCenterInvestIncreaseReward() {
        viewModelScope.launch {
            try {
                val result = HttpRequestUtils.getApiService().fetchRewardCenterInvestIncreaseReward()
                // executeSuspend unwraps the response. If it throws, the assignment never runs and
                // the list keeps its old contents, which start as empty.
                investIncreaseRewards.value = QuareNiaApiKt.executeSuspend(result).data
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    fun fetchRewardCenterRewardDetail(rewardId: Long) {
        viewModelScope.launch {
            try {
                rewardDetail.value = QuareNiaApiKt.fetchRewardCenterRewardDetail(rewardId)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    fun fetchRewardCenterTaskDetail(taskId: Long) {
        viewModelScope.launch {
            try {
                taskDetail.value = QuareNiaApiKt.fetchRewardCenterTaskDetail(taskId)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    fun fetchRewardCenterTotalRewards(cashbackScope: String) {
        viewModelScope.launch {
            try {
                // The scope string is passed to the API unchanged, and the result replaces the
                // whole list.
                cashbackRewards.value = QuareNiaApiKt.fetchRewardCenterCashbackRewards(cashbackScope).data
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    /**
     * The callback runs in viewModelScope, on the main dispatcher. On success it gets (true, "");
     * on a ResponseException it gets (false, message), and that message may be null.
     */
    fun postRewardCenterInvestIncreaseAsset(asset: String, userEquityId: String, callBack: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .postRewardCenterInvestIncreaseAsset(RewardInvestIncreaseBody(asset, userEquityId))
                )
                // Reached only when executeSuspend returns without throwing. The response body is
                // not used.
                callBack(true, "")
            } catch (e: ResponseException) {
                callBack(false, e.message)
            }
        }
    }
}
